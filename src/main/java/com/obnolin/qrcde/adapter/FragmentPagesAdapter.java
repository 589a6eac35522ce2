/*
 * Serves a pager from a list of BaseFragment pages, returning the stored instance at each
 * position.
 */
package com.obnolin.qrcde.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obnolin.qrcde.base.BaseFragment;

import java.util.ArrayList;

public class FragmentPagesAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;

    /**
     * A null list is swapped for an empty one so getCount returns 0 instead of throwing; a
     * non-null list is kept by reference.
     */
    public FragmentPagesAdapter(FragmentManager fragmentManager, ArrayList<BaseFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
