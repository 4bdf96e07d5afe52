/*
 * Wraps a dialog's inflated root view and finds child views by id inside it. findView and
 * setClickListener are aliases that route to getView and setOnClickListener.
 */
package com.pelbelor.xxxx.aphone.common.dialog;

import android.view.View;

/**
 * 对话框的根视图
 */
public class DialogViewHolder {

    private final View convertView;

    public DialogViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * The return type is inferred at the call site, so a mismatched view type fails with a
     * ClassCastException in the caller.
     */
    public <T extends View> T getView(int id) {
        return convertView.findViewById(id);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        // Throws NullPointerException when the root has no view with this id.
        getView(id).setOnClickListener(listener);
    }

    public View findView(int id) {
        return getView(id);
    }

    public void setClickListener(int id, View.OnClickListener listener) {
        setOnClickListener(id, listener);
    }
}
