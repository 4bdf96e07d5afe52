package com.pelbelor.xxxx.aphone.personal.entity;

import java.util.List;

/**
 * 用户的会员信息
 */
public class UserMemberEntity {
    public List<MemberInfo> member_list;

    public static class MemberInfo {
        public int product_id;
        /** 到期时间（秒） */
        public int expiration_time;
    }
    /** 智慧币（百分之一） */
    public int gold;
}
