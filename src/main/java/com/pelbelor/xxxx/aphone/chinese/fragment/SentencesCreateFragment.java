/*
 * Shows one sentence-writing question and sends the student's sentence to the server. newInstance
 * stores the question in the fragment arguments, and onCreateView reads it back and wires the
 * submit button. submit sends request 493 and picks the next step from the reply: a rejected reply
 * is shown like a network failure, while an accepted one either posts a CloseEvent on the last
 * question or asks the enclosing SentenceCreateDialog to turn the page.
 */
package com.pelbelor.xxxx.aphone.chinese.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.chinese.dialog.SentenceCreateDialog;
import com.pelbelor.xxxx.aphone.chinese.entity.SentenceQuestionListEntity;

import de.greenrobot.event.EventBus;
import event.CloseEvent;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.RequestManager;

/**
 * 创作一句：显示题目，提交写下的句子；提交后翻到下一题，最后一题提交后结束创作
 */
public class SentencesCreateFragment extends Fragment {
    private SentenceQuestionListEntity question;

    public static SentencesCreateFragment newInstance(SentenceQuestionListEntity question) {
        SentencesCreateFragment fragment = new SentencesCreateFragment();
        Bundle args = new Bundle();
        args.putParcelable("question", question);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments is used without a null check, so the fragment must be built through
        // newInstance.
        question = getArguments().getParcelable("question");
        View view = inflater.inflate(R.layout.fragment_sentences_create, container, false);
        ((TextView) view.findViewById(R.id.tv_question)).setText(question.title);
        EditText etSentence = view.findViewById(R.id.et_sentence);
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Trimming first means input made only of spaces counts as empty and is never sent.
            String content = etSentence.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(getContext(), "先写下你的句子吧", Toast.LENGTH_SHORT).show();
                return;
            }
            submit(content);
        });
        return view;
    }

    private void submit(String content) {
        RequestManager.execute(RequestFactory.create(493, question.question_id, question.module_id, content), new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                // A reply with getR false reuses onFailure, so the server's message is shown as a
                // toast.
                if (!result.getR()) {
                    onFailure(request, result.getMsg());
                } else if (question.isLast) {
                    EventBus.getDefault().post(new CloseEvent());
                } else if (getParentFragment() instanceof SentenceCreateDialog) {
                    ((SentenceCreateDialog) getParentFragment()).showNextPage();
                }
            }

            @Override
            public void onFailure(Request2 request, String msg) {
                // The reply can arrive after the fragment is detached, when getContext is null;
                // the toast is then skipped.
                if (getContext() != null) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
