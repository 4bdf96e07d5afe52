package com.pelbelor.xxxx.aphone.common.util;

import android.content.Context;
import android.net.Uri;

import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;

/**
 * 打开错题本相关的网页
 */
public class BookLauncher {
    private static final String WEB = "https://web.example/v2/views/errornote/";

    // 错题本使用引导
    public static void openUsageGuide(Context context) {
        CommonWebViewActivity.start(context, WEB + "guide.html", true);
    }

    // 某学科的错题本
    public static void openSubjectWrongBook(Context context, int subjectId, String subjectName) {
        CommonWebViewActivity.start(context, WEB + "book.html?subject_id=" + subjectId + "&subject_name=" + Uri.encode(subjectName), true);
    }

    // 复习试卷详情：name 已编码
    public static void openPaperDetail(Context context, int paperId, String name, String subjectId) {
        CommonWebViewActivity.start(context, WEB + "paper.html?paper_id=" + paperId + "&name=" + name + "&subject_id=" + subjectId, true);
    }
}
