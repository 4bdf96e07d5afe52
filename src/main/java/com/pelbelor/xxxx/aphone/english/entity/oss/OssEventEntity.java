/*
 * Tracking event record whose nine string fields are all set at once by the single constructor;
 * every value, including flags and ids, travels as text.
 */
package com.pelbelor.xxxx.aphone.english.entity.oss;

/**
 * 绘本埋点：事件、是否自主练习（"1" 自主 "0" 作业）、绘本、取值与场景
 */
public class OssEventEntity {
    public String event;
    public String is_free;
    public String book_id;
    public String book_name;
    public String value;
    public String extra;
    public String resource_id;
    public String cat_name;
    public String scene;

    /**
     * Takes its arguments in field order, so swapping two adjacent strings compiles without
     * complaint and puts the value in the wrong field.
     */
    public OssEventEntity(String event, String is_free, String book_id, String book_name, String value,
                          String extra, String resource_id, String cat_name, String scene) {
        this.event = event;
        this.is_free = is_free;
        this.book_id = book_id;
        this.book_name = book_name;
        this.value = value;
        this.extra = extra;
        this.resource_id = resource_id;
        this.cat_name = cat_name;
        this.scene = scene;
    }
}
