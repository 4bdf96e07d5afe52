/*
 * Shows one spoken lesson card and keeps its star count current: it listens on EventBus while its
 * view exists, and on a RANK_LIST_CHANGE event rereads the lesson from the database before
 * redrawing. The lesson object arrives through newInstance or setLesson and is held in a field,
 * not in the arguments.
 */
package com.pelbelor.xxxx.aphone.english.fragment.study;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lidroid.xutils.exception.DbException;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.dao.LessonDao;
import com.pelbelor.xxxx.aphone.english.entity.spoken.LessonEntity;

import de.greenrobot.event.EventBus;
import zhl.common.base.BaseFragment;

/**
 * 口语课程卡片：课程名、得星、是否锁定
 */
public class SpokenLessonFragment extends BaseFragment {

    public enum LessonFragmentEvent {
        RANK_LIST_CHANGE
    }

    private LessonEntity lesson;
    private View rootView;

    public static SpokenLessonFragment newInstance(LessonEntity lesson) {
        SpokenLessonFragment fragment = new SpokenLessonFragment();
        fragment.lesson = lesson;
        return fragment;
    }

    public void setLesson(LessonEntity lesson) {
        this.lesson = lesson;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_spoken_lesson, container, false);
        // Registered here and unregistered in onDestroyView, so events only arrive while rootView
        // belongs to a live view.
        EventBus.getDefault().register(this);
        refresh();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    // 课程页保存了新的得星（请求140）：从课程表读回本课的得星再显示
    public void onEventMainThread(LessonFragmentEvent event) {
        // The event can arrive before any lesson is set; there is nothing to reload then.
        if (lesson == null) {
            return;
        }
        try {
            LessonEntity saved = LessonDao.getInstance().findById(lesson.lesson_id);
            // Only star is copied back, so title and lock state keep their in-memory values; a
            // missing row leaves the star unchanged, and a database error is printed and the card
            // still redraws.
            if (saved != null) {
                lesson.star = saved.star;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        refresh();
    }

    public void refresh() {
        // Called from onCreateView and from events; it returns early when either the view or the
        // lesson is missing, so a lesson set before the view exists appears once onCreateView
        // runs.
        if (rootView == null || lesson == null) {
            return;
        }
        ((TextView) rootView.findViewById(R.id.tv_lesson_title)).setText(lesson.title);
        ((TextView) rootView.findViewById(R.id.tv_lesson_star)).setText(String.valueOf(lesson.star));
        rootView.findViewById(R.id.iv_lesson_lock).setVisibility(lesson.isLock ? View.VISIBLE : View.GONE);
    }
}
