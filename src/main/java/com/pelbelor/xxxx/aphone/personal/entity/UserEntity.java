package com.pelbelor.xxxx.aphone.personal.entity;

/**
 * 用户信息
 */
public class UserEntity {
    public long user_id;
    public String province_code;
    public String city_code;
    public String area_code;
    public UserMemberEntity memberInfo;
    public String phone;
    public int requestType;
}
