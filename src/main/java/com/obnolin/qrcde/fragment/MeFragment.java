/*
 * Profile tab: taps are routed by view id in onClick, and the name line is refreshed from
 * UserManager on each onResume. Entries tied to an account check isLogin first and otherwise open
 * LoginMiddleActivity, while feedback, about and the two rule pages open directly.
 */
package com.obnolin.qrcde.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnolin.qrcde.R;
import com.obnolin.qrcde.activty.AboutActivity;
import com.obnolin.qrcde.activty.FeedbackActivity;
import com.obnolin.qrcde.activty.PrivacyActivity;
import com.obnolin.qrcde.base.BaseFragment;
import com.obnolin.qrcde.user.UserManager;
import com.obnolin.qrcde.loginAndVip.ui.LoginMiddleActivity;
import com.obnolin.qrcde.loginAndVip.ui.UserActivity;
import com.obnolin.qrcde.loginAndVip.ui.VipActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MeFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.username)
    TextView username;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            // loginLayout and userCenter share one branch; the false passed to
            // LoginMiddleActivity.start here differs from the true passed in the vip branch.
            case R.id.loginLayout:
            case R.id.userCenter:
                if (UserManager.getInstance().isLogin())
                    startActivity(new Intent(getActivity(), UserActivity.class));
                else
                    LoginMiddleActivity.start(getActivity(), false);
                break;
            case R.id.vip:
                if (UserManager.getInstance().isLogin())
                    startActivity(new Intent(getActivity(), VipActivity.class));
                else
                    LoginMiddleActivity.start(getActivity(), true);
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.userRule:
                PrivacyActivity.start(getActivity(), 1);
                break;
            case R.id.privateRule:
                PrivacyActivity.start(getActivity(), 0);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on each resume so a login or logout done in another screen shows up when this
        // tab comes back.
        updateUsername();
    }

    private void updateUsername() {
        if (UserManager.getInstance().isLogin()) {
            // Accounts with login type "2" show their nickname; any other login type shows the
            // username, and a logged-out user sees the login/register prompt.
            if ("2".equals(UserManager.getInstance().getUser().getLoginType()))
                username.setText(UserManager.getInstance().getUser().getNickName());
            else
                username.setText(UserManager.getInstance().getUser().getUsername());
        } else {
            username.setText("登录/注册");
        }
    }
}
