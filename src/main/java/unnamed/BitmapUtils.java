/*
 * Resamples a bitmap to an exact size by drawing it onto the canvas of a new bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Bitmap helpers for the recognition request.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Draws source into a new width x height bitmap of the given config (filtered), or returns
     * null when the size is empty.
     */
    public static Bitmap scale(Bitmap source, int width, int height, Bitmap.Config config) {
        // Checked first, because Bitmap.createBitmap rejects zero or negative sizes.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap target = Bitmap.createBitmap(width, height, config);
        // A null source rect draws the whole source, stretched to fill the target whatever its
        // aspect ratio; the filter flag smooths the scaling.
        new Canvas(target).drawBitmap(source, null, new Rect(0, 0, width, height),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return target;
    }
}
