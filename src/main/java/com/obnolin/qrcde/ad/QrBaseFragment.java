/*
 * Ties a fragment to the event bus from onCreate to onDestroy so it can hear ad close events.
 * showAd marks this fragment as waiting, points AdManager at the host activity and asks for the
 * ad. adClose runs on the main thread and clears the mark before calling onAdClosed.
 */
package com.obnolin.qrcde.ad;

import android.os.Bundle;

import com.obnolin.qrcde.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A fragment that asks for ads as BaseActivity does. The flag belongs to this instance, so only
 * the fragment that asked reacts to the close event, and only once. No fragment asks for an
 * interstitial ad, so onAdDialogClosed is only a hook to override.
 */
public abstract class QrBaseFragment extends BaseFragment {
    private boolean adPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void showAd(boolean countEnabled, boolean vipCheckEnabled) {
        adPending = true;
        AdManager mInstance = AdManager.getInstance();
        mInstance.setActivity(getActivity());
        mInstance.showAd(countEnabled, vipCheckEnabled);
    }

    protected void onAdClosed() {}

    protected void onAdDialogClosed() {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Every registered fragment receives each close event, and this flag is what makes the
        // ones that did not ask ignore it.
        if (adPending) {
            adPending = false;
            onAdClosed();
        }
    }
}
