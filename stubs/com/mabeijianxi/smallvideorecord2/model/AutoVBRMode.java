/*
 * Stand-in for the small-video recorder's variable bit-rate mode (not served here).
 */
package com.mabeijianxi.smallvideorecord2.model;

public class AutoVBRMode {
    public final int crf;
    public String velocity;

    public AutoVBRMode(int crf) {
        this.crf = crf;
    }

    public AutoVBRMode setVelocity(String velocity) {
        this.velocity = velocity;
        return this;
    }
}
