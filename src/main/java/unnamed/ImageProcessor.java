/*
 * Called as create().source(...).setScale(...).setQuality(...).process(). The source must be set
 * first; scale defaults to 1 and quality to 0, which means no blur.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Builds the blurred copy of a photo shown over the result screens: the source is shrunk by the
 * scale factor, then box-blurred with the quality as radius (in shrunk pixels).
 */
public class ImageProcessor {
    private Bitmap source;
    private int scale = 1;
    private int quality;

    public static ImageProcessor create() {
        return new ImageProcessor();
    }

    public ImageProcessor source(Bitmap source) {
        this.source = source;
        return this;
    }

    public ImageProcessor setScale(int scale) {
        this.scale = scale;
        return this;
    }

    public ImageProcessor setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public Bitmap process() {
        // Integer division with a floor of 1 keeps tiny images valid; for example, 100x3 at scale
        // 4 gives 25x1.
        int w = Math.max(1, source.getWidth() / scale);
        int h = Math.max(1, source.getHeight() / scale);
        // Copied to a mutable ARGB_8888 bitmap so that setPixels can write into it.
        Bitmap out = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        // A horizontal pass over rows, then a vertical pass over columns, together make a
        // separable box blur.
        blur(pixels, w, h, 1, w);
        // For columns, each line is h pixels long and steps by w between pixels, and neighbouring
        // columns start 1 apart.
        blur(pixels, h, w, w, 1);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** One box-blur pass along lines of length len (pixel step), lines apart by lineStep. */
    private void blur(int[] px, int len, int lines, int step, int lineStep) {
        int r = Math.max(0, quality);
        // Each line is copied first so that the averages read original values, not values this
        // pass already wrote.
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                line[i] = px[base + i * step];
            }
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the ends, so n counts only real pixels; for example,
                // radius 2 at i=0 averages 3 pixels.
                for (int j = Math.max(0, i - r); j <= Math.min(len - 1, i + r); j++, n++) {
                    int c = line[j];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                }
                // Each channel is averaged separately and then reassembled; alpha uses an unsigned
                // shift, so opaque pixels do not come out negative.
                px[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
