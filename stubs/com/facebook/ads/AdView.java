// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: no ad network is reachable.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** The banner is a plain empty view. */
public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
