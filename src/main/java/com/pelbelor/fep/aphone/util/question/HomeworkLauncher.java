package com.pelbelor.fep.aphone.util.question;

import com.pelbelor.fep.aphone.activity.question.QuestionPractiseActivity;
import com.pelbelor.fep.aphone.entity.question.PaperEntity;
import com.pelbelor.xxxx.aphone.english.entity.question.QInfoEntity;

import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseActivity;

/**
 * 题目作业的启动：准备好题目后交给回调，做完的试卷打开成绩
 */
public class HomeworkLauncher {

    public interface OnQuestionsLoadedListener {
        void onLoaded(List<QInfoEntity> qInfoEntities);
    }

    /**
     * 在后台线程整理题目（去掉空项），整理好后在该线程回调
     */
    public static void loadQuestions(BaseActivity activity, final List<QInfoEntity> questions, final OnQuestionsLoadedListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<QInfoEntity> loaded = new ArrayList<>();
                for (QInfoEntity question : questions) {
                    if (question != null) {
                        loaded.add(question);
                    }
                }
                listener.onLoaded(loaded);
            }
        }).start();
    }

    /**
     * 做完的试卷：打开它的成绩（模块id与来源不影响打开哪一份）
     */
    public static void showPaperResult(BaseActivity activity, PaperEntity paper, int moduleId, int from) {
        QuestionPractiseActivity.start(activity, paper);
    }
}
