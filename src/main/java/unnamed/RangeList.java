package unnamed;

import java.util.List;

/**
 * 持有源列表中一段区间元素的拷贝.
 * @param <T> 源列表的元素类型.
 */
public abstract class RangeList<T> implements IndexSource {
  /**
   * 源列表.
   */
  protected final List<? extends T> source;

  /**
   * 从源列表拷贝的元素.
   */
  protected Object[] elements;

  /**
   * 构造方法. 从源列表取一段出来做列表.
   * @param source 源列表.
   * @param start 开始编号.
   * @param end 结束编号(不含).
   */
  public RangeList(List<? extends T> source, int start, int end) {
    // Elements are copied once, so later changes to source do not reach elements.
    this.source = source;
    copyRange(source, start, end);
  }

  /**
   * 将一个给定的列表的片段拷贝为一个数组.
   * @param source 源列表.
   * @param start 开始编号.
   * @param end 结束编号(不含).
   */
  private final void copyRange(List<? extends T> source, int start, int end) {
    // end is exclusive. For example, start 2 and end 5 copy source[2..4], which is 3 elements.
    // If start exceeds end, NegativeArraySizeException is thrown.
    elements = new Object[end - start];
    for (int i = start, j = 0; i < end; i++) {
      elements[j++] = source.get(i);
    }
  }

  @Override
  public int[] indices() {
    int[] indices = new int[elements.length];
    for (int i = 0, j = 0; i < indices.length; i++, j++) {
      indices[i] = j;
    }
    return indices;
  }

  @Override
  public boolean validate(int[][] indices) {
    return true;
  }
}
