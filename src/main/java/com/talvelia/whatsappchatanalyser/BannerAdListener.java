package com.talvelia.whatsappchatanalyser;

import android.widget.RelativeLayout;

import com.facebook.ads.AdView;

import app.chat.analysis.databinding.ActivityMainBinding;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    public final ActivityMainBinding binding;
    public final MainActivity activity;

    public BannerAdListener(ActivityMainBinding binding, MainActivity activity, AdRequest adRequest, RelativeLayout rootLayout) {
        this.binding = binding;
        this.activity = activity;
    }

    // Loads the Facebook banner and puts it into the banner container
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        AdView adView = this.activity.adView;
        if (adView != null) {
            adView.loadAd();
        }
        // A view can have only one parent, so a second failure leaves the adView where it is.
        if (adView != null && adView.getParent() == null) {
            this.binding.bannerContainer.addView(adView);
        }
    }
}
