// Stand-in for the Google Mobile Ads SDK (AdMob), which is not rebuilt here: no ad network is reachable.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
