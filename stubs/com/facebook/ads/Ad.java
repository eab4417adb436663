// Stand-in for the ad service's client (see README): it serves no ad.
package com.facebook.ads;

public interface Ad {

    void loadAd();

    void destroy();
}
