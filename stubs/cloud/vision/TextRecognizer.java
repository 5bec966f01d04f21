// Stand-in for a cloud text-recognition (OCR) service: it hands the picture to Debian's tesseract (the command is
// the system property "cloud.vision.tesseract", default "tesseract").
package cloud.vision;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class TextRecognizer {
  private TextRecognizer() {}

  /** Returns the text in {@code bitmap}, lines separated by '\n' ("" when none). */
  public static String recognize(Bitmap bitmap) throws IOException {
    File file = File.createTempFile("ocr", ".png");
    try {
      try (OutputStream out = new FileOutputStream(file)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      Process process = new ProcessBuilder(System.getProperty("cloud.vision.tesseract", "tesseract"),
          file.getAbsolutePath(), "stdout").redirectError(ProcessBuilder.Redirect.DISCARD).start();
      ByteArrayOutputStream text = new ByteArrayOutputStream();
      try (InputStream in = process.getInputStream()) {
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
          text.write(buf, 0, n);
        }
      }
      try {
        if (process.waitFor() != 0) {
          throw new IOException("tesseract failed: exit " + process.exitValue());
        }
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        throw new IOException(e);
      }
      return new String(text.toByteArray(), StandardCharsets.UTF_8).trim();
    } finally {
      file.delete();
    }
  }
}
