/*
 * Shows a one-time rating dialog with a five-star bar, a store button and a contact button, and
 * reports each choice to StatsLogger. The shown flag in the settings preferences is the only
 * state, and once it is set every later call returns at once.
 */
package com.st.calculator.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import math.calculator.all.in.one.R;
import unnamed.StatsLogger;

/** The rating prompt. */
public class RateHelper {

    /**
     * Called where a prompt could appear (from: "enter" = after a result). The prompt shows once per
     * installation: the stars, rating in the store and contact.
     */
    public static void showRate(final Activity activity, String from) {
        SharedPreferences prefs = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        if (prefs.getBoolean("rate_shown", false)) {
            return;
        }
        // The flag is set before the dialog appears, so closing it without a choice, or the
        // activity going away, still counts as shown.
        prefs.edit().putBoolean("rate_shown", true).apply();
        RatingBar stars = new RatingBar(activity);
        stars.setNumStars(5);
        // A step of 1 keeps ratings whole, so the int cast below loses nothing: four stars log 4.
        stars.setStepSize(1);
        stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Logged on every change, so a user who moves from 2 to 5 stars sends two events.
                StatsLogger.logRateStar((int) rating).send();
            }
        });
        FrameLayout box = new FrameLayout(activity);
        box.addView(stars, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setView(box)
                .setPositiveButton(R.string.rate_store, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StatsLogger.logRateGooglePlay();
                        // Opens this app's store page through the market scheme, built from the
                        // running package name.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNeutralButton(R.string.rate_contact, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StatsLogger.logRateContact();
                        // An empty mailto address leaves the recipient for the user to fill in.
                        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
                    }
                })
                .show();
        // from is reported only when the dialog was actually shown, never on the early return.
        StatsLogger.logRateShow(from);
    }
}
