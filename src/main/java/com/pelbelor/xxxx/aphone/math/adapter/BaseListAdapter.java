package com.pelbelor.xxxx.aphone.math.adapter;

import android.widget.BaseAdapter;

/**
 * ListView 适配器基类
 */
public abstract class BaseListAdapter extends BaseAdapter {
}
