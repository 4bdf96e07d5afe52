/*
 * Binds classmate posts from studyDynamicEntity: name, content, and either an audio strip or a
 * video frame. The adapter builds one VideoPlayHelper and one AudioPlayHelper in its constructor,
 * and every row shares them. The constructor reads the fragment's getContext and getActivity, so
 * the fragment should already be attached when the adapter is created.
 */
package com.pelbelor.xxxx.aphone.qiaokao.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import androidx.fragment.app.Fragment;
import com.pelbelor.xxxx.aphone.qiaokao.util.AudioPlayHelper;
import com.pelbelor.xxxx.aphone.qiaokao.util.VideoPlayHelper;
import com.pelbelor.xxxx.aphone.summer.entity.QuickMultipleEntity;

/**
 * 同学圈动态：姓名、内容，有音频的动态可点播，有视频的点视频框播放（视频配 audio_url 的声音）
 */
public class ClassMateAdapter extends BaseQuickAdapter<QuickMultipleEntity, BaseViewHolder> {

    public VideoPlayHelper videoHelper;
    public AudioPlayHelper audioPlayHelper;

    public ClassMateAdapter(Fragment fragment) {
        super(R.layout.item_classmate_dynamic);
        videoHelper = new VideoPlayHelper(fragment.getContext());
        audioPlayHelper = new AudioPlayHelper(fragment.getActivity());
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickMultipleEntity item) {
        QuickMultipleEntity.StudyDynamicEntity dynamic = item.studyDynamicEntity;
        helper.setText(R.id.tv_name, dynamic.real_name);
        helper.setText(R.id.tv_content, dynamic.content);
        boolean hasAudio = !TextUtils.isEmpty(dynamic.audio_url);
        boolean hasVideo = !TextUtils.isEmpty(dynamic.video_url);
        // The audio strip shows only when there is audio and no video; a post with both plays its
        // audio_url through the video frame instead.
        helper.getView(R.id.ll_audio).setVisibility(hasAudio && !hasVideo ? View.VISIBLE : View.GONE);
        helper.getView(R.id.fl_video).setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind because a recycled row would otherwise keep the
        // previous post's urls.
        helper.getView(R.id.fl_video).setOnClickListener(v -> videoHelper.attachVideo(v, dynamic.video_url, dynamic.audio_url));
        helper.getView(R.id.iv_audio_play).setOnClickListener(v -> audioPlayHelper.onPlayClick(v, item));
    }
}
