/*
 * Reads strings from the private "calorie" preferences. The first read of key "n" copies the raw
 * food resource into that key, so every later read comes from the stored copy.
 */
package com.st.calculator.main.photo.calorie;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import math.calculator.all.in.one.R;

/**
 * The calorie preferences. The food table (key "n") is seeded from res/raw/cal_foods.json on its
 * first read.
 */
class PreferenceStore {
    private static final String FILE = "calorie";

    static String getString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        // Seeding happens only for "n" and only when the key is absent. A stored empty string
        // counts as present, so a failed read is never tried again.
        if ("n".equals(key) && !sp.contains(key)) {
            // apply writes to disk in the background but updates the in-memory values at once, so
            // the getString below already sees the seeded text.
            sp.edit().putString(key, readFoods(context)).apply();
        }
        return sp.getString(key, "");
    }

    private static String readFoods(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.cal_foods)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // The bytes are decoded as UTF-8.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A read error gives an empty string, and that empty string is what gets stored.
            return "";
        }
    }
}
