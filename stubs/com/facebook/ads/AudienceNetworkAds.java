// Stand-in for the ad service's client (see README): it serves no ad.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /**
     * There is no ad network to start, so nothing is done.
     */
    public static void initialize(Context context) {
    }
}
