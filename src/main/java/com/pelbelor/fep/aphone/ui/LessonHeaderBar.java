/*
 * A row of pass buttons, one per read_count, labelled from the results list. Call setData first
 * and then initButtons. refresh, setReciting and the show and hide helpers read the children and
 * the results, so they need both calls to have run. Indexes are child positions starting at 0, and
 * the click listener receives the same index.
 */
package com.pelbelor.fep.aphone.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelor.fep.aphone.entity.ReadTextEntity;

import java.util.List;

/**
 * 课文作业的头部：每一遍（至少一遍）一个按钮，已完成的显示分数，点按钮开始这一遍
 */
public class LessonHeaderBar extends LinearLayout {

    public interface OnStartClickListener {
        void onStartClick(int index);
    }

    private List<ReadTextEntity> results;
    private ReadTextEntity lesson;
    private OnStartClickListener listener;

    public LessonHeaderBar(Context context) {
        super(context);
    }

    public LessonHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * results：已保存的各遍结果（由调用方更新，refresh后显示）；lesson：要做的课文
     */
    public void setData(List<ReadTextEntity> results, ReadTextEntity lesson) {
        this.results = results;
        this.lesson = lesson;
    }

    public void initButtons() {
        removeAllViews();
        // Always at least one button. A read_count of 0 or less gives one button, and a read_count
        // of 3 gives three.
        for (int i = 0; i < Math.max(1, lesson.read_count); i++) {
            final int index = i;
            TextView button = new TextView(getContext());
            button.setPadding(24, 8, 24, 8);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so it can be set before or
                    // after initButtons.
                    if (listener != null) listener.onStartClick(index);
                }
            });
            addView(button);
        }
        refresh();
    }

    public void setOnStartButtonClickListener(OnStartClickListener listener) {
        this.listener = listener;
    }

    /**
     * 按结果重写各按钮：做过的显示分数，没做的显示第几遍
     */
    public void refresh() {
        // Result i labels button i. With two results and three buttons, the first two show their
        // scores followed by 分 and the third shows 第3遍; results beyond the button count are
        // ignored.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(i < results.size() ? results.get(i).score + "分" : "第" + (i + 1) + "遍");
        }
    }

    /**
     * Changes only this button's label and selects it. Other labels stay as they were until
     * refresh runs.
     */
    public void setReciting(int index) {
        ((TextView) getChildAt(index)).setText("进行中");
        selectButton(index);
    }

    public void setFinished(int index) {
        // Relabels every button from the shared results list, so add the finished result to that
        // list before calling.
        refresh();
    }

    public void selectButton(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public void hideButton(int index) {
        // index must be a valid child position, because getChildAt returns null otherwise and this
        // line then throws.
        getChildAt(index).setVisibility(GONE);
    }

    public void showButton(int index) {
        getChildAt(index).setVisibility(VISIBLE);
    }

    public int[] getFirstButtonLocation() {
        // Screen coordinates of the first button as {x, y}, or {0, 0} when there are no buttons.
        int[] location = new int[2];
        if (getChildCount() > 0) getChildAt(0).getLocationOnScreen(location);
        return location;
    }
}
