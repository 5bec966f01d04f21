/*
 * Implements StringSource by returning an empty string from every accessor, so callers never
 * receive null from this source.
 */
package unnamed;

/**
 * 所有字符串均为空的默认实现.
 */
public class EmptyStringSource implements StringSource {

  @Override
  public String getTitle() {
    return "";
  }

  @Override
  public String getSubtitle() {
    return "";
  }

  @Override
  public String getText() {
    return "";
  }

  @Override
  public String getHint() {
    return "";
  }

  @Override
  public String getUnit() {
    return "";
  }

}
