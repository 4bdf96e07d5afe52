/*
 * Pinecone balance left after an exchange, as a scaled int.
 */
package com.pelbelor.xxxx.aphone.math.entity;

/**
 * 松果兑换金币后剩下的松果数（百倍）
 */
public class MathExchangePineconeEntity {
    public int pine_cone;
}
