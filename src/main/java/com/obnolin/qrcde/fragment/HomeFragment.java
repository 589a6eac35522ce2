/*
 * Home tab with a three-column grid of nine template images, six menu entries and a scan button in
 * the top bar. Every tap records what was asked for in pendingAction, plus selectedIndex for a
 * template, and calls showAd(false, false). The actual navigation happens in handlePendingAction,
 * which onAdClosed schedules 200 ms later, so nothing opens until the ad close callback arrives.
 */
package com.obnolin.qrcde.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnolin.qrcde.R;
import com.obnolin.qrcde.activty.BusinessCardActivity;
import com.obnolin.qrcde.activty.EmailActivity;
import com.obnolin.qrcde.activty.NetAddrActivity;
import com.obnolin.qrcde.activty.ShortMsgActivity;
import com.obnolin.qrcde.activty.TextActivity;
import com.obnolin.qrcde.activty.WifiActivity;
import com.obnolin.qrcde.ad.QrBaseFragment;
import com.obnolin.qrcde.adapter.TemplateAdapter;
import com.obnolin.qrcde.decoration.GridSpacingItemDecoration;
import com.obnolin.qrcde.util.DimenUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Arrays;

public class HomeFragment extends QrBaseFragment {
    /**
     * Position of the last tapped template, read back in handlePendingAction to fetch its drawable
     * id.
     */
    private int selectedIndex;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    private TemplateAdapter templateAdapter;
    // -1: template item, -2: scan button, otherwise the clicked menu view id
    private int pendingAction;

    private void initTemplateList() {
        Integer[] muban = new Integer[]{R.mipmap.muban1, R.mipmap.muban2, R.mipmap.muban3, R.mipmap.muban4,
                R.mipmap.muban5, R.mipmap.muban6, R.mipmap.muban7, R.mipmap.muban8, R.mipmap.muban9,};
        templateAdapter = new TemplateAdapter(Arrays.asList(muban));
        templateAdapter.setOnItemClickListener((adapter, view, position) -> onTemplateClick(adapter, view, position));
        list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Span count 3 matches the GridLayoutManager above; 16 dp is used both as the horizontal
        // gap and as the top gap for rows after the first.
        list.addItemDecoration(new GridSpacingItemDecoration(3, DimenUtils.dp2px(getActivity(), 16),
                DimenUtils.dp2px(getActivity(), 16)));
        list.setAdapter(templateAdapter);
    }

    private void onTemplateClick(BaseQuickAdapter adapter, View view, int position) {
        selectedIndex = position;
        pendingAction = -1;
        showAd(false, false);
    }

    @OnClick
    public void onMenuClick(View view) {
        // The menu view ids themselves are stored, keeping them apart from the negative template
        // and scan markers.
        pendingAction = view.getId();
        showAd(false, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }


    @Override
    protected void onAdDialogClosed() {
    }

    @Override
    protected void initViews() {
        topBar.setTitle("首页");
        initTemplateList();
        topBar.addRightImageButton(R.mipmap.ic_scan, R.id.qmui_dialog_edit_right_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan button goes through the same ad gate as the other entries.
                pendingAction = -2;
                showAd(false, false);
            }
        });
    }

    @Override
    protected void onAdClosed() {
        // Delayed 200 ms on the top bar's handler rather than run inside the callback.
        topBar.postDelayed(() -> handlePendingAction(), 200);
    }

    private void handlePendingAction() {
        if (pendingAction == -1) {
            // The template's drawable id, looked up from selectedIndex, is passed to
            // TextActivity's launcher.
            TextActivity.Companion.getLauncher().start(getActivity(), templateAdapter.getItem(selectedIndex));
        } else if (pendingAction == -2) {
            startScan();
        } else {
            switch (pendingAction) {
                case R.id.menu1:
                    startActivity(new Intent(getActivity(), BusinessCardActivity.class));
                    break;
                case R.id.menu2:
                    startActivity(new Intent(getActivity(), NetAddrActivity.class));
                    break;
                case R.id.menu3:
                    startActivity(new Intent(getActivity(), TextActivity.class));
                    break;
                case R.id.menu4:
                    startActivity(new Intent(getActivity(), EmailActivity.class));
                    break;
                case R.id.menu6:
                    startActivity(new Intent(getActivity(), ShortMsgActivity.class));
                    break;
                // menu5 opens WifiActivity and menu6 ShortMsgActivity; ids not listed, such as the
                // initial 0, do nothing.
                case R.id.menu5:
                    startActivity(new Intent(getActivity(), WifiActivity.class));
                    break;
                default:
                    break;
            }
        }
    }

    private void startScan() {
        // Started from the hosting activity, so the scan result comes back to that activity's
        // onActivityResult, not this fragment.
        new IntentIntegrator(getActivity()).initiateScan();
    }

}
