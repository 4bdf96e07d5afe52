/*
 * Displays a single picture whose address arrives in the fragment arguments. newInstance stores
 * the address under picUrlKey, and bindViews reads it back and binds ivPic. initViews then loads
 * the image with Glide into a custom target, which sets the drawable and closes the host
 * activity's loading dialog. Because initViews reads both picUrl and ivPic, bindViews has to run
 * before it. The request callbacks are empty, so no request result changes the view.
 */
package com.pelbelor.xxxx.aphone.common.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.util.LogUtil;

import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;

public class HomeworkPicDetailFragment extends BaseVpFragment implements RequestCallback {
    /**
     * Arguments key shared by newInstance and bindViews; changing it in only one of them would
     * leave picUrl null.
     */
    public static final String picUrlKey = "PIC_URL_KEY";

    private String picUrl;

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    public static HomeworkPicDetailFragment newInstance(String picUrl){
        HomeworkPicDetailFragment homeworkPicDetailFragment = new HomeworkPicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(picUrlKey,picUrl);
        homeworkPicDetailFragment.setArguments(bundle);
        return homeworkPicDetailFragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_homework_pic_detail;
    }

    @Override
    public void initViews() {
        try {

            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.icon_circle_default);
            // The custom target lets the loading dialog be hidden in the same callback that shows
            // the image; only success is handled, since no failure callback is overridden.
            Glide.with(getContext()).load(picUrl).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    ivPic.setImageDrawable(resource);
                    // getActivity returns null once the fragment is detached, so the result is
                    // checked before the dialog is touched.
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    if(baseActivity !=null){
                        baseActivity.hideLoadingDialog();
                    }
                }
            });

        }catch (Exception e){
        }
    }


    @Override
    public void bindViews() {
        picUrl = getArguments().getString(picUrlKey,null);
        LogUtil.print("图片地址呢："+picUrl);
        unbinder = ButterKnife.bind(this,rootView);
    }

    @Override
    public void onSuccess(Request2 request2, AbsResult absResult) {

    }



    @Override
    public void onFailure(Request2 request2, String s) {

    }

}
