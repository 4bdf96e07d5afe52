package com.pelbelor.xxxx.aphone.english.entity.ai;

import java.io.Serializable;

/**
 * AI 识别记录：id，share 为 1 时已分享领过奖励
 */
public class AiInfoEntity implements Serializable {
    public int id;
    public int share;
}
