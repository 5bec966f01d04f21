/*
 * Builds the calculator display in code as a vertical stack: an input EditText over two
 * right-aligned lines. The raw result and expression strings are kept in fields, and refresh()
 * redraws both lines from them through round(). Changing the precision therefore reformats what is
 * shown without recomputing. setResult and setExpression each clear the other field, so at most
 * one line shows text, and getText reports whichever one that is.
 */
package com.st.calculator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.AppUtils;

/**
 * The calculator's display: the input, a result line (the preview while typing) and an expression
 * line (the value of "=", or its error). Numbers on the lines show at most `precision` decimals.
 */
public class DisplayLayout extends LinearLayout {
    private final EditText inText;
    private final TextView resultView;
    private final TextView expressionView;
    private String result = "";
    private String expression = "";
    /**
     * Decimals kept by round(); setPrecision applies a new value to the lines at once.
     */
    private int precision = 10;

    public DisplayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        inText = new EditText(context);
        // The input keeps its cursor but never opens the soft keyboard.
        inText.setShowSoftInputOnFocus(false);
        inText.setBackground(null);
        inText.setGravity(Gravity.END);
        inText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        // The result line is smaller (26sp) than the expression line (40sp), which matches the
        // input's size.
        resultView = line(context, 26);
        expressionView = line(context, 40);
        addView(inText);
        addView(resultView);
        addView(expressionView);
    }

    private TextView line(Context context, int sp) {
        TextView line = new TextView(context);
        line.setGravity(Gravity.END);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        line.setPadding(24, 0, 24, 0);
        return line;
    }

    public EditText getInText() {
        return inText;
    }

    /** A tap on the result or expression line copies the value shown, then calls listener. */
    public void setOnResultClickListener(final OnClickListener listener) {
        // The text is read when the tap happens, so it is whichever line is current at that
        // moment.
        OnClickListener copy = v -> {
            AppUtils.copyText(getContext(), getText().toString());
            listener.onClick(v);
        };
        resultView.setOnClickListener(copy);
        expressionView.setOnClickListener(copy);
    }

    public void refresh() {
        resultView.setText(round(result));
        expressionView.setText(round(expression));
    }

    private String round(String s) {
        // Strings containing 'E' are passed through unchanged, and text that fails to parse is
        // shown as is.
        if (s.isEmpty() || s.indexOf('E') >= 0) {
            return s;
        }
        try {
            // Rounds half-up to precision, then drops trailing zeros. E.g. with precision 2,
            // "3.14159" becomes "3.14" and "2.500" becomes "2.5". toPlainString turns the "1E+1"
            // that stripping gives for "10.00" back into "10".
            return new BigDecimal(s).setScale(precision, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return s;
        }
    }

    /** mainColor: input and expression line; subColor: result line. */
    public void setColors(int mainColor, int subColor) {
        inText.setTextColor(mainColor);
        expressionView.setTextColor(mainColor);
        resultView.setTextColor(subColor);
    }

    public String getResult() {
        return result;
    }

    /** Shows the preview on the result line, in place of the expression line. */
    public void setResult(String result) {
        this.result = result;
        // Clearing expression makes getText fall back to the result line.
        expression = "";
        refresh();
    }

    public void setPrecision(int precision) {
        this.precision = precision;
        refresh();
    }

    /** Shows the value of "=" (or its error) on the expression line, in place of the result line. */
    public void setExpression(String expression) {
        this.expression = expression;
        // Clearing result leaves the result line empty once refresh runs.
        result = "";
        refresh();
    }

    /** The value shown. */
    public CharSequence getText() {
        return expression.isEmpty() ? resultView.getText() : expressionView.getText();
    }
}
