package unnamed;

/**
 * 带命名时间戳的记录.
 */
public class NamedTimestamp {
  /**
   * 名称.
   */
  public final String name;
  /**
   * 记录的值.
   */
  public final String value;
  /**
   * 时间戳.
   */
  public final long timeMillis;

  /**
   * 构造方法.
   * @param name 名称.
   * @param value 记录的值.
   * @param timeMillis 时间戳.
   */
  public NamedTimestamp(String name, String value, long timeMillis) {
    this.name = name;
    this.value = value;
    // All fields are final and set only here, so an instance never changes.
    this.timeMillis = timeMillis;
  }
}
