/*
 * A public-field holder for the share card. correct_rate is an int, so percentages are whole
 * numbers.
 */
package com.pelbelor.xxxx.aphone.english.entity.ai;

import java.io.Serializable;

/**
 * AI 检查结果的分享内容：二维码、作业图片、题数与正确率（百分数）
 */
public class AiShareEntity implements Serializable {
    public String qr_code_url;
    public String img_url;
    public int question_num;
    public int correct_rate;
}
