/*
 * Builds its own view in code: a full-size image with an answer text pinned to the bottom. Its
 * record id and parameters come from the arguments bundle; refreshData requests the record, and
 * onSuccess stores the returned info, loads its image with Glide, counts answers by outcome and
 * posts an AiResultEvent on EventBus for the result page. Failures post AiNetStatusEvent, with
 * noNet set only when the request itself fails. The loaded flag marks every event after the first
 * as a refresh.
 */
package com.pelbelor.xxxx.aphone.english.fragment.ai;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.pelbelor.xxxx.aphone.english.entity.ai.AiAnswerEntity;
import com.pelbelor.xxxx.aphone.english.entity.ai.AiInfoEntity;
import com.pelbelor.xxxx.aphone.entity.AiParaEntity;

import aievent.AiNetStatusEvent;
import aievent.AiResultEvent;
import de.greenrobot.event.EventBus;
import zhl.common.base.BaseFragment;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;

/**
 * 结果页的一张照片：取回这次识别的记录（请求466），显示照片，并把各类题数和题目列表发给结果页
 */
public class AiImageFragment extends BaseFragment implements RequestCallback {
    private int recordId;
    private AiParaEntity paraEntity;
    private AiInfoEntity aiInfoEntity;
    private ImageView imageView;
    private TextView answerText;
    private boolean loaded;

    public static AiImageFragment newInstance(int recordId, AiParaEntity paraEntity, AiInfoEntity aiInfoEntity) {
        AiImageFragment fragment = new AiImageFragment();
        Bundle args = new Bundle();
        args.putInt("record_id", recordId);
        args.putSerializable("para", paraEntity);
        args.putSerializable("info", aiInfoEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads arguments written by newInstance; an instance created without newInstance has no
        // arguments and fails here.
        recordId = getArguments().getInt("record_id");
        paraEntity = (AiParaEntity) getArguments().getSerializable("para");
        // The info passed in is only a starting value; onSuccess replaces it with the server's
        // copy.
        aiInfoEntity = (AiInfoEntity) getArguments().getSerializable("info");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        imageView = new ImageView(inflater.getContext());
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        answerText = new TextView(inflater.getContext());
        root.addView(answerText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    public AiInfoEntity getAiInfoEntity() {
        return aiInfoEntity;
    }

    public void setUserVisible(boolean visible) {
        setUserVisibleHint(visible);
    }

    /**
     * 面板展开时盖住照片下方，收起时才显示所选题目的识别内容
     */
    public void setPanelExpanded(int expanded) {
        if (answerText != null) {
            // expanded is an int flag: only 1 hides the text, any other value shows it.
            answerText.setVisibility(expanded == 1 ? View.GONE : View.VISIBLE);
        }
    }

    public void refreshData() {
        // Skips the request when the fragment is not attached to a host.
        if (isAdded()) {
            execute(RequestFactory.create(466, recordId), this);
        }
    }

    /**
     * 显示第 index 道题的识别内容
     */
    public void showAnswer(int index) {
        // The checks make an out-of-range index, a missing list or a view not yet created a no-op;
        // for example index 3 on a three-item list shows nothing.
        if (answerText != null && aiInfoEntity != null && aiInfoEntity.answer_list != null
                && index >= 0 && index < aiInfoEntity.answer_list.size()) {
            answerText.setText(aiInfoEntity.answer_list.get(index).content);
        }
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        // A response that arrives but reports failure posts a status event with noNet left at its
        // default.
        if (!result.getR()) {
            EventBus.getDefault().post(new AiNetStatusEvent());
            return;
        }
        aiInfoEntity = (AiInfoEntity) result.getT();
        // The view may not exist yet, in which case only the data is kept and the image is not
        // loaded.
        if (imageView != null) {
            Glide.with(this).load(aiInfoEntity.image_url).into(imageView);
        }
        AiResultEvent event = new AiResultEvent();
        event.aiInfo = aiInfoEntity;
        event.answerList = aiInfoEntity.answer_list;
        event.refresh = loaded;
        if (event.answerList != null) {
            // Example: supportType values 1, 1, 0 with chaneg_correct 1, 0, 1 give one correct,
            // one wrong and one unsupported, since the third is counted before its correctness is
            // looked at.
            for (AiAnswerEntity answer : event.answerList) {
                // 不支持的题不算对错
                if (answer.supportType != 1) {
                    event.unsupportedCount++;
                } else if (answer.chaneg_correct == 1) {
                    event.correctCount++;
                } else {
                    event.wrongCount++;
                }
            }
        }
        // Set only after event.refresh has been read, so the first successful response reports
        // refresh as false and every later one as true.
        loaded = true;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onFailure(Request2 request, String msg) {
        AiNetStatusEvent event = new AiNetStatusEvent();
        // Here the request itself failed, so noNet is set true, unlike the failure branch in
        // onSuccess.
        event.noNet = true;
        EventBus.getDefault().post(event);
    }
}
