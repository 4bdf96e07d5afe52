/*
 * Opens web pages in CommonWebViewActivity by building each page's URL with query parameters. Most
 * pages sit under fixed web roots, and two sit under UrlUtils.getBaseUrl(). Every call passes true
 * as the third argument.
 */
package com.pelbelor.xxxx.aphone.common.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.BookVideoEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SkipAnswerQuestionEntity;

import zhl.common.utils.UrlUtils;

/**
 * 打开错题本、教辅书相关的网页
 */
public class BookLauncher {
    /**
     * This is the shared root for the guide, subject and paper pages; each method appends a page
     * name and query.
     */
    private static final String WEB = "https://web.example/v2/views/errornote/";

    // 错题本使用引导
    public static void openUsageGuide(Context context) {
        CommonWebViewActivity.start(context, WEB + "guide.html", true);
    }

    // 某学科的错题本
    public static void openSubjectWrongBook(Context context, int subjectId, String subjectName) {
        // subjectName is URL-encoded, while the integer subjectId goes in as is.
        CommonWebViewActivity.start(context, WEB + "book.html?subject_id=" + subjectId + "&subject_name=" + Uri.encode(subjectName), true);
    }

    // 复习试卷详情：name 已编码
    public static void openPaperDetail(Context context, int paperId, String name, String subjectId) {
        // Neither name nor subjectId is encoded here, so name must already be encoded; encoding it
        // again would double-escape it.
        CommonWebViewActivity.start(context, WEB + "paper.html?paper_id=" + paperId + "&name=" + name + "&subject_id=" + subjectId, true);
    }

    // 单词闯关：所选单词、学科、课本、知识点、模块、题目来源
    public static void startAnswerQuestion(Context context, SkipAnswerQuestionEntity entity) {
        // Only the knowledge name is encoded, and the other values are appended as the entity
        // returns them.
        CommonWebViewActivity.start(context, "https://web.example/v2/views/word/challenge.html?word_ids=" + entity.getWordsIdStr()
                + "&subject_id=" + entity.getSubjectId() + "&book_id=" + entity.getBookId()
                + "&knowledge_name=" + Uri.encode(entity.getKnowledgeName()) + "&model_id=" + entity.getModelId()
                + "&question_source=" + entity.getQuestionSource(), true);
    }

    // 教辅书目录
    public static void openBookContent(Context context, int bookId, String bookName) {
        // The root comes from UrlUtils.getBaseUrl() at call time, unlike the fixed roots used
        // above.
        CommonWebViewActivity.start(context, UrlUtils.getBaseUrl() + "/app/views/book/content.html?book_id=" + bookId + "&title=" + Uri.encode(bookName), true);
    }

    // 申请教辅书答案
    public static void openAnswerApply(Context context, int bookId, String bookName) {
        CommonWebViewActivity.start(context, UrlUtils.getBaseUrl() + "/app/views/answers/apply.html?book_id=" + bookId + "&title=" + Uri.encode(bookName), true);
    }

    // 学习视频的配套练习：视频带的题目 guid
    public static void launch(Context context, BookVideoEntity entity) {
        // GUIDs are comma-joined without encoding, e.g. ["g1","g2"] gives "guids=g1,g2"; a null
        // guid_list throws.
        CommonWebViewActivity.start(context, "https://web.example/v2/views/exercise/index.html?guids=" + TextUtils.join(",", entity.guid_list), true);
    }

    // 教辅书的电子书：书 id、标题
    public static void open(Context context, int bookId, String title) {
        CommonWebViewActivity.start(context, "https://web.example/v2/views/ebook/index.html?book_id=" + bookId + "&title=" + Uri.encode(title), true);
    }
}
