/*
 * Pager adapter that serves fragments and titles from two parallel lists. The titles list must
 * cover every index of the fragments list, since getPageTitle uses the same position.
 */
package com.pelbelor.xxxx.aphone.english.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import zhl.common.base.BaseFragment;

/**
 * 带标题的页面适配器：每页一个 Fragment，标题给顶部 Tab
 */
public class TitleFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<BaseFragment> fragments;

    public TitleFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
        // With this behavior only the visible page's fragment reaches the resumed state; the
        // others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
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

    /**
     * 按 Fragment 实例区分页面：换了一组 Fragment 后不会取回旧的
     */
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter uses this id to tag and look up fragments, so a new instance gets a
        // new tag.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
