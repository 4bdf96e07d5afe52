package com.pelbelor.xxxx.aphone.data;

import android.content.Context;
import android.widget.Toast;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.personal.entity.UserMemberEntity;

/**
 * 会员判断
 */
public class MemberUtils {

    /**
     * 当前用户在该类型下未到期的会员信息，没有时为null
     */
    public static UserMemberEntity.MemberInfo getMemberInfo(int type) {
        UserMemberEntity member = OwnApplicationLike.getUserInfo().memberInfo;
        if (member == null || member.member_list == null) {
            return null;
        }
        long now = System.currentTimeMillis() / 1000;
        for (UserMemberEntity.MemberInfo info : member.member_list) {
            if (info.product_id == type && info.expiration_time > now) {
                return info;
            }
        }
        return null;
    }

    public static boolean isMemberOfType(int type) {
        return getMemberInfo(type) != null;
    }

    public static UserMemberEntity.MemberInfo findMember(int type) {
        return getMemberInfo(type);
    }

    /**
     * 高中（学段3）用智慧币，不开会员
     */
    public static boolean isCoinStage(int stageId) {
        return stageId == 3;
    }

    /**
     * 当前用户有任一未到期的会员
     */
    public static boolean isMember(android.content.Context context) {
        UserMemberEntity member = OwnApplicationLike.getUserInfo().memberInfo;
        if (member == null || member.member_list == null) {
            return false;
        }
        long now = System.currentTimeMillis() / 1000;
        for (UserMemberEntity.MemberInfo info : member.member_list) {
            if (info.expiration_time > now) {
                return true;
            }
        }
        return false;
    }

    /**
     * 内容可看：不加锁，或是该学段的会员；否则提示开通会员
     */
    public static boolean checkAccess(Context context, int lock, int period, int subjectId, String from) {
        if (lock == 0 || isMemberOfType(period)) {
            return true;
        }
        Toast.makeText(context, "开通会员后可查看", Toast.LENGTH_SHORT).show();
        return false;
    }
}
