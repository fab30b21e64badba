// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: no ad network is reachable.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
