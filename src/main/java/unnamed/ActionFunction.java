/*
 * A single-method callback whose result type is left to each caller.
 */
package unnamed;

/**
 * An action run on demand, e.g. once a permission is granted.
 */
public interface ActionFunction {
  Object invoke();
}
