/*
 * Contract between a keypad view and the page that handles its keys. The page registers one
 * KeyboardListener, and after each result it calls markResult, then clearInput, to set how the
 * back key acts. Event tells clicks from long clicks, and Key pairs each key with the text it
 * types.
 */
package com.st.calculator.main.keyboard;

/**
 * An on-screen keyboard view: it reports its keys to one listener.
 */
public interface IKeyBoard {

    void setKeyListener(KeyboardListener listener);

    /** Forget the input typed since the last result. */
    void clearInput();

    /** The input now shows a result: the next digit starts a new expression. */
    void markResult();

    boolean isScientific();

    enum Event {
        click, longClick;

        public boolean isClick() {
            return this == click;
        }

        public boolean isLongClick() {
            return this == longClick;
        }
    }

    /** A key and the text it types; keys that type nothing act through their name. */
    enum Key {
        n0("0"), n1("1"), n2("2"), n3("3"), n4("4"), n5("5"), n6("6"), n7("7"), n8("8"), n9("9"),
        n00("00"), dot("."), add("+"), sub("-"), mul("×"), div("÷"), percent("%"),
        left_bracket("("), right_bracket(")"), pow("^"), square("^2"), sqrt("√"), factorial("!"),
        sin("sin("), cos("cos("), tan("tan("), ln("ln("), lg("lg("), pi("π"), e("e"),
        /**
         * Keys with an empty outText type nothing; a listener has to tell them apart by constant.
         */
        equal("="), clr(""), back(""), back2(""), copy(""), share(""), pos_or_neg(""), exchange("");

        public final String outText;
        public final boolean isBack;

        Key(String outText) {
            this.outText = outText;
            // Computed from the constant's name, so only back and back2 get true; renaming either
            // one changes the result.
            this.isBack = "back".equals(name()) || "back2".equals(name());
        }
    }
}
