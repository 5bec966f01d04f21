package unnamed;

/**
 * The web view an ad is shown in, as WebListener events name it.
 */
public interface WebViewRef {
}
