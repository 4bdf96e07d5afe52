/*
 * Wraps the RjBookChoiceBean choices that arrive under the rj_book_choice key.
 */
package com.pelbelor.xxxx.aphone.personal.entity;

import java.util.List;

/**
 * 人教版教材选择
 */
public class RjChoiceEntity {
    public List<RjBookChoiceBean> rj_book_choice;
}
