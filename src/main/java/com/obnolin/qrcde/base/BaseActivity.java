/*
 * Base for the app's activities: onCreate registers with the default EventBus, sets the layout
 * from getLayoutId, binds views with ButterKnife, then calls initViews and initData. It keeps one
 * tip dialog and one loading dialog, cancelled in onDestroy, and sends ad requests to
 * AdManager.getInstance(). Two EventBus handlers map ad close events back onto onAdClosed and
 * onAdDialogClosed for the activity that asked for the ad.
 */
package com.obnolin.qrcde.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.obnolin.qrcde.R;
import com.obnolin.qrcde.ad.AdCloseEvent;
import com.obnolin.qrcde.ad.AdDialogCloseEvent;
import com.obnolin.qrcde.ad.AdManager;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends com.qmuiteam.qmui.arch.b {
    protected Context context;
    protected Activity activity;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;
    /**
     * Set by showInterstitialAd and cleared by adDialogClose, so each interstitial request yields
     * one onAdDialogClosed call.
     */
    protected boolean adPending = false;
    /**
     * Static, so shared by every BaseActivity: it holds the class name of the activity that last
     * called showAd, and adClose matches against it.
     */
    private static String pendingActivityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so the ad event handlers below stay active until onDestroy unregisters
        // them.
        EventBus.getDefault().register(this);
        context = this;
        activity = this;
        // 设置窗口加载动画
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        setContentView(getLayoutId());
        // LIGHT_STATUS_BAR exists from API 23, hence the version check; older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must follow setContentView, since binding looks the annotated views up in the inflated
        // content; initViews and initData then run against bound fields.
        ButterKnife.bind(this);
        initViews();
        initData();
    }



    protected abstract int getLayoutId();

    protected void initViews(){}

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Each call replaces tipDialog and posts dismissTipDialog 1000 ms later on the view's handler,
     * which dismisses whatever tipDialog holds at that moment.
     */
    public void showTipAndDismiss(View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTipDialog();
            }
        }, 1000);
    }

    public void showErrorTipAndDismiss(View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTipDialog();
            }
        }, 1000);
    }

    public void showLoadingDialog(String msg) {
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        loadingDialog = builder.create();
        // Not cancelable, so the user can't close it with back; callers must end it with
        // dismissLoadingDialog.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }


    protected void showAd(boolean countEnabled, boolean vipCheckEnabled) {
        pendingActivityName = this.getClass().getName();
        AdManager mInstance = AdManager.getInstance();
        mInstance.setActivity(activity);
        mInstance.showAd(countEnabled, vipCheckEnabled);
    }
    protected void showInterstitialAd() {
        adPending = true;
        AdManager mInstance = AdManager.getInstance();
        mInstance.setActivity(activity);
        mInstance.showInterstitialAd();
    }




    protected void onAdClosed() {}

    protected void onAdDialogClosed() {}


    @Override
    public void finish() {
        super.finish();
        //关闭窗体动画显示
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // The first matching subscriber clears the name, so a second instance of the same class
        // then compares against null, fails equals and skips onAdClosed.
        if (BaseActivity.this.getClass().getName().equals(pendingActivityName)) {
            pendingActivityName = null;
            onAdClosed();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adPending) {
            adPending = false;
            onAdDialogClosed();
        }
    }
}
