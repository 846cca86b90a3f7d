// Stand-in for the Unity Ads SDK: an ad service, not rebuilt here. No network and no video:
// initialize makes one ad ready at once, and show plays it to the end straight away, finishing
// COMPLETED unless a test has called setFinishState.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {

    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    /**
     * Empty here, unlike the real Unity Ads error enum, which lists the kinds of error.
     */
    public enum UnityAdsError { }

    private static final String PLACEMENT = "video";

    private static IUnityAdsListener listener;
    private static boolean ready;
    private static FinishState finishState = FinishState.COMPLETED;

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        ready = true;
        listener.onUnityAdsReady(PLACEMENT);
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        ready = false;
        listener.onUnityAdsStart(PLACEMENT);
        listener.onUnityAdsFinish(PLACEMENT, finishState);
    }

    /** For tests: how the ads shown from now on finish. */
    public static void setFinishState(FinishState state) {
        finishState = state;
    }
}
