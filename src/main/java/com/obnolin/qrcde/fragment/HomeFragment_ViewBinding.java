/*
 * Connects HomeFragment to its layout: the constructor assigns topBar and list straight into the
 * target's package-visible fields and wires the six menu views to onMenuClick. Every lookup is
 * required, so a layout missing any of these ids fails at bind time with the quoted field or
 * method name in the message.
 */
package com.obnolin.qrcde.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnolin.qrcde.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HomeFragment_ViewBinding implements Unbinder {

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        // Assigned before the listeners, so the fields are set when initViews runs after binding.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        // Each listener is a DebouncingOnClickListener, which drops a click that arrives right
        // after another one, and passes the clicked view through so onMenuClick can read its id.
        Utils.findRequiredView(source, R.id.menu1, "method 'onMenuClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.menu2, "method 'onMenuClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.menu3, "method 'onMenuClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.menu4, "method 'onMenuClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.menu6, "method 'onMenuClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.menu5, "method 'onMenuClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
