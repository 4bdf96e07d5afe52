/*
 * Decides whether a teaching-aid book's AI courseware may be used, and opens the buy dialog
 * otherwise. hasAccess combines isPurchased with isMemberOnly plus a membership check for the
 * book's period. The three action methods all lead to showBuy, which shows CommonBuyDialog for the
 * book's name and period. Every check treats a null detail as no access.
 */
package com.pelbelor.xxxx.aphone.common.activity.teach;

import androidx.fragment.app.FragmentActivity;

import com.pelbelor.xxxx.aphone.common.dialog.CommonBuyDialog;
import com.pelbelor.xxxx.aphone.common.entity.ExerciseBookDetailInfoEntity;
import com.pelbelor.xxxx.aphone.data.MemberUtils;

/**
 * 教辅 AI 课件的权限：已购买、会员免费（permission_type 1）、付费（2）、免费（0）
 */
public class TeachingAssistantHelper {

    public static boolean isPurchased(ExerciseBookDetailInfoEntity detail) {
        return detail != null && detail.if_buy == 1;
    }

    public static boolean isMemberOnly(ExerciseBookDetailInfoEntity detail) {
        return detail != null && detail.ai_book_resource != null && detail.ai_book_resource.permission_type == 1;
    }

    /**
     * 已购买，或会员免费的书且是该学段会员
     */
    public static boolean hasAccess(ExerciseBookDetailInfoEntity detail) {
        // Example: if_buy 0 and permission_type 1 grant access to a member of the book's period.
        // The same book gives no access to a non-member, or when book_info is null.
        return isPurchased(detail) || (isMemberOnly(detail) && detail.book_info != null
                && MemberUtils.isMemberOfType(detail.book_info.period));
    }

    public static void purchase(FragmentActivity activity, ExerciseBookDetailInfoEntity detail) {
        showBuy(activity, detail);
    }

    public static void openVip(FragmentActivity activity, ExerciseBookDetailInfoEntity detail) {
        showBuy(activity, detail);
    }

    public static void membersFree(FragmentActivity activity, ExerciseBookDetailInfoEntity detail) {
        showBuy(activity, detail);
    }

    private static void showBuy(FragmentActivity activity, ExerciseBookDetailInfoEntity detail) {
        // Without book_info there is no name or period for the dialog, so nothing is shown.
        if (detail == null || detail.book_info == null) {
            return;
        }
        CommonBuyDialog.newInstance(detail.book_info.name, detail.book_info.period).showDialog(activity.getSupportFragmentManager());
    }
}
