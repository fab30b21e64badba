package com.talvelia.whatsappchatanalyser;

import android.widget.RelativeLayout;

import com.facebook.ads.AdView;

import app.chat.analysis.databinding.ActivityMainBinding;
import g.e.b.b.a.c;
import g.e.b.b.a.e_2;
import g.e.b.b.a.m;

public final class BannerAdListener extends c {
    public final ActivityMainBinding binding;
    public final MainActivity activity;

    public BannerAdListener(ActivityMainBinding binding, MainActivity activity, e_2 adRequest, RelativeLayout rootLayout) {
        this.binding = binding;
        this.activity = activity;
    }

    // Loads the Facebook banner and puts it into the banner container
    @Override
    public void s(m adError) {
        AdView adView = this.activity.adView;
        if (adView != null) {
            adView.loadAd();
        }
        // A view can have only one parent, so a second call for the same adView would make addView
        // throw IllegalStateException.
        this.binding.bannerContainer.addView(this.activity.adView);
    }
}
