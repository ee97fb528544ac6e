package com.video.asiacup2018;

/**
 * Stand-in for the ad service (stubs/, see README): the ads are not rebuilt, so an interstitial
 * request shows nothing and the caller goes on.
 */
public class GoogleAds {

    public static void showInterstitial() {
    }
}
