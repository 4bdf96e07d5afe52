/*
 * Serializable. AiAnswerPagerAdapter gives each entry to AiAnswerFragmentNew.newInstance, one
 * entry per page.
 */
package com.pelbelor.xxxx.aphone.english.entity.ai;

import java.io.Serializable;

/**
 * 一道题的 AI 批改结果：识别内容、标准答案及其展示方式、对错、报错状态（8 已报错）
 */
public class AiAnswerEntity implements Serializable {
    public int option_id;
    public int record_id;
    public int supportType;
    public int display_type;
    public String ori_answer;
    public String content;
    public int chaneg_correct;
    public int error_feedback;
}
