/*
 * Feeds a ViewPager with one VideoPlayFragmentTest per RspVideoPlay entry. The four settings given
 * to the constructor are passed unchanged to every page. The list can only grow, through
 * appendData, which leaves the pages already built in place and adds new ones after them.
 */
package com.pelbelor.xxxx.aphone.english.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelbelor.xxxx.aphone.english.fragment.VideoPlayFragmentTest;
import com.pelbelor.xxxx.aphone.entity.RspVideoPlay;

import java.util.ArrayList;
import java.util.List;

/**
 * 讲解视频翻页：一页一个视频，后续页追加在末尾
 */
public class VideoPagerAdapter extends FragmentStatePagerAdapter {

    private final List<RspVideoPlay> data;
    private final int videoType;
    private final int learningResId;
    private final String displayName;
    private final boolean isHiddenFlavor;

    public VideoPagerAdapter(FragmentManager fm, List<RspVideoPlay> data, int videoType, int learningResId, String displayName, boolean isHiddenFlavor) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        // A null list becomes an empty one, so getCount starts at 0. A list that is passed in is
        // kept as is, so the caller and the adapter share it.
        this.data = data == null ? new ArrayList<>() : data;
        this.videoType = videoType;
        this.learningResId = learningResId;
        this.displayName = displayName;
        this.isHiddenFlavor = isHiddenFlavor;
    }

    public List<RspVideoPlay> getData() {
        return data;
    }

    /**
     * The list must not be null. There is no getItemPosition override, so existing pages keep
     * their positions and notifyDataSetChanged only creates pages past the old count.
     */
    public void appendData(List<RspVideoPlay> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return VideoPlayFragmentTest.newInstance(data.get(position), videoType, learningResId, displayName, isHiddenFlavor);
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
