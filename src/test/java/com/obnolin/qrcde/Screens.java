/*
 * Launched screens are kept as controllers in one static list, so that resume can find a screen's
 * controller and destroyAll can tear every screen down. destroyAll must run after each test or the
 * list keeps growing. Main-looper work runs only when idle is called, which is why launch, resume
 * and tap all end with idle(0).
 */
package com.obnolin.qrcde;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: starting screens (destroyed after each test, so none stays subscribed to
 * the ad events), tapping by label, and what was started or shown.
 */
public class Screens {
    private static final List<ActivityController<?>> started = new ArrayList<>();

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and on to visible, so its views
        // are laid out.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        idle(0);
        return controller.get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the screen that the last startActivity asked for. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = nextStarted();
        // Only an intent that names exactly this class passes. A null, meaning nothing was
        // started, fails the test with this message.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return launch(type, intent);
    }

    /** The screen comes back to the front, as after the one above it closes. */
    public static void resume(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                // Pausing and then resuming replays onPause and onResume, so code that runs on
                // return to the front runs again.
                controller.pause().resume();
            }
        }
        idle(0);
    }

    public static Intent nextStarted() {
        // Pops from the application's queue of started intents, so each call returns the next one,
        // and null once the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void destroyAll() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
    }

    public static void idle(long millis) {
        // Runs the main-looper tasks due within millis and advances the paused clock; idle(0) runs
        // only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast that a background thread asks for. */
    public static String awaitToast() throws InterruptedException {
        // Polls up to 500 times at 10 ms each, about five seconds, idling each time so a toast
        // posted to the main looper gets shown. It returns null if no toast came.
        for (int i = 0; i < 500 && toast() == null; i++) {
            Thread.sleep(10);
            idle(0);
        }
        return toast();
    }

    /** Taps the view showing this label, as a user would. */
    public static void tap(Activity activity, String label) {
        View view = find(activity.getWindow().getDecorView(), label);
        if (view == null) {
            throw new AssertionError("no view shows " + label);
        }
        view.performClick();
        idle(0);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static View find(View view, String label) {
        // contentEquals compares the label with any CharSequence text, styled or not, and the
        // match must be whole and exact.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Searches depth-first in child order, so the first matching view in layout order
            // wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
