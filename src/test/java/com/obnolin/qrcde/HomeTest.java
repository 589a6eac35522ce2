/*
 * Robolectric tests for the Home tab inside LauncherActivity: its six menu entries, the template
 * list, the scan icon, and how ad close events reach only the screen that asked. Home taps go
 * through an ad first, so each tap waits for the close event before checking what started.
 */
package com.obnolin.qrcde;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;
import com.obnolin.qrcde.activty.BusinessCardActivity;
import com.obnolin.qrcde.activty.EmailActivity;
import com.obnolin.qrcde.activty.LauncherActivity;
import com.obnolin.qrcde.activty.MubanQrcodeActivity;
import com.obnolin.qrcde.activty.NetAddrActivity;
import com.obnolin.qrcde.activty.ScanResultActivity;
import com.obnolin.qrcde.activty.ShortMsgActivity;
import com.obnolin.qrcde.activty.TextActivity;
import com.obnolin.qrcde.activty.WifiActivity;
import com.obnolin.qrcde.ad.AdManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static com.obnolin.qrcde.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes Robolectric draw real pixels, which the banner colour check reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    @After
    public void tearDown() {
        destroyAll();
    }

    /** A Home tap runs its action once the ad closes, 200 ms later. */
    private void tapHome(View view) {
        view.performClick();
        idle(200);
    }

    @Test
    public void eachMenuEntryOpensItsForm() {
        LauncherActivity main = launch(LauncherActivity.class);
        // Each entry and the form it opens are matched by index.
        int[] menus = {R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu5, R.id.menu6};
        Class<?>[] forms = {BusinessCardActivity.class, NetAddrActivity.class, TextActivity.class,
                EmailActivity.class, WifiActivity.class, ShortMsgActivity.class};
        for (int i = 0; i < menus.length; i++) {
            tapHome(main.findViewById(menus[i]));
            assertEquals(forms[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void templateTapReachesTheQrScreenBanner() {
        LauncherActivity main = launch(LauncherActivity.class);
        RecyclerView list = main.findViewById(R.id.list);
        // The template list holds nine entries, and the one at position 1 opens the text form.
        assertEquals(9, list.getAdapter().getItemCount());
        tapHome(list.findViewHolderForAdapterPosition(1).itemView);

        TextActivity text = follow(TextActivity.class);
        type(text, R.id.etContent, "模板内容");
        tap(text, "生成二维码");
        MubanQrcodeActivity qr = follow(MubanQrcodeActivity.class);
        // The QR screen's banner background is a bitmap whose pixel shows which template was
        // chosen.
        BitmapDrawable banner = (BitmapDrawable) qr.findViewById(R.id.bannerLayout).getBackground();
        assertEquals(0xFFFB8C00, banner.getBitmap().getPixel(10, 10)); // muban2's colour
    }

    @Test
    public void scanIconStartsTheScannerAndItsResultOpensScanResult() {
        LauncherActivity main = launch(LauncherActivity.class);
        // Fragment 0 is Home, the first page of the pager, and its scan icon uses a QMUI view id.
        tapHome(main.getSupportFragmentManager().getFragments().get(0).requireView()
                .findViewById(R.id.qmui_dialog_edit_right_icon));
        ShadowActivity shadow = shadowOf(main);
        Intent scan = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scan.getComponent().getClassName());

        // An OK result goes through LauncherActivity.onActivityResult, which opens
        // ScanResultActivity with the scanned text.
        shadow.receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "扫到的文字"));
        assertEquals("扫到的文字", follow(ScanResultActivity.class).<android.widget.TextView>findViewById(R.id.tvContent).getText().toString());
    }

    @Test
    public void adCloseReachesOnlyTheScreenThatAsked() throws Exception {
        LauncherActivity main = launch(LauncherActivity.class);
        MubanQrcodeActivity qr = launch(MubanQrcodeActivity.class);
        AdManager.getInstance().showAd(false, false); // a close that nobody asked for
        idle(200);
        assertNull(nextStarted());

        tapHome(main.findViewById(R.id.menu3)); // Home asks: only Home acts, the QR screen saves nothing
        assertEquals(TextActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(toast());

        qr.findViewById(R.id.qmui_dialog_edit_right_icon).performClick(); // the QR screen asks: Home opens nothing
        idle(200);
        assertNull(nextStarted());
        assertEquals("保存成功，可在相册中查看", awaitToast());
    }
}
