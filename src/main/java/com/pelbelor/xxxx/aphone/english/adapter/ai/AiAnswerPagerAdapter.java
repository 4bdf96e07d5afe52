/*
 * Pages one answer fragment per AiAnswerEntity, and each fragment also gets the shared
 * AiParaEntity. setData swaps the list, and getItemPosition makes every page rebuild. A caller
 * that swaps the data and then calls notifyDataSetChanged therefore sees fresh pages for the new
 * answers.
 */
package com.pelbelor.xxxx.aphone.english.adapter.ai;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelbelor.xxxx.aphone.english.entity.ai.AiAnswerEntity;
import com.pelbelor.xxxx.aphone.english.fragment.ai.AiAnswerFragmentNew;
import com.pelbelor.xxxx.aphone.entity.AiParaEntity;

import java.util.List;

/**
 * 结果面板：一道题一页
 */
public class AiAnswerPagerAdapter extends FragmentStatePagerAdapter {
    private List<AiAnswerEntity> answers;
    private final AiParaEntity paraEntity;

    public AiAnswerPagerAdapter(FragmentManager fm, List<AiAnswerEntity> answers, AiParaEntity paraEntity) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.answers = answers;
        this.paraEntity = paraEntity;
    }

    /**
     * Does not notify the pager itself, so notifyDataSetChanged must follow this call.
     */
    public void setData(List<AiAnswerEntity> answers) {
        this.answers = answers;
    }

    public AiAnswerEntity getAnswerEntity(int index) {
        // Returns null for a null list or an out-of-range index, for example index 3 on a list of
        // 3.
        return answers != null && index >= 0 && index < answers.size() ? answers.get(index) : null;
    }

    @Override
    public Fragment getItem(int position) {
        return AiAnswerFragmentNew.newInstance(answers.get(position), paraEntity);
    }

    @Override
    public int getCount() {
        return answers == null ? 0 : answers.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged
        // instead of keeping the old fragments.
        return POSITION_NONE;
    }
}
