package com.pelbelor.xxxx.aphone.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 埋点统计：每个事件记入 events（事件名|属性），最近一次的来源、页面、附加信息供上报（648）取用
 */
public class StatisticsUtil {

    public static final List<String> events = new ArrayList<>();
    private static String eventSource = "";
    private static String eventPage = "";
    private static String eventExtra = "";

    private static void track(String event, String extra) {
        eventSource = "android";
        eventPage = event;
        eventExtra = extra;
        events.add(event + "|" + extra);
        Log.d("StatisticsUtil", event + " " + extra);
    }

    public static String getEventSource() {
        return eventSource;
    }

    public static String getEventPage() {
        return eventPage;
    }

    public static String getEventExtra() {
        return eventExtra;
    }

    public static void markAgreementDialogShow() { track("markAgreementDialogShow", ""); }
    public static void markExplainDialogShowEnd() { track("markExplainDialogShowEnd", ""); }
    public static void markExplainDialogShowStart() { track("markExplainDialogShowStart", ""); }
    public static void onCardClick() { track("onCardClick", ""); }
    public static void onCollectClick() { track("onCollectClick", ""); }
    public static void onCouponClick() { track("onCouponClick", ""); }
    public static void onDrawerShow() { track("onDrawerShow", ""); }
    public static void onEyeCareClick() { track("onEyeCareClick", ""); }
    public static void onLessonClick() { track("onLessonClick", ""); }
    public static void onLiveClick() { track("onLiveClick", ""); }
    public static void onMessageClick() { track("onMessageClick", ""); }
    public static void onMyClassClick() { track("onMyClassClick", ""); }
    public static void onPrintClick() { track("onPrintClick", ""); }
    public static void onSettingClick() { track("onSettingClick", ""); }
    public static void onShareClick() { track("onShareClick", ""); }
    public static void onShopClick() { track("onShopClick", ""); }
    public static void onUserHeadClick() { track("onUserHeadClick", ""); }
    public static void onVipClick() { track("onVipClick", ""); }
    public static void onWrongQuestionClick() { track("onWrongQuestionClick", ""); }
    public static void recordGiftBagClick() { track("recordGiftBagClick", ""); }
    public static void recordScanClick() { track("recordScanClick", ""); }
    public static void trackAiCameraPageShow() { track("trackAiCameraPageShow", ""); }
    public static void trackAiCameraEnter() { track("trackAiCameraEnter", ""); }
    public static void trackOcrSearchTab() { track("trackOcrSearchTab", ""); }
    public static void trackOcrSearchCapture() { track("trackOcrSearchCapture", ""); }
    public static void trackUpload(String extra) { track("trackUpload", extra); }
    public static void reportCoinClick() { track("reportCoinClick", ""); }
    public static void reportReadShareClick() { track("reportReadShareClick", ""); }
    public static void reportReciteShareClick() { track("reportReciteShareClick", ""); }
    public static void recordSentenceView(String group, String name, int worksCount) { track("recordSentenceView", group + "|" + name + "|" + worksCount); }
    public static void reportQuestionCount(int count) { track("reportQuestionCount", String.valueOf(count)); }
    public static void reportMedalClick() { track("reportMedalClick", ""); }
    public static void reportResign() { track("reportResign", ""); }
    public static void reportStoreClick() { track("reportStoreClick", ""); }
    public static void reportUserHeadClick() { track("reportUserHeadClick", ""); }
    public static void trackEyeButtonClick() { track("trackEyeButtonClick", ""); }
    public static void trackHomeEnter() { track("trackHomeEnter", ""); }
    public static void trackMedalDialogShow() { track("trackMedalDialogShow", ""); }
    public static void trackNewTaskCoinDialogShow() { track("trackNewTaskCoinDialogShow", ""); }
    public static void trackNotificationHintOpen() { track("trackNotificationHintOpen", ""); }
    public static void trackNotificationHintShow() { track("trackNotificationHintShow", ""); }
    public static void onExchangeAccountClick() { track("onExchangeAccountClick", ""); }
    public static void onReplaceClassShow() { track("onReplaceClassShow", ""); }
    public static void onChooseAreaClick() { track("onChooseAreaClick", ""); }
    public static void onExactSearchClick() { track("onExactSearchClick", ""); }
    public static void trackUpdateShow(String type) {
        track("trackUpdateShow", type);
    }

