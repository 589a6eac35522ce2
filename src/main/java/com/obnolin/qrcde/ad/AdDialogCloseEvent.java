package com.obnolin.qrcde.ad;

/**
 * Posted when the interstitial ad that showInterstitialAd asked for is closed.
 */
public class AdDialogCloseEvent {
}
