/*
 * Robolectric tests for the QR content forms and the scan result screen. Each form test fills some
 * fields and checks that generating is refused with a toast and starts nothing. It then fills the
 * rest and checks the text handed to MubanQrcodeActivity in its content extra. The launch, tap,
 * type, toast, nextStarted and destroyAll helpers come from Screens.
 */
package com.obnolin.qrcde;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.obnolin.qrcde.activty.BusinessCardActivity;
import com.obnolin.qrcde.activty.EmailActivity;
import com.obnolin.qrcde.activty.MubanQrcodeActivity;
import com.obnolin.qrcde.activty.NetAddrActivity;
import com.obnolin.qrcde.activty.ScanResultActivity;
import com.obnolin.qrcde.activty.ShortMsgActivity;
import com.obnolin.qrcde.activty.TextActivity;
import com.obnolin.qrcde.activty.WifiActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.obnolin.qrcde.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    @After
    public void tearDown() {
        // Destroying every launched activity keeps one test's screens from reaching the next.
        destroyAll();
    }

    /** Generating with the form as it is gives the toast; after fill, the QR screen gets expected. */
    private Intent refuseThenGenerate(Activity form, String toast, Runnable fill, String expected) {
        tap(form, "生成二维码");
        assertEquals(toast, toast());
        assertNull(nextStarted());
        fill.run();
        tap(form, "生成二维码");
        Intent intent = nextStarted();
        assertEquals(MubanQrcodeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(expected, intent.getStringExtra("content"));
        // A successful generate also closes the form.
        assertTrue(form.isFinishing());
        return intent;
    }

    @Test
    public void businessCard() {
        BusinessCardActivity form = launch(BusinessCardActivity.class);
        type(form, R.id.etTel, "13800000000");
        // Only the phone is filled at first, so the form is refused for the missing name. Fields
        // left blank still appear with an empty value, and every line, the last included, ends
        // with a newline.
        refuseThenGenerate(form, "请输入姓名", () -> {
            type(form, R.id.etName, "张三");
            type(form, R.id.etCompany, "示例公司");
            type(form, R.id.etEmail, "zs@example.com");
        }, "姓名：张三\n电话：13800000000\n公司：示例公司\n职位：\n邮箱：zs@example.com\n地址：\n");
    }

    @Test
    public void webAddressWithLabelButton() {
        NetAddrActivity form = launch(NetAddrActivity.class);
        refuseThenGenerate(form, "请输入网址信息", () -> {
            tap(form, "https://");
            type(form, R.id.etContent, ((TextView) form.findViewById(R.id.etContent)).getText() + "example");
            tap(form, ".com");
        }, "https://example.com");
    }

    @Test
    public void text() {
        TextActivity form = launch(TextActivity.class);
        Intent intent = refuseThenGenerate(form, "请输入内容", () -> type(form, R.id.etContent, "你好"), "你好");
        // The plain text form passes -1 as imgResId.
        assertEquals(-1, intent.getIntExtra("imgResId", 0));
    }

    @Test
    public void email() {
        EmailActivity form = launch(EmailActivity.class);
        // Filling only the address gives the missing-subject refusal.
        type(form, R.id.etEmail, "zs@example.com");
        refuseThenGenerate(form, "请输入邮件主题", () -> {
            type(form, R.id.etTitle, "问候");
            type(form, R.id.etContent, "晚上好");
        }, "邮箱地址：zs@example.com\n邮件主题：问候\n邮件内容：晚上好");
    }

    @Test
    public void wifi() {
        WifiActivity form = launch(WifiActivity.class);
        type(form, R.id.etName, "home");
        refuseThenGenerate(form, "请输入密码", () -> type(form, R.id.etPassword, "secret"), "账号：home\n密码：secret");
    }

    @Test
    public void shortMessage() {
        ShortMsgActivity form = launch(ShortMsgActivity.class);
        type(form, R.id.etContent, "到了");
        refuseThenGenerate(form, "请输入短信号码", () -> type(form, R.id.etNumber, "10086"), "短信号码：10086\n短信内容：到了");
    }

    @Test
    public void scanResultCopiesAndScansAgain() {
        // The screen is started directly, with the old content in its content extra.
        ScanResultActivity screen = launch(ScanResultActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ScanResultActivity.class).putExtra("content", "旧内容"));
        TextView content = screen.findViewById(R.id.tvContent);
        assertEquals("旧内容", content.getText().toString());

        tap(screen, "复制");
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("旧内容", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(screen, "重新扫描");
        ShadowActivity shadow = shadowOf(screen);
        Intent scan = shadow.getNextStartedActivityForResult().intent;
        // The rescan button starts the zxing-android-embedded capture activity for a result.
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scan.getComponent().getClassName());
        // A cancelled scan only shows a toast and leaves the old content in place.
        shadow.receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("取消扫描", toast());
        assertEquals("旧内容", content.getText().toString());

        tap(screen, "重新扫描");
        // An OK result carrying Intents.Scan.RESULT replaces the shown text.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "新内容"));
        assertEquals("新内容", content.getText().toString());
    }
}
