/*
 * Sets up a match-list screen with a banner ad and a reusable interstitial ad, and two buttons
 * that act as tabs. onCreate loads both ads and wires the buttons to onClick. onClick restyles the
 * tapped tab, shows or hides the group panel, and then calls random_ads. random_ads shows the
 * interstitial only when Utility.random_ads is a multiple of 3 and load_ads finds it loaded.
 */
package com.meltanix.afghanasiacup;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MatchList extends AppCompatActivity implements View.OnClickListener{

    /**
     * Only one of these two is highlighted at a time: the chosen one gets a red background and
     * white text, and the other gets the reverse.
     */
    private Button grp , knock;
    /**
     * Made VISIBLE for the group tab and GONE for the knockout tab, so it takes no layout space
     * while hidden.
     */
    RelativeLayout group;

    private AdView adView;
    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_list);

        adView = findViewById(R.id.banner_adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        //**********load interstitial ad**************************************
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.ad_id_interstitial));

        requestNewInterstitial();
        //        listener after ad view load
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        grp = findViewById(R.id.grp_btn);
        grp.setOnClickListener(this);
        knock = findViewById(R.id.knock_btn);
        knock .setOnClickListener(this);
        group = findViewById(R.id.grp_phase);
    }

    @Override
    public void onClick(View v) {

        if (v == grp){
            grp .setBackgroundColor(getResources().getColor(R.color.Red));
            grp .setTextColor(getResources().getColor(R.color.White));

            knock .setBackgroundColor(getResources().getColor(R.color.White));
            knock .setTextColor(getResources().getColor(R.color.Red));
            group .setVisibility(View.VISIBLE);

            random_ads();
        }
        else if (v == knock){
            grp .setBackgroundColor(getResources().getColor(R.color.White));
            grp .setTextColor(getResources().getColor(R.color.Red));

            knock .setBackgroundColor(getResources().getColor(R.color.Red));
            knock .setTextColor(getResources().getColor(R.color.White));
            group .setVisibility(View.GONE);

            random_ads();
        }

    }
    private void load_ads() {
        // If the request is still pending or has failed, the tap passes without an ad and nothing
        // is queued for later.
        if(interstitial.isLoaded()){
            interstitial.show();
        }
    }
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitial.loadAd(adRequest);
    }
    private void random_ads(){
        Utility.toast(getBaseContext());
        // For example, values 0, 3 and 6 reach load_ads, while 1, 2, 4 and 5 do not.
        if (Utility.random_ads % 3 == 0){
            load_ads();
        }
    }
}
