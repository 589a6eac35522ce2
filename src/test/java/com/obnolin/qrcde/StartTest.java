/*
 * Robolectric tests of the first screen. On first launch it asks for consent. Agreeing leads to
 * LauncherActivity with its two tabs and is remembered for the next launch; refusing finishes the
 * screen without starting anything.
 */
package com.obnolin.qrcde;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.obnolin.qrcde.activty.LauncherActivity;
import com.obnolin.qrcde.activty.StartActivity;
import com.obnolin.qrcde.fragment.HomeFragment;
import com.obnolin.qrcde.fragment.MeFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.obnolin.qrcde.Screens.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        destroyAll();
    }

    private AlertDialog consent() {
        // The newest dialog shown in this test, which is expected to be the consent dialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeingOpensTheMainScreenFromThenOn() {
        StartActivity start = launch(StartActivity.class);
        assertTrue(consent().isShowing());
        // Nothing may start before the user answers.
        assertNull(nextStarted());

        consent().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // follow pops the started intent and fails unless it names LauncherActivity.
        LauncherActivity main = follow(LauncherActivity.class);
        assertTrue(start.isFinishing());
        QMUIViewPager pager = main.findViewById(R.id.pager);
        assertEquals(2, ((QMUITabSegment) main.findViewById(R.id.tabSegment)).getTabCount());
        assertTrue(((com.obnolin.qrcde.adapter.FragmentPagesAdapter) pager.getAdapter()).getItem(0) instanceof HomeFragment);
        assertTrue(((com.obnolin.qrcde.adapter.FragmentPagesAdapter) pager.getAdapter()).getItem(1) instanceof MeFragment);

        // Forgetting the first dialog lets the null check below prove that the second launch
        // showed none.
        ShadowDialog.reset();
        StartActivity again = launch(StartActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        follow(LauncherActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void refusingConsentClosesTheApp() {
        StartActivity start = launch(StartActivity.class);
        consent().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(start.isFinishing());
        assertNull(nextStarted());
    }
}
