/*
 * Shows one drawable chosen by name. The caller passes the name in the "value" extra, and onCreate
 * resolves it at runtime into a resource id for the zoomable image view, with a banner ad loaded
 * above it.
 */
package com.meltanix.afghanasiacup;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MatchSquadResult extends AppCompatActivity{

    private AdView adView;
    String rcv;
    TouchImageView image;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_squad_result);

        adView = findViewById(R.id.banner_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        Bundle bundle = getIntent().getExtras();
        rcv  = bundle.getString("value");
        String uri = "drawable/" + rcv;
        // Looks the name up as a drawable in this app's package; getIdentifier returns 0 when no
        // drawable has that name.
        int imageResource = getResources().getIdentifier(uri, null, getPackageName());
        image = findViewById(R.id.result);
        image.setImageResource(imageResource);

    }

    /**
     * Returns 0 when the text is not an integer, after printing the exception.
     */
    private static int conversion( String value ) {
        int num = 0;
        try {
            num = Integer.parseInt( value.toString() );
        } catch(NumberFormatException nfe) {
            System.out.println("Could not parse " + nfe);
        }
        return num;
    }
}
