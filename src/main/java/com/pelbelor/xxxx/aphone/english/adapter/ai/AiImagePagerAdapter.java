/*
 * Shows fragments the caller built, one page each and in list order, and returns those same
 * instances rather than creating new ones. Only the visible page is resumed.
 */
package com.pelbelor.xxxx.aphone.english.adapter.ai;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 结果页的照片，一页一张
 */
public class AiImagePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public AiImagePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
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
