/*
 * Fragment with a fixed empty layout and no view setup. Its only work is binding ButterKnife to
 * the root view and keeping the unbinder in the inherited field.
 */
package com.pelbelor.xxxx.aphone.common.fragment;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.pelbelor.xxxx.aphone.R;

public class EmptyFragment extends BaseVpFragment {
    public static EmptyFragment newInstance(){
        Bundle bundle = new Bundle();
        EmptyFragment emptyFragment = new EmptyFragment();
        emptyFragment.setArguments(bundle);
        return emptyFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_empty;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindViews() {
        unbinder = ButterKnife.bind(this,rootView);
    }
}
