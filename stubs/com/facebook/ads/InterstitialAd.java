// Stand-in for the ad service's client (see README): it serves no ad.
package com.facebook.ads;

import android.content.Context;

/**
 * Never loads: every load reports an error to the listener, and show() has nothing to show.
 */
public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }

    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
    }
}
