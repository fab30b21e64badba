package app.analysis;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.talvelia.whatsappchatanalyser.AnalysisActivity.AdHolder;
import com.talvelia.whatsappchatanalyser.ChatActivity;

public final class InterstitialCallback extends FullScreenContentCallback {
    public final AdHolder outer;

    /**
     * A dismissed ad moves on to ChatActivity.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d(outer.activity.tag, "Ad dismissed.");
        // Intent to call ChatActivity
        Intent intent = new Intent(outer.activity, ChatActivity.class);
        outer.activity.startActivity(intent);
    }

    /**
     * A failed show also opens ChatActivity, so a failing ad does not stop navigation.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.d(outer.activity.tag, "Ad failed to show.");
        // Intent to call ChatActivity
        Intent intent = new Intent(outer.activity, ChatActivity.class);
        outer.activity.startActivity(intent);
    }

    /**
     * This drops the activity's reference once the ad is shown. It is not cleared on dismissal or
     * failure.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d(outer.activity.tag, "Ad fully shown.");
        outer.activity.interstitialAd=null;
    }
    public InterstitialCallback(AdHolder holder) {
        super();
        this.outer=holder;
    }
}
