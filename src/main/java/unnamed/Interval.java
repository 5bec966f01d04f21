/*
 * Declares a value with double bounds, left() and right(), that combines with another Interval
 * through and, or, implies, intersection and union, and through plus, minus, multiply, div and pow
 * taking either an Interval or a double.
 */
package unnamed;

/**
 * 区间运算.
 */
@Marker
public interface Interval extends Lattice<Interval>, Cloneable {
  Interval and(Interval that);

  Interval or(Interval that);

  Interval implies(Interval that);

  double left();

  double right();

  boolean isNull();

  Interval intersection(Interval that);

  Interval union(Interval that);

  Interval plus(Interval that);

  Interval plus(double value);

  Interval minus(Interval that);

  Interval minus(double value);

  Interval multiply(Interval that);

  Interval multiply(double value);

  Interval div(Interval that);

  Interval div(double value);

  Interval pow(Interval that);

  Interval pow(double value);

  boolean isEmpty();

  boolean isZero();

  boolean containsZero();

}
