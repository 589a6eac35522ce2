/*
 * Robolectric tests for the Me tab's entries: login and logout, the VIP path, feedback, about and
 * the two legal texts. A fresh LauncherActivity is launched before each test, and its Me views are
 * found and clicked directly.
 */
package com.obnolin.qrcde;

import android.widget.TextView;

import com.obnolin.qrcde.activty.AboutActivity;
import com.obnolin.qrcde.activty.FeedbackActivity;
import com.obnolin.qrcde.activty.LauncherActivity;
import com.obnolin.qrcde.activty.PrivacyActivity;
import com.obnolin.qrcde.loginAndVip.ui.LoginMiddleActivity;
import com.obnolin.qrcde.loginAndVip.ui.UserActivity;
import com.obnolin.qrcde.loginAndVip.ui.VipActivity;
import com.obnolin.qrcde.service.FeedbackService;
import com.obnolin.qrcde.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.obnolin.qrcde.Screens.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MeTest {
    private LauncherActivity main;

    @Before
    public void setUp() {
        main = launch(LauncherActivity.class);
    }

    @After
    public void tearDown() {
        destroyAll();
        // UserManager and FeedbackService keep state in static singletons that outlive the
        // activities, so both are reset for the next test.
        UserManager.getInstance().logout();
        FeedbackService.getSent().clear();
    }

    private void tapMe(int id) {
        main.findViewById(id).performClick();
        // Unlike Home taps, Me taps wait for no delay before the test checks what started.
        idle(0);
    }

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loginShowsTheNameAndLogoutBringsBackTheLoginEntry() {
        // While logged out, the name field shows the login entry text.
        assertEquals("登录/注册", text(main, R.id.username));
        tapMe(R.id.loginLayout);
        LoginMiddleActivity login = follow(LoginMiddleActivity.class);
        tap(login, "登录");
        assertEquals("请输入用户名", toast());
        assertFalse(UserManager.getInstance().isLogin());
        type(login, R.id.etName, "小明");
        tap(login, "登录");
        assertTrue(login.isFinishing());
        // Without toVip, the login screen opens nothing after it.
        assertNull(nextStarted());
        // Resuming the main screen makes the Me tab show the new user's name.
        resume(main);
        assertEquals("小明", text(main, R.id.username));

        tapMe(R.id.userCenter);
        UserActivity user = follow(UserActivity.class);
        assertEquals("小明", text(user, R.id.tvName));
        tap(user, "退出登录");
        resume(main);
        assertEquals("登录/注册", text(main, R.id.username));
    }

    @Test
    public void vipWhileLoggedOutGoesThroughLoginAndBuyingIsUnpaid() {
        // While logged out, the VIP entry leads through login, which then opens VipActivity.
        tapMe(R.id.vip);
        LoginMiddleActivity login = follow(LoginMiddleActivity.class);
        type(login, R.id.etName, "小红");
        tap(login, "登录");
        VipActivity vip = follow(VipActivity.class);
        tap(vip, "立即开通");
        // The purchase doesn't complete here, so the VIP screen stays open.
        assertEquals("支付未完成", toast());
        assertFalse(vip.isFinishing());

        // Now logged in, the same entry opens VipActivity directly.
        tapMe(R.id.vip);
        follow(VipActivity.class);
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsText() {
        tapMe(R.id.feedback);
        FeedbackActivity feedback = follow(FeedbackActivity.class);
        tap(feedback, "提交");
        assertEquals("请输入反馈内容", toast());
        assertTrue(FeedbackService.getSent().isEmpty());
        type(feedback, R.id.etContent, "很好用");
        tap(feedback, "提交");
        assertEquals(Collections.singletonList("很好用"), FeedbackService.getSent());
        assertEquals("感谢您的反馈", toast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsTheVersion() {
        tapMe(R.id.about);
        // The shown text is the label followed by the package's version name.
        assertEquals("版本 1.0", text(follow(AboutActivity.class), R.id.tvVersion));
    }

    @Test
    public void agreementAndPolicyShowTheirOwnText() {
        // Each rule entry opens PrivacyActivity with its own type, which is checked through the
        // text it displays.
        tapMe(R.id.userRule);
        assertEquals(main.getString(R.string.user_agreement), text(follow(PrivacyActivity.class), R.id.tvContent));
        tapMe(R.id.privateRule);
        assertEquals(main.getString(R.string.privacy_policy), text(follow(PrivacyActivity.class), R.id.tvContent));
    }
}
