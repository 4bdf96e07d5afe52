/*
 * Drives a RequestLoadingView built directly with the application context and no attributes. Its
 * fields reach inner views by position inside the first child, so the layout's child order is a
 * precondition of every assertion. JUnit builds a new instance per test, so each test starts from
 * a freshly built view.
 */
package com.pelbelor.xxxx.aphone.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The request state page: loading, error with a retry that calls back, empty with a message,
 * hidden once there is data.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLoadingViewTest {

    private final RequestLoadingView view = new RequestLoadingView(RuntimeEnvironment.getApplication(), null);
    /**
     * Positions inside the content group: 0 is the progress view, 2 the message text and 3 the
     * retry text.
     */
    private final ViewGroup content = (ViewGroup) view.getChildAt(0);
    private final View progress = content.getChildAt(0);
    private final TextView message = (TextView) content.getChildAt(2);
    private final TextView retry = (TextView) content.getChildAt(3);

    @Test
    public void loadingThenErrorThenRetryCallsBack() {
        int[] retries = {0};
        // The retry listener itself calls showLoading, so the progress view being visible again
        // after the click comes from this callback.
        view.setRetryListener(() -> {
            retries[0]++;
            view.showLoading("正在加载数据，请稍候...");
        });
        view.showLoading("正在加载数据，请稍候...");
        assertEquals(View.VISIBLE, progress.getVisibility());
        // While loading, retry stays hidden and only the progress view shows.
        assertEquals(View.GONE, retry.getVisibility());

        view.showError("网络错误");
        assertEquals("网络错误", message.getText().toString());
        assertEquals(View.GONE, progress.getVisibility());
        // The error state swaps the two: progress hidden, retry shown with the error message.
        assertEquals(View.VISIBLE, retry.getVisibility());

        retry.performClick();
        assertEquals(1, retries[0]);
        assertEquals(View.VISIBLE, progress.getVisibility());
    }

    @Test
    public void emptyDataShowsTheMessageAndDataHidesTheView() {
        view.showDataOrEmpty(new ArrayList<>(), "暂无数据");
        // An empty list keeps the whole view visible as an empty page, with the message shown and
        // no retry.
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("暂无数据", message.getText().toString());
        assertEquals(View.GONE, retry.getVisibility());

        view.showDataOrEmpty(Collections.singletonList("a"), "暂无数据");
        // Any non-empty list hides the whole view so the caller's data can show.
        assertEquals(View.GONE, view.getVisibility());
    }
}
