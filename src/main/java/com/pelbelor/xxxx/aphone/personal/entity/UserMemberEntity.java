/*
 * Membership data of a user: one entry per product with its expiry time in seconds, plus a gold
 * balance stored in hundredths, so 1234 means 12.34.
 */
package com.pelbelor.xxxx.aphone.personal.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户的会员信息
 */
public class UserMemberEntity implements Serializable {
    public List<MemberInfo> member_list;

    public static class MemberInfo implements Serializable {
        public int product_id;
        /** 到期时间（秒） */
        public int expiration_time;
    }
    /** 智慧币（百分之一） */
    public int gold;
}
