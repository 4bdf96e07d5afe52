/*
 * Maps a math rule type to a display name.
 */
package com.pelbelor.xxxx.aphone.request;

/**
 * 数学练习规则类型的名称：0 口算 1 竖式 2 听算
 */
public class MathRuleUtil {

    /**
     * Types outside 0 to 2 return an empty string.
     */
    public static String getRuleName(int ruleType) {
        switch (ruleType) {
            case 0:
                return "口算";
            case 1:
                return "竖式";
            case 2:
                return "听算";
            default:
                return "";
        }
    }

    /**
     * Type 1 gives 竖式练习; an unknown type gives just 练习.
     */
    public static String getRuleTypeName(int ruleType) {
        return getRuleName(ruleType) + "练习";
    }
}
