package com.pelbelor.xxxx.aphone.english.entity.zhltime;

import java.io.Serializable;

/**
 * 绘本单词
 */
public class ZHLWordListEntity implements Serializable {
}
