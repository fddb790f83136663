package com.meltanix.afghanasiacup;

import android.content.Context;
import android.content.Intent;

public class Utility {

    /** Counts the presses that may show an ad; every third one tries the interstitial. */
    public static int random_ads;

    /**
     * Opens the screen {@code to} with {@code value} in its extra "value".
     */
    public static void move(String value, Context from, Class to) {
        Intent intent = new Intent(from, to);
        intent.putExtra("value", value);
        from.startActivity(intent);
    }

    /**
     * Counts one more press towards the next interstitial.
     */
    public static void toast(Context context) {
        random_ads++;
    }
}
