/*
 * showAd ignores both flags, and the stored activity is never read.
 */
package com.obnolin.qrcde.ad;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the ad service: it shows no ad and posts the close event at once, so every screen
 * goes on as if the user had closed the ad.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private Activity activity;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void showAd(boolean countEnabled, boolean vipCheckEnabled) {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    public void showInterstitialAd() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }
}
