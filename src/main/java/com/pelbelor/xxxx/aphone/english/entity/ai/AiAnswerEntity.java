package com.pelbelor.xxxx.aphone.english.entity.ai;

import java.io.Serializable;

/**
 * AI 识别出的一道题：识别内容、原答案、是否支持、改正状态与报错
 */
public class AiAnswerEntity implements Serializable {
    public int record_id;
    public int option_id;
    public String content;
    public String ori_answer;
    public int display_type;
    public int supportType;
    public int chaneg_correct;
    public int error_feedback;
}
