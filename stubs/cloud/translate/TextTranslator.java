// Stand-in for a cloud text-translation service. No translation service is served: the text is returned unchanged.
package cloud.translate;

public final class TextTranslator {
  private TextTranslator() {}

  /** Returns {@code text} "translated" into {@code targetLanguageCode}: unchanged, as no service is served. */
  public static String translate(String text, String targetLanguageCode) {
    return text;
  }
}
