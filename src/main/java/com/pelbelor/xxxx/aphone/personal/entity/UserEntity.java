package com.pelbelor.xxxx.aphone.personal.entity;

import com.pelbelor.xxxx.aphone.entity.NewUserBookInfoEntity;

import java.util.List;

/**
 * 用户信息
 */
public class UserEntity {
    public long user_id;
    public String province_code;
    public String city_code;
    public String area_code;
    public UserMemberEntity memberInfo;
    public String real_name;
    public String avatar_url;
    public String phone;
    /** 1 为系统默认名 */
    public int default_name;
    public ClassInfo class_info;
    public List<NewUserBookInfoEntity> books;

    public static class ClassInfo {
        public String class_name;
    }
}
