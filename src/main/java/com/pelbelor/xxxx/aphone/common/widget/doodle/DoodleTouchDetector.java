/*
 * Routes raw touch events to DoodleController. Every event first goes through a
 * ScaleGestureDetector for pinch zoom, and then its action decides whether a stroke starts, grows,
 * ends or is dropped.
 */
package com.pelbelor.xxxx.aphone.common.widget.doodle;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 把触摸事件交给 DoodleController：单指画，双指缩放
 */
public class DoodleTouchDetector {

    private final DoodleController controller;
    private final ScaleGestureDetector scaleDetector;

    public DoodleTouchDetector(Context context, DoodleController controller) {
        this.controller = controller;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                controller.onScale(detector.getScaleFactor());
                return true;
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        // The event is fed in before the switch so that pinch tracking sees every event, including
        // those that also move a stroke.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                controller.onDown(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger cancels the stroke, so the later ACTION_UP finds none and
                // nothing is added.
                controller.onCancel();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves with more than one pointer only zoom.
                if (event.getPointerCount() == 1) controller.onMove(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                controller.onUp();
                break;
            case MotionEvent.ACTION_CANCEL:
                controller.onCancel();
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
