/*
 * Stored with period_id as the primary key through @Id. isLock is worked out on the device, not
 * received.
 */
package com.pelbelor.fep.aphone.entity.outward;

import com.lidroid.xutils.db.annotation.Id;

/**
 * 校外课程一课中的一节小课，带本人得星
 */
public class OutwardPeriodEntity {
    @Id
    public int period_id;
    public int lesson_id;
    public String title;
    public String content;
    public int star;
    /** 本地计算：前面还有没学的小课时加锁 */
    public boolean isLock;
}
