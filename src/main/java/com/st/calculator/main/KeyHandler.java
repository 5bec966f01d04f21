/*
 * Routes keypad events into the input EditText and evaluates the text through evaluate, which
 * rewrites the displayed symbols into Symja syntax. onKey edits the text and then calls calculate,
 * which builds a CalcResult and hands it to the page. showingResult is set only after a successful
 * "=". The next key reads and clears it to choose between starting afresh and continuing from
 * page.currentResult.
 */
package com.st.calculator.main;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.st.calculator.main.base.BaseFragment;
import com.st.calculator.main.keyboard.IKeyBoard;
import com.st.calculator.main.keyboard.IKeyBoard.Key;
import com.st.calculator.main.keyboard.KeyboardListener;

import org.matheclipse.core.eval.ExprEvaluator;
import org.matheclipse.core.expression.F;
import org.matheclipse.core.interfaces.IExpr;

import unnamed.CalcResult;
import unnamed.Utils;

/**
 * Types the keys into the page's input and evaluates it with Symja: after each key as a preview
 * (a final result), and on "=" as the result. After "=" a digit starts a new expression and an
 * operator continues from the result.
 */
public class KeyHandler implements KeyboardListener {
    /** Decimals shown. */
    static final int PRECISION = 10;

    private final EditText inText;
    private final BaseFragment page;
    private final IKeyBoard kb;
    /**
     * Created on the first evaluation and reused after that.
     */
    private ExprEvaluator evaluator;
    private boolean showingResult;

    public KeyHandler(EditText inText, BaseFragment page, IKeyBoard kb) {
        this.inText = inText;
        this.page = page;
        this.kb = kb;
    }

    @Override
    public boolean onKey(View view, IKeyBoard.Event event, Key key) {
        if (event == null || key == null) {
            return false;
        }
        Editable text = inText.getText();
        if (key == Key.equal) {
            calculate(false);
            return true;
        }
        // Read and cleared before the key is handled, so any key other than "=" ends the
        // after-result state, even one that returns false below.
        boolean afterResult = showingResult;
        showingResult = false;
        // A long press on back clears everything; a short press deletes the last character, and on
        // an empty input it changes nothing.
        if (key == Key.clr || key.isBack && event.isLongClick()) {
            text.clear();
        } else if (key.isBack) {
            if (text.length() > 0) {
                text.delete(text.length() - 1, text.length());
            }
        } else if (key.outText.isEmpty()) {
            return false;
        } else {
            if (afterResult) {
                CalcResult last = page.currentResult();
                boolean operator = "+-×÷%^!".indexOf(key.outText.charAt(0)) >= 0;
                // Example: after 2+3= shows its result, × puts the formatted result in the input
                // and then appends ×; a digit empties the input instead and starts over.
                text.replace(0, text.length(), operator && last != null ? Utils.formatResult(last.stringResult) : "");
            }
            input(key.outText);
            return true;
        }
        calculate(true);
        return true;
    }

    /** Types text at the end of the input and shows the preview. */
    public void input(String s) {
        Editable text = inText.getText();
        // A point is not typed into a number that has one.
        if (!(s.equals(".") && text.toString().matches("(?s).*\\.[0-9]*"))) {
            // Example: 1.25 rejects another point, while 1.2+3 accepts one, because the text after
            // its last point is not all digits.
            text.append(s);
        }
        inText.setSelection(text.length());
        calculate(true);
    }

    /** An empty input previews as "" (clearing the result line), and is an error on "=". */
    private void calculate(boolean isFinal) {
        String expression = inText.getText().toString();
        CalcResult.Config config = new CalcResult.Config(isFinal, PRECISION, kb.isScientific(), expression);
        String value = expression.isEmpty() ? (isFinal ? "" : null) : evaluate(expression);
        // Only a null value is an error, and then its text is empty.
        CalcResult result = new CalcResult(config, value == null, value == null ? "" : value);
        page.showResult(result);
        // True only after calculate(false) from "=" produced a value; the calculate(true) calls
        // after other keys never set it.
        showingResult = !isFinal && !result.isError;
    }

    /**
     * The value of the typed expression as a number string, or null when it has none. A result's
     * E-notation (1.25E-11) is a power of ten; the e key types a lower-case e, Euler's number.
     */
    String evaluate(String expression) {
        // Order matters: the E-notation rewrite runs before e becomes E, so 1.25E-11 turns into
        // (1.25*10^(-11)) while a typed e reaches Symja as E. √9 becomes Sqrt(9), and a √ before a
        // bracket becomes Sqrt.
        String s = expression.replaceAll("([0-9.]+)E([+-]?[0-9]+)", "($1*10^($2))").replace("×", "*").replace("÷", "/").replace("%", "/100")
                .replace("π", "Pi").replace("e", "E")
                .replace("sin(", "Sin(").replace("cos(", "Cos(").replace("tan(", "Tan(")
                .replace("ln(", "Log(").replace("lg(", "Log10(")
                .replaceAll("√([0-9.]+|Pi|E)", "Sqrt($1)").replace("√", "Sqrt");
        try {
            if (evaluator == null) {
                evaluator = new ExprEvaluator();
            }
            // Exact first, so that e.g. sin(π) is 0, then numeric.
            IExpr value = evaluator.eval(F.N(evaluator.eval(s)));
            // A value that is not real, such as the square root of a negative number, gives null.
            if (!value.isReal()) {
                return null;
            }
            double d = value.evalDouble();
            // String.valueOf may give E-notation, such as 1.25E-11, which the rewrite above reads
            // as a power of ten when that text is evaluated again.
            return Double.isNaN(d) || Double.isInfinite(d) ? null : String.valueOf(d);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
