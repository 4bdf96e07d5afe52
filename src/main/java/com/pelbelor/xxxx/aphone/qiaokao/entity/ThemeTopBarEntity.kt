/*
 * Holds the styling for the top bar. The Int fields are drawable and color resource IDs for the
 * icons, the text, the tabs and the status bar, and the two String fields hold a background image
 * and a hex background color. Every property has a default and can be changed, so a theme can be
 * built in part and adjusted later.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity

import com.pelbelor.xxxx.aphone.R

/**
 * 顶部标题栏，背景颜色
 */
data class ThemeTopBarEntity(
        var iv_vip:Int=R.drawable.icon_vip, //会员中心图标

        var iv_scan: Int = R.drawable.icon_scan, //扫码图标

        var iv_bg:String="",//顶部背景图

        var bg_color: String="#FFFFFF",//顶部栏背景颜色

        var user_name_color:Int=R.color.color_000000,//用户昵称颜色
        var user_grade_color:Int=R.color.color_666666,//年级颜色

        var tab_text_normal_color: Int=R.color.color_333333,//Tab 默认的颜色
        var tab_text_select_color: Int=R.color.color_090909,//Tab 选中字体颜色
        var tab_indicator_color: Int=R.color.color_6CCD50,//Tab 指示颜色

        var status_bar_color:Int=R.color.black//状态栏颜色

) {
    // 字符串字段带单引号输出
    override fun toString(): String {
        // Resource fields print as raw integer IDs, so reading this in a log needs the R class to
        // map them back to names.
        return "ThemeTopBarEntity(iv_vip=$iv_vip, iv_scan=$iv_scan, iv_bg='$iv_bg', bg_color='$bg_color', " +
                "user_name_color=$user_name_color, user_grade_color=$user_grade_color, " +
                "tab_text_normal_color=$tab_text_normal_color, tab_text_select_color=$tab_text_select_color, " +
                "tab_indicator_color=$tab_indicator_color, status_bar_color=$status_bar_color)"
    }
}
