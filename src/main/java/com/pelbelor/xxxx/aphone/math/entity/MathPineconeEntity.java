/*
 * Pinecone balance with the rate used to convert it.
 */
package com.pelbelor.xxxx.aphone.math.entity;

/**
 * 松果数（百倍）和换算率
 */
public class MathPineconeEntity {
    public int pine_cone;
    public int change_rate;
}
