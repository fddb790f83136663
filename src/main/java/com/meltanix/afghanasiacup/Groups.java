/*
 * Shows the tournament's groups from a static layout, with no state or logic of its own.
 */
package com.meltanix.afghanasiacup;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the tournament's groups.
 */
public class Groups extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups);
    }
}
