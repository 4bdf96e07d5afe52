/*
 * Top-level assessment result, made of scored sentences.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.util.List;

/**
 * 口语评测结果
 */
public class PCResult {
    public List<PCLine> lines;
}
