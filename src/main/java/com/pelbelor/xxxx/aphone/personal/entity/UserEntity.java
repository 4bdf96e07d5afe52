/*
 * Logged-in user's profile as parsed data: id, region codes, names, birthday, sex, class, avatar,
 * phone, membership, books and enabled purviews. Every nested type is Serializable too, which lets
 * the whole object be serialized in one piece. sex holds 1 or 2, the values SexSetDialog sends.
 */
package com.pelbelor.xxxx.aphone.personal.entity;

import java.io.Serializable;
import com.pelbelor.xxxx.aphone.entity.NewUserBookInfoEntity;

import java.util.List;

/**
 * 用户信息
 */
public class UserEntity implements Serializable {
    public long user_id;
    public String province_code;
    public String city_code;
    public String area_code;
    /**
     * UserMemberEntity is Serializable too, which full serialization of this object needs.
     */
    public UserMemberEntity memberInfo;
    public String real_name;
    public String nick_name;
    /** 生日（秒） */
    public int birthday;
    public String birthday_str;
    public int age;
    public String constellation;
    /** 1男 2女 */
    public int sex;
    public int class_id;
    public String avatar_url;
    public int avatar_id;
    public String phone;
    /** 1 为系统默认名 */
    public int default_name;
    public ClassInfo class_info;
    public List<NewUserBookInfoEntity> books;

    /**
     * Class details nested under class_info. It is kept Serializable because serializing
     * UserEntity also serializes it.
     */
    public static class ClassInfo implements Serializable {
        public int class_id;
        public String class_name;
        public String school_name;
        public int class_no;
    }
    public int requestType;
    // english-b
    public int book_type;
    /** 当前年级、册别（fep 课文背诵） */
    public int grade_id;
    public int volume;
    /** 开通的功能码（fep PurviewManager） */
    public List<String> purviews;
}
