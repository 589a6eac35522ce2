package com.obnolin.qrcde.ad;

/**
 * Posted when the ad that showAd asked for is closed.
 */
public class AdCloseEvent {
}
