/*
 * Sets up the main screen: it starts CopyToInternal, prepares a vertical list and loads a banner
 * ad that asks for a new ad whenever a load fails. The list gets its ListAdapter only when
 * setAdapter is called, filled from SQLHelper's getAllPostId, and shows nothing before that.
 */
package com.nortalio.epaywallet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nortalio.epaywallet.adapters.ListAdapter;
import com.nortalio.epaywallet.database.CopyToInternal;
import com.nortalio.epaywallet.database.SQLHelper;

public class MainActivity extends AppCompatActivity {
    RecyclerView shayriList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

       // onCreate goes straight on without reading any result from this call.
       CopyToInternal.with(this).execute();
        shayriList = findViewById(R.id.shayriList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        shayriList.setLayoutManager(linearLayoutManager);

       final AdView adView = findViewById(R.id.mainAdView);
        adInit(adView);

    }

    private void adInit(final AdView adView) {
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Each failed load sends a new request at once, so loading repeats until one ad
                // loads.
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void setAdapter(){
        // Builds a new adapter from the rows read at this moment, replacing any earlier one.
        shayriList.setAdapter(new ListAdapter(SQLHelper.with(this).getAllPostId()));
    }


}
