// Stand-in for the ad service's client (see README): it serves no ad.
package com.facebook.ads;

/**
 * Handed to a listener when a load fails, which here is every load.
 */
public class AdError {
}
