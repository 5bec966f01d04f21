/*
 * Keeps the calculations in a static list for the life of the process, and nothing is saved. add
 * appends, and getItems returns a read-only view that also shows items added later.
 */
package com.st.calculator.history;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The calculations of this run, oldest first. */
public class History {

    public static class Item {
        public final boolean isScientific;
        public final String expression;
        public final String result;

        /**
         * Package-private, so items are made only through History.add.
         */
        Item(boolean isScientific, String expression, String result) {
            this.isScientific = isScientific;
            this.expression = expression;
            this.result = result;
        }
    }

    private static final List<Item> items = new ArrayList<>();

    public static void add(boolean isScientific, String expression, String result) {
        items.add(new Item(isScientific, expression, result));
    }

    public static List<Item> getItems() {
        return Collections.unmodifiableList(items);
    }
}