    public static void trackUpdateClick(String type, String button) {
        track("trackUpdateClick", type + "," + button);
    }

    public static void onNoteEntryClick(String source, int type) {
        track("onNoteEntryClick", source + "," + type);
    }

    public static void recordEntryClick(String entry) {
        track("recordEntryClick", entry);
    }

    public static void reportBookListEnter(String source) {
        track("reportBookListEnter", source);
    }

    public static void reportRewardReceived(String param) {
        track("reportRewardReceived", param);
    }

    public static void reportSign(int count) {
        track("reportSign", String.valueOf(count));
    }

    public static void trackEyeTipClick(String name) {
        track("trackEyeTipClick", name);
    }

    public static void trackNotificationStatus(boolean enabled) {
        track("trackNotificationStatus", String.valueOf(enabled));
    }

    public static void trackBookCityCreate() { track("trackBookCityCreate", ""); }
    public static void trackDigitalBookPageShow() { track("trackDigitalBookPageShow", ""); }
    public static void trackFilterChange() { track("trackFilterChange", ""); }
    public static void trackTypeFilterClick() { track("trackTypeFilterClick", ""); }
    public static void famousPaperPageShow() { track("famousPaperPageShow", ""); }
    public static void famousPaperSubjectSwitch() { track("famousPaperSubjectSwitch", ""); }
    public static void famousPaperFilterClick() { track("famousPaperFilterClick", ""); }

    public static void trackBookClick(String source) {
        track("trackBookClick", source);
    }

    public static void trackTypeSelected(String typeName) {
        track("trackTypeSelected", typeName);
    }

    public static void famousPaperClick(int paperId) {
        track("famousPaperClick", String.valueOf(paperId));
    }

    // english-b
    public static void onExchangeClick() { track("onExchangeClick", ""); }
    public static void onGuideClick() { track("onGuideClick", ""); }
    public static void onStartReadClick() { track("onStartReadClick", ""); }
    public static void reportWatchStart() { track("reportWatchStart", ""); }
    public static void trackAnswerClick() { track("trackAnswerClick", ""); }
    public static void trackCycleClick() { track("trackCycleClick", ""); }
    public static void trackDirectoryClick() { track("trackDirectoryClick", ""); }
    public static void trackListenSpeakShow() { track("trackListenSpeakShow", ""); }
    public static void trackPkRecordClick() { track("trackPkRecordClick", ""); }
    public static void trackQuestionLoad() { track("trackQuestionLoad", ""); }
    public static void trackReadBookOpen() { track("trackReadBookOpen", ""); }
    public static void trackSpeedClick() { track("trackSpeedClick", ""); }
    public static void trackSpokenBackClick() { track("trackSpokenBackClick", ""); }

    public static void onOpenBookMenu(String bookId, String bookName, String catName) {
        track("onOpenBookMenu", bookId + "|" + bookName + "|" + catName);
    }

    public static void trackEnglishBookOpen(String bookId, String bookName, String catName) {
        track("trackEnglishBookOpen", bookId + "|" + bookName + "|" + catName);
    }

    public static void trackBookClick(String source, String bookId) {
        track("trackBookClick", source + "|" + bookId);
    }

    public static void trackBookDetail(int bookId) {
        track("trackBookDetail", String.valueOf(bookId));
    }

    public static void reportCollect(String resId, String resName, String videoId) {
        track("reportCollect", resId + "|" + resName + "|" + videoId);
    }

    public static void recordSkinId(String skinId) {
        track("recordSkinId", skinId);
    }

    public static void trackAssignmentExplain(String from, String resId, String resName) {
        track("trackAssignmentExplain", from + "|" + resId + "|" + resName);
    }

    public static void reportWatchEnd(String resId, String resName, String videoId, int duration) {
        track("reportWatchEnd", resId + "|" + resName + "|" + videoId + "|" + duration);
    }

    public static void reportHomeworkStart(String typeName, String homeworkId, String unitId, String unitName,
                                           String catalogId, String catalogName, int total, int done, boolean finished) {
        track("reportHomeworkStart", typeName + "|" + homeworkId + "|" + catalogId + "|" + catalogName + "|" + done + "/" + total + "|" + finished);
    }

