/*
 * Evaluates a function of x with optional extra parameters.
 */
package unnamed;

/**
 * 数学函数接口
 */
public interface MathFunction {
    public double evaluate(double x, double... other);

    public double[] evaluateAll(double x, double... others);
}
