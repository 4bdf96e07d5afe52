/*
 * Audio item that implements Serializable, so it can be put whole into an Intent or Bundle.
 */
package com.pelbelor.xxxx.aphone.common.entity;

import java.io.Serializable;

/**
 * 一个音频：地址、id、名称、封面
 */
public class AudioInfoEntity implements Serializable {
    public String audio_url;
    public int disc_id;
    public String disc_name;
    public String disc_image_url;
}
