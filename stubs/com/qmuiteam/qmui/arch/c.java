/*
 * onCreateView ignores the inflater, container and saved state, and uses N()'s view as it is.
 */
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for the base fragment of QMUI's arch module, which no registry serves: an androidx
 * Fragment whose view comes from N() and whose created view is handed to Y(view).
 */
public abstract class c extends Fragment {

    protected abstract View N();

    protected void Y(View rootView) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return N();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Y(view);
    }
}
