/*
 * Base for the app's fragments: the view is inflated from getLayoutId and bound with ButterKnife
 * before initViews runs, and lazyLoad runs once per instance on the first call to Y.
 */
package com.obnolin.qrcde.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.c;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends c {
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;
    private boolean isFirstLoad = true;

    /**
     * 初次加载数据(只执行一次)
     */
    protected void lazyLoad() {
    }

    /**
     * 获取布局
     *
     * @return 布局ID
     */
    protected abstract int getLayoutId();

    @Override
    protected View N() {
        // Inflated without a parent, then bound with the view as source so initViews can use the
        // annotated fields.
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    protected void Y(View rootView) {
        super.Y(rootView);
        // isFirstLoad stays false afterwards, so later calls on the same instance skip lazyLoad.
        if (isFirstLoad) {
            lazyLoad();
            isFirstLoad = false;
        }
    }

    /**
     * 初始化控件
     */
    protected void initViews() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
    }
}
