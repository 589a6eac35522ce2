/*
 * Robolectric tests of the template QR screen. Each test opens MubanQrcodeActivity with a fixed
 * content extra, works one of its five pager pages by clicking views, and checks the outcome as
 * pixels of the code bitmap or of a layout background, or as the title's text and colour. A page
 * is always shown through tapOnPage, with the looper run, before page() reads its views.
 * pickFromGallery answers the gallery request with a one-colour PNG, so a picked picture can be
 * recognised by a single sampled pixel.
 */
package com.obnolin.qrcde;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obnolin.qrcde.activty.MubanQrcodeActivity;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import static com.obnolin.qrcde.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics gives bitmaps real pixels, which the ZXing decode and every getPixel check below
 * depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScreenTest {
    private static final String CONTENT = "https://example.com";
    private MubanQrcodeActivity qr;

    @Before
    public void setUp() {
        qr = launch(MubanQrcodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), MubanQrcodeActivity.class)
                .putExtra("content", CONTENT));
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    private Bitmap code() {
        return ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.ivQrcode)).getDrawable()).getBitmap();
    }

    private int background(int id) {
        // Samples pixel (5, 5) of a bitmap background. A plain colour background is a
        // ColorDrawable and would fail this cast, so the checks for "none" read getColor()
        // instead.
        return ((BitmapDrawable) qr.findViewById(id).getBackground()).getBitmap().getPixel(5, 5);
    }

    /** Shows the tab's page and taps the view with this id on it. */
    private void tapOnPage(int page, int id) {
        QMUIViewPager pager = qr.findViewById(R.id.pager);
        // No smooth scroll, so the page switches at once. The idle calls around the click first
        // let the page's fragment get its view, then run whatever the click posted, so callers can
        // assert straight after.
        pager.setCurrentItem(page, false);
        idle(0);
        page(page).findViewById(id).performClick();
        idle(0);
    }

    private View page(int page) {
        QMUIViewPager pager = qr.findViewById(R.id.pager);
        // requireView throws IllegalStateException when the fragment has no view yet.
        return ((Fragment) ((com.obnolin.qrcde.adapter.FragmentPagesAdapter) pager.getAdapter()).getItem(page)).requireView();
    }

    /** Taps the gallery entry on the page and answers with a picture of one colour. */
    private void pickFromGallery(int page, int color) {
        tapOnPage(page, R.id.ibCustom);
        ShadowActivity shadow = shadowOf(qr);
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A 40 x 40 picture in one colour, so any pixel the screen samples from it, even scaled or
        // cropped, reads as that colour.
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/" + page);
        // Makes the shadow content resolver open these PNG bytes for that URI, as a media provider
        // would.
        shadowOf(qr.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Delivers RESULT_OK with the URI to the activity's result handling, as if the user had
        // chosen the picture in the gallery.
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        idle(0);
    }

    @Test
    public void codeDecodesToItsContent() throws Exception {
        Bitmap code = code();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // decode throws when it finds no code or the code fails its checks, which fails the test;
        // otherwise the text must equal CONTENT exactly.
        assertEquals(CONTENT, new QRCodeReader().decode(binary).getText());
    }

    @Test
    public void colourButtonsAndPickerRedrawTheCode() {
        tapOnPage(0, R.id.backgroundColorTab);
        tapOnPage(0, R.id.blackColorButton);
        tapOnPage(0, R.id.foregroundColorTab);
        tapOnPage(0, R.id.whiteColorButton);
        assertEquals(Color.BLACK, code().getPixel(0, 0));
        assertEquals(Color.WHITE, code().getPixel(40, 40));

        View picker = page(0).findViewById(R.id.colorPicker);
        assertTrue(picker.getWidth() > 0);
        // A press at the middle of the top edge (y = 1) is expected to pick cyan. The foreground
        // tab is still the one chosen, so only the foreground changes and the background stays
        // black.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, picker.getWidth() / 2f, 1, 0));
        assertEquals(Color.CYAN, code().getPixel(40, 40));
        assertEquals(Color.BLACK, code().getPixel(0, 0));
    }

    @Test
    public void builtInLogoAndNone() {
        tapOnPage(1, R.id.ibItem2);
        // The test expects the logo to cover (325, 325) and expects this colour there for the
        // second built-in logo.
        assertEquals(0xFF07C160, code().getPixel(325, 325));
        tapOnPage(1, R.id.ibNone);
        assertNotEquals(0xFF07C160, code().getPixel(325, 325));
    }

    @Test
    public void titleTextAndColour() {
        // Submitting empty text shows the hint toast and leaves the title hidden.
        tapOnPage(2, R.id.submitButton);
        assertEquals("请先输入文本内容", toast());
        TextView title = qr.findViewById(R.id.qrcodeTitle);
        assertEquals(View.GONE, title.getVisibility());

        ((TextView) page(2).findViewById(R.id.etContent)).setText("我的名片");
        tapOnPage(2, R.id.submitButton);
        tapOnPage(2, R.id.whiteColorButton);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("我的名片", title.getText().toString());
        assertEquals(Color.WHITE, title.getCurrentTextColor());
    }

    @Test
    public void templateAndNoneOnTheBanner() {
        tapOnPage(3, R.id.template1Button);
        // Template 1 gives the banner a bitmap background. With no template the banner falls back
        // to a plain white colour.
        assertEquals(0xFFE53935, background(R.id.bannerLayout));
        tapOnPage(3, R.id.noTemplateButton);
        assertEquals(Color.WHITE, ((ColorDrawable) qr.findViewById(R.id.bannerLayout).getBackground()).getColor());
    }

    @Test
    public void builtInBackgroundAndNone() {
        tapOnPage(4, R.id.ibItem3);
        assertEquals(0xFFFFF9C4, background(R.id.contentLayout));
        tapOnPage(4, R.id.ibNone);
        assertEquals(Color.WHITE, ((ColorDrawable) qr.findViewById(R.id.contentLayout).getBackground()).getColor());
    }

    @Test
    public void galleryPictureBecomesLogoAndBackground() {
        // A picture picked on page 1 becomes the logo, so the logo point reads its colour; one
        // picked on page 4 becomes the content background.
        pickFromGallery(1, 0xFF123456);
        assertEquals(0xFF123456, code().getPixel(325, 325));
        pickFromGallery(4, 0xFF654321);
        assertEquals(0xFF654321, background(R.id.contentLayout));
    }

    @Test
    public void tickSavesThePictureIntoTheAlbum() throws Exception {
        // The Pictures directory of the emulated external storage. The save is expected to land
        // there as its only file.
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        qr.findViewById(R.id.qmui_dialog_edit_right_icon).performClick();
        // The toast comes from a background thread, so it is polled for.
        assertEquals("保存成功，可在相册中查看", awaitToast());
        File[] saved = album.listFiles();
        assertEquals(1, saved.length);
        Bitmap picture = android.graphics.BitmapFactory.decodeFile(saved[0].getPath());
        View content = qr.findViewById(R.id.contentLayout);
        assertEquals(content.getWidth(), picture.getWidth());
        assertEquals(content.getHeight(), picture.getHeight());
    }

    @Test
    public void failedCaptureSaysSo() throws Exception {
        // A zero height leaves the content nothing to capture, so the save is expected to fail;
        // idle lets the new layout take effect first.
        qr.findViewById(R.id.contentLayout).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        idle(0);
        qr.findViewById(R.id.qmui_dialog_edit_right_icon).performClick();
        assertEquals("保存失败，请重试", awaitToast());
    }
}
