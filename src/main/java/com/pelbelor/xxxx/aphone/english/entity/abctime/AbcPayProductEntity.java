/*
 * A Serializable product record with three separate integer price fields and a month count, so it
 * can be passed whole in a Bundle.
 */
package com.pelbelor.xxxx.aphone.english.entity.abctime;

import java.io.Serializable;

/**
 * 绘本级别的包年商品：价格单位为分，period 为会员类型
 */
public class AbcPayProductEntity implements Serializable {
    public int id;
    public int cat_id;
    public String cat_name;
    public String des;
    public int price;
    public int member_price;
    public int show_price;
    public int month_count;
    public int period;
}
