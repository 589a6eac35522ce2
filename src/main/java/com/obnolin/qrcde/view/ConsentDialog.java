/*
 * Shows a one-time consent dialog and remembers agreement in the consent preferences under agreed.
 * Refusing stores nothing, so the dialog comes back on the next call.
 */
package com.obnolin.qrcde.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.obnolin.qrcde.R;

/**
 * The consent dialog of the first launch.
 */
public class ConsentDialog {

    /**
     * onAgree() runs when the user agrees, onDisagree() when the user refuses.
     */
    public interface Callback {
        void onAgree();

        void onDisagree();
    }

    /**
     * Shows the consent dialog and returns true until the user has agreed once; after that it
     * shows nothing and returns false.
     */
    public static boolean showIfNeeded(Activity activity, Callback callback) {
        SharedPreferences preferences = activity.getSharedPreferences("consent", Context.MODE_PRIVATE);
        if (preferences.getBoolean("agreed", false)) {
            return false;
        }
        // The dialog can't be dismissed with back or a touch outside, so it ends only through one
        // of the two buttons. The true returned means only that it was shown; the choice arrives
        // later through the callback.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.consent_title)
                .setMessage(R.string.consent_message)
                .setCancelable(false)
                .setPositiveButton(R.string.agree, (dialog, which) -> {
                    // The flag is written before onAgree runs, so a check made inside the callback
                    // already sees the agreement.
                    preferences.edit().putBoolean("agreed", true).apply();
                    callback.onAgree();
                })
                .setNegativeButton(R.string.disagree, (dialog, which) -> callback.onDisagree())
                .show();
        return true;
    }
}
