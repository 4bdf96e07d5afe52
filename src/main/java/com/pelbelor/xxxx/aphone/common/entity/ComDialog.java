/*
 * Title, body and two button labels for a centered dialog; serializable so it can be passed along.
 */
package com.pelbelor.xxxx.aphone.common.entity;

import java.io.Serializable;

/**
 * 居中对话框的文字
 */
public class ComDialog implements Serializable {
    public String title;
    public String content;
    public String left;
    public String right;
}
