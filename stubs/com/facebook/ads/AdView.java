// Stand-in for the ad service's client (see README): it serves no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * An empty banner view: loading fills it with nothing, so it takes no room on the screen.
 */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * No ad is ever shown, so the view measures zero in both directions.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public void loadAd() {
    }

    @Override
    public void destroy() {
    }
}