    public static void trackAnswerCatalog(String gradeId, String volume, String catalogId, String catalogName) {
        track("trackAnswerCatalog", gradeId + "|" + volume + "|" + catalogId + "|" + catalogName);
    }

    public static void trackCatalogSwitch(String gradeId, String volume, String catalogId, String catalogName) {
        track("trackCatalogSwitch", gradeId + "|" + volume + "|" + catalogId + "|" + catalogName);
    }

    public static void trackSpokenGrade(String gradeName) {
        track("trackSpokenGrade", gradeName);
    }

    public static void trackSpokenProgress(String editionId, String editionName, int progress, int total) {
        track("trackSpokenProgress", editionId + "|" + editionName + "|" + progress + "/" + total);
    }

    public static void trackTrainingModuleClick(String page, String module) {
        track("trackTrainingModuleClick", page + "|" + module);
    }

    public static void onGetCodeAgain() { track("onGetCodeAgain", ""); }
    public static void onLoginClick() { track("onLoginClick", ""); }
    public static void onScoreIntroductionOpen() { track("onScoreIntroductionOpen", ""); }
    public static void onScoreIntroductionVipClick() { track("onScoreIntroductionVipClick", ""); }

    public static void onBindPageShow(String title) {
        track("onBindPageShow", title);
    }

    public static void onBindSubmit(String title, boolean codeSend, String errorMsg) {
        track("onBindSubmit", title + "|" + codeSend + "|" + errorMsg);
    }

    public static void onBindSuccess(String platform) {
        track("onBindSuccess", platform);
    }

    // 数学练习
    public static void trackShuPracticeStart(String catalogId) { track("trackShuPracticeStart", catalogId); }
    public static void trackViewPracticeStart(String catalogId) { track("trackViewPracticeStart", catalogId); }
    public static void trackListenPracticeStart(String catalogId) { track("trackListenPracticeStart", catalogId); }
    public static void trackShuPracticeLeave(String catalogId) { track("trackShuPracticeLeave", catalogId); }
    public static void trackViewPracticeLeave(String catalogId) { track("trackViewPracticeLeave", catalogId); }
    public static void trackListenPracticeLeave(String catalogId) { track("trackListenPracticeLeave", catalogId); }
    public static void trackPracticeSubmit(String ruleName) { track("trackPracticeSubmit", ruleName); }
    public static void trackPracticeResultShow(String ruleType, String catalogId) { track("trackPracticeResultShow", ruleType + "," + catalogId); }
    public static void trackShuCatalog(String catalogId) { track("trackShuCatalog", catalogId); }
    public static void trackOralCatalog(String catalogId) { track("trackOralCatalog", catalogId); }
    public static void trackRuleTypeTwoCatalog(String catalogId) { track("trackRuleTypeTwoCatalog", catalogId); }
    public static void trackSubmit(String ruleName) { track("trackSubmit", ruleName); }
    public static void trackResult(String ruleType, String catalogId) { track("trackResult", ruleType + "," + catalogId); }
    public static void onMouthResultShare(String catalogId, String catalogName, String ruleTypeName) {
        track("onMouthResultShare", catalogId + "," + catalogName + "," + ruleTypeName);
    }
    public static void onMouthResultSubmit(String rightCnt, String wrongCnt, String costTime, int gold, String ruleTypeName) {
        track("onMouthResultSubmit", rightCnt + "," + wrongCnt + "," + costTime + "," + gold + "," + ruleTypeName);
    }

    // 教辅书详情、数字化教辅
    public static void reportBookDetail(int bookId) { track("reportBookDetail", String.valueOf(bookId)); }
    public static void reportBookDetailShow() { track("reportBookDetailShow", ""); }
    public static void reportCollectClick() { track("reportCollectClick", ""); }
    public static void reportCoursewareOpen() { track("reportCoursewareOpen", ""); }
    public static void reportBookEvent(event.BookUpdateEvent.Info info) { track("reportBookEvent", info.book_id); }
    public static void onEvent(String event, java.util.Map<String, Object> params) { track(event, String.valueOf(params)); }
    public static void flush() { track("flush", ""); }
}
