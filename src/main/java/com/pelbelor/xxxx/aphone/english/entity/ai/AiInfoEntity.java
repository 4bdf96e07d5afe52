/*
 * Groups one recognition record's answers in answer_list, using the same AiAnswerEntity type that
 * the answer pager pages through.
 */
package com.pelbelor.xxxx.aphone.english.entity.ai;

import java.io.Serializable;
import java.util.List;

/**
 * AI 识别记录：id，share 为 1 时已分享领过奖励；照片地址、识别时间和各题结果
 */
public class AiInfoEntity implements Serializable {
    public int id;
    public int share;
    public String image_url;
    public String create_time;
    public List<AiAnswerEntity> answer_list;
}
