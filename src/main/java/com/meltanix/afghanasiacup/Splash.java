/*
 * Shows the splash layout for 1000 ms, then starts MainScreen and finishes itself, so the back key
 * does not return to the splash.
 */
package com.meltanix.afghanasiacup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        myDelay();

    }
    private void myDelay(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getBaseContext(), MainScreen.class);
                startActivity(intent);
                finish();
            }
        }, 1000);

    }
}
