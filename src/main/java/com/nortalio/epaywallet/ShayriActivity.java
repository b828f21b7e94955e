/*
 * Shows the text passed in the "sha" extra, which ListAdapter sets from the tapped row, above a
 * banner ad loaded the same way as on the main screen.
 */
package com.nortalio.epaywallet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ShayriActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shayri);


        TextView shayri = findViewById(R.id.shayri);

        // This is null when the extra is missing, and setText then shows an empty view.
        String sha = getIntent().getStringExtra("sha");
        shayri.setText(sha);

        AdView adView = findViewById(R.id.mainAdView);
        adInit(adView);
    }

    private void adInit(final AdView adView) {
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A failed load triggers a new request straight away, repeating until one ad
                // loads.
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
