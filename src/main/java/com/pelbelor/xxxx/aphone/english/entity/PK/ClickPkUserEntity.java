/*
 * Serializable, so a whole opponent can be put in an Intent extra or a Bundle.
 */
package com.pelbelor.xxxx.aphone.english.entity.PK;

import java.io.Serializable;

/**
 * 点读PK的对手：得分（百分制乘以100）、录音与资料
 */
public class ClickPkUserEntity implements Serializable {
    public int pk_id;
    public int pk_score;
    /** 1：真人对手，播放其录音；否则播放原音 */
    public int pk_user_type;
    public String pk_audio_url;
    public String pk_user_name;
    public String pk_avatar_url;
}
