/*
 * Routes one homework item to the screen, web page or external app that handles it. The route
 * depends on the item's dealType and on whether its score marks it as done. dealHomework stores
 * the item and activity in fields, then either starts an activity at once or sends a request.
 * Responses to 242, 243, 244 and 722 come back to this class's onSuccess/onFailure, and the 752
 * response goes to an inline callback. When a courseware, video or audio screen opens from a 752
 * response, the dealer registers on EventBus. Later module or course-type events report the time
 * spent, and the end event it posts unregisters it again.
 */
package com.pelbelor.xxxx.aphone.util.homework;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;
import com.pelbelor.recite_article_lib.entity.CnContentResourceBean;
import com.pelbelor.recite_article_lib.entity.ParagraphEntity;
import com.pelbelor.recite_article_lib.entity.SentenceEntity;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.audio.AudioCommonInnerActivity;
import com.pelbelor.xxxx.aphone.chinese.activity.ChineseWordWriteActivity;
import com.pelbelor.xxxx.aphone.chinese.activity.StrokeOrderActivity;
import com.pelbelor.xxxx.aphone.chinese.activity.recite.ListenToClassActivity;
import com.pelbelor.xxxx.aphone.chinese.activity.recite.ReciteArticleDetailActivity;
import com.pelbelor.xxxx.aphone.chinese.activity.recite.ReciteArticleResultActivity;
import com.pelbelor.xxxx.aphone.common.activity.homework.HomeworkMathResultActivity;
import com.pelbelor.xxxx.aphone.common.activity.homework.HomeworkPicDetailActivity;
import com.pelbelor.xxxx.aphone.common.activity.homework.HomeworkStartActivity;
import com.pelbelor.xxxx.aphone.common.activity.video.CommonVideoPlayActivity;
import com.pelbelor.xxxx.aphone.common.entity.AudioInfoEntity;
import com.pelbelor.xxxx.aphone.common.entity.HomeworkItemCommonEntity;
import com.pelbelor.xxxx.aphone.data.AppConfig;
import com.pelbelor.xxxx.aphone.english.activity.abctime.ABCTimeBookInfoActivity;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.english.activity.dubbing.DubActivity;
import com.pelbelor.xxxx.aphone.english.activity.dubbing.UserDubActivity;
import com.pelbelor.xxxx.aphone.english.activity.recite.ReciteArticleDetailEN;
import com.pelbelor.xxxx.aphone.english.activity.recite.ReciteArticlePreviewEN;
import com.pelbelor.xxxx.aphone.english.activity.recite.ReciteArticleResultEN;
import com.pelbelor.xxxx.aphone.english.activity.study.CatalogHomeworkActivity;
import com.pelbelor.xxxx.aphone.english.activity.study.HandwritingResultActivity;
import com.pelbelor.xxxx.aphone.english.activity.study.UnitWordsActivity;
import com.pelbelor.xxxx.aphone.english.activity.study.WordHandwritingActivity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseCatalogEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.JsonEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.RequestAiCourseEntity;
import com.pelbelor.xxxx.aphone.english.entity.oss.OssEvent;
import com.pelbelor.xxxx.aphone.english.entity.oss.OssEventEntity;
import com.pelbelor.xxxx.aphone.english.entity.question.QUserAnswerEntity;
import com.pelbelor.xxxx.aphone.entity.CNHomeworkResultReq;
import com.pelbelor.xxxx.aphone.entity.CNHomeworkSubmitEntity;
import com.pelbelor.xxxx.aphone.entity.HandwritingResultEntity;
import com.pelbelor.xxxx.aphone.entity.HandwritingScoreEntity;
import com.pelbelor.xxxx.aphone.entity.JumpOpEntity;
import com.pelbelor.fep.aphone.entity.ReadTextEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.math.activity.VideoActivity;
import com.pelbelor.xxxx.aphone.math.entity.MouthHomeworkResultReq;
import com.pelbelor.xxxx.aphone.util.DoodleItemState;
import com.pelbelor.xxxx.aphone.util.CoursewareLauncher;
import com.pelbelor.xxxx.aphone.util.JumpUtil;
import com.pelbelor.xxxx.aphone.util.ResourceLoader;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.abctime.AbcStatistics;
import com.pelbelor.xxxx.aphone.util.constant.UrlConstants;

import de.greenrobot.event.EventBus;

import event.AiCourseEndEvent;
import event.ModuleEvent;

import aicourse.AiCourseTypeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zhl.common.base.BaseActivity;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.RequestManager;
import zhl.common.request.Request2;
import zhl.common.utils.UrlUtils;

/**
 * 作业处理器
 */
public class HomeworkDealer implements RequestCallback {

    /**
     * Subject id set by the caller before dealHomework. It is copied into the unit catalog entity,
     * the download and reading URLs and the report result, and stays 0 if never set.
     */
    public int subjectId;

    /**
     * Values 11 to 18 are dealType codes matched in dealHomework's switch; codes 1 to 10 and 19 to
     * 21 appear there as bare literals instead.
     */
    public static final int TYPE_MATH_ORAL = 11;
    public static final int TYPE_CHINESE_PICTURE = 12;
    public static final int TYPE_WORD_WRITE = 13;
    public static final int TYPE_STROKE_ORDER = 14;
    public static final int TYPE_LABOR = 15;
    public static final int TYPE_RECITE_RESULT = 16;
    public static final int TYPE_RECITE_CHECK = 17;

    /**
     * Items of this dealType with score 0 or above only get a toast, while undone ones open a
     * reading web page built in dealHomework.
     */
    public static final int TYPE_RESULT_UNSUPPORTED = 18; //结果页暂不支持

    private List<QUserAnswerEntity> answers = new ArrayList<>();
    /**
     * Item of the latest dealHomework call. onSuccess and reportAiCourse read it later, so a
     * response is always handled against whichever item was set last.
     */
    private HomeworkItemCommonEntity homeworkItem;
    /**
     * Epoch seconds taken when a successful 752 response arrives; reportAiCourse subtracts it from
     * the current second to get spend_time.
     */
    private int startTime = 0;

    /**
     * Set after a courseware, video or audio screen is started from a 752 response. reportAiCourse
     * clears it, so each launch is reported at most once.
     */
    private boolean launched = false;
    /**
     * Activity of the latest dealHomework call, used by every branch and callback; the
     * AiCourseEndEvent handler sets it to null.
     */
    private BaseActivity activity;
    /**
     * Holds the last resource with source 4 found while scanning a 243 response.
     */
    private CourseResourceEntity resource;

    public HomeworkDealer() {
        // Registered on EventBus only when an AI course is launched (752 response in
        // dealHomework), until an AiCourseEndEvent arrives.
    }

    /**
     * 打开独立作业app，未安装时打开下载页
     */
    private void openHomeworkApp() {
        // getLaunchIntentForPackage returns null when that package is not installed, and that null
        // selects the download-page branch.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.pelbelor.hyw.aphone");
        if (intent == null) {
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // The download page gets the subject only through subjectId, so set it before dealing
            // case 8 or case 10 items.
            Uri content_url = Uri.parse("https://download.example?businessid=3&subject_id=" + subjectId);
            intent.setData(content_url);
            // Both branches start an activity; with the fallback VIEW intent the system picks
            // whatever handles the URL.
            activity.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 上报ai课程统计
     */
    private void reportAiCourse(int aiCourseType) {
        // Reports only an item still undone (score exactly -1) that was launched since the last
        // report. Clearing launched first means repeated events produce a single report.
        if (homeworkItem != null && launched && homeworkItem.score == -1) {
            launched = false;
            RequestAiCourseEntity entity = new RequestAiCourseEntity();
            entity.ai_course_type = aiCourseType;
            entity.homework_id = homeworkItem.homeworkId;
            // Whole seconds since startTime: with startTime 1000 and a current time of 1045.9 s,
            // this gives 45.
            entity.spend_time = (int) (System.currentTimeMillis() / 1000) - startTime;
            entity.homework_item_type = homeworkItem.itemTypeId;
            entity.module_id = homeworkItem.module_id;
            entity.subject_id = SubjectEnum.ENGLISH.getSubjectId();
            // Sent with no callback, so a failed report is neither retried nor shown.
            RequestManager.execute(RequestFactory.create(799, entity), null);
            // If this dealer is registered, the posted end event reaches its own AiCourseEndEvent
            // handler, which unregisters it and drops the activity.
            EventBus.getDefault().post(new AiCourseEndEvent());
        }
    }

    /**
     * 作业处理
     */
    public ResourceLoader.Result dealHomework(BaseActivity activity, HomeworkItemCommonEntity homeworkItem, int catalogType) {
        // Both fields are overwritten on every call, and callbacks still pending from an earlier
        // call will read the new values.
        this.homeworkItem = homeworkItem;
        this.activity = activity;
        // Each branch either starts a screen directly or sends a request, and none waits for a
        // response. A dealType matching no case opens nothing and goes straight to the return.
        switch (homeworkItem.dealType) {
            case 1: {// 单元作业
                // Unit homework copies the item's catalog fields one-for-one, but the subject
                // comes from this dealer's subjectId rather than the item.
                CourseCatalogEntity catalogEntity = new CourseCatalogEntity();
                catalogEntity.homework_id = homeworkItem.homeworkId;
                catalogEntity.course_type = homeworkItem.courseType;
                catalogEntity.catalog_id = homeworkItem.catalogId;
                catalogEntity.catalog_en_text = homeworkItem.catalogEnName;
                catalogEntity.catalog_zh_text = homeworkItem.catalogZhName;
                catalogEntity.score = homeworkItem.score;
                catalogEntity.homework_item_type = homeworkItem.itemTypeId;
                catalogEntity.itemTypeName = homeworkItem.itemTypeName;
                catalogEntity.subject_id = subjectId;
                CatalogHomeworkActivity.start(activity, catalogEntity);
                break;
            }
            case 2: {// 题目作业
                JumpOpEntity jumpOpEntity = new JumpOpEntity();
                // A negative score selects op 141 and later adds my_work=1; a score of zero or
                // above selects 142.
                if (homeworkItem.score < 0) {
                    jumpOpEntity.op_type = 141;
                } else {
                    jumpOpEntity.op_type = 142;
                }

                Map<String, Object> param = new HashMap<>();
                param.put("score", homeworkItem.score);
                param.put("model_name", homeworkItem.itemTypeName);
                param.put("homework_item_type", homeworkItem.itemTypeId);
                param.put("app_question_type", 4);

                // questionGuIds must be non-null, and every element must be a String, since each
                // one is cast and any other type throws ClassCastException.
                String[] questionList = new String[homeworkItem.questionGuIds.length];
                for (int i = 0; i < homeworkItem.questionGuIds.length; i++) {
                    questionList[i] = (String) homeworkItem.questionGuIds[i];
                }
                param.put("question_guid_list", questionList);
                param.put("type", homeworkItem.dealType);
                param.put("homework_id", homeworkItem.homeworkId);
                param.put("student_id", OwnApplicationLike.getUserInfo().user_id);
                param.put("sub_model_name", homeworkItem.title);
                param.put("course_id", 0);
                param.put("catalog_id", homeworkItem.catalogId);
                if (homeworkItem.score < 0) {
                    param.put("my_work", "1");
                }

                // All parameters reach JumpUtil as one JSON string in remark, with the String[]
                // serialized as a JSON array.
                Gson gson = new Gson();
                jumpOpEntity.remark = gson.toJson(param);

                JumpUtil.jump(activity, jumpOpEntity, false);
                break;
            }
            case 3: {// 单词作业
                // Word homework passes the whole item, score included, straight to the word screen
                // with no done/undone split here.
                UnitWordsActivity.start(activity, homeworkItem);
                break;
            }

            case 4: {// 单词手写作业
                // Done items (score 0 or above) fetch the recorded answers with 242 to show a
                // result, and undone items fetch the word list with 244 to start writing. Both
                // show the loading dialog that onSuccess or onFailure hides.
                if (homeworkItem.score > -1) {
                    activity.showLoadingDialog();
                    RequestManager.execute(RequestFactory.create(242, homeworkItem.homeworkId, homeworkItem.itemTypeId), this);
                } else {
                    activity.showLoadingDialog();
                    RequestManager.execute(RequestFactory.create(244, new Object[]{homeworkItem.wordIds}), this);
                }
                break;
            }
            case 5: {// 配音作业
                // A dubId of 0 opens DubActivity with a catalog entity built from the item; any
                // other id opens UserDubActivity for that id and homework.
                if (homeworkItem.dubId == 0) {
                    CourseCatalogEntity entity = new CourseCatalogEntity();
                    entity.catalog_id = homeworkItem.catalogId;
                    entity.homework_id = homeworkItem.homeworkId;
                    entity.course_type = homeworkItem.courseType;
                    entity.catalog_en_text = homeworkItem.catalogEnName;
                    entity.catalog_zh_text = homeworkItem.catalogZhName;
                    entity.homework_item_type = homeworkItem.itemTypeId;
                    entity.fromWhere = "作业";
                    DubActivity.start(activity, entity);
                } else {
                    UserDubActivity.start(activity, homeworkItem.dubId, homeworkItem.homeworkId);
                }
                break;
            }
            case 6: {// 课文跟读作业
                // Cases 6 and 7 build the same entity. They differ only in read_type (1 or 2) and
                // in the screen opened for an undone item.
                ReadTextEntity entity = new ReadTextEntity();
                entity.read_count = homeworkItem.readCount;
                entity.now_read_times = homeworkItem.now_read_times;
                entity.book_id = homeworkItem.bookId;
                entity.book_type = homeworkItem.bookType;
                entity.grade_id = homeworkItem.gradeId;
                entity.lesson_id = homeworkItem.lessonId;
                entity.name = homeworkItem.lessonName;
                entity.page_id = homeworkItem.pageId;
                entity.term = homeworkItem.volume;
                entity.score = homeworkItem.score;
                entity.homework_id = homeworkItem.homeworkId;
                entity.homework_item_type = homeworkItem.itemTypeId;
                entity.read_type = 1;
                // A score of 0 or above opens the result screen; -1 or below opens the reading
                // screen.
                if (entity.score > -1) {
                    ReciteArticleResultEN.start(activity, entity);
                } else {
                    ReciteArticleDetailEN.start(activity, entity);
                }
                break;
            }

            case 7: {// 课文背诵
                ReadTextEntity entity = new ReadTextEntity();
                entity.read_count = homeworkItem.readCount;
                entity.now_read_times = homeworkItem.now_read_times;
                entity.book_id = homeworkItem.bookId;
                entity.book_type = homeworkItem.bookType;
                entity.grade_id = homeworkItem.gradeId;
                entity.lesson_id = homeworkItem.lessonId;
                entity.name = homeworkItem.lessonName;
                entity.page_id = homeworkItem.pageId;
                entity.term = homeworkItem.volume;
                entity.score = homeworkItem.score;
                entity.homework_id = homeworkItem.homeworkId;
                entity.homework_item_type = homeworkItem.itemTypeId;
                entity.read_type = 2;
                if (entity.score > -1) {
                    ReciteArticleResultEN.start(activity, entity);
                } else {
                    ReciteArticlePreviewEN.start(activity, entity);
                }
                break;
            }

            case 8: {// 外部应用作业
                openHomeworkApp();
                break;
            }
            case 9: {// ABCTime作业
                // init runs before report on every entry to this case, and the reported event
                // carries only its type and "0".
                AbcStatistics.init();
                AbcStatistics.report(new OssEventEntity(OssEvent.HOMEWORK_ABC, "0", null, null,
                        null, null, null, null, null));
                ABCTimeBookInfoActivity.start(this.activity, homeworkItem);
                break;
            }
            case 10: {// 视频作业
                // onlineType 2 hands off to the external app. Any other value sends request 243
                // with the math subject id, and its response in onSuccess picks the video or
                // question screens.
                if (2 == homeworkItem.onlineType) {
                    openHomeworkApp();
                } else {
                    RequestManager.execute(RequestFactory.create(243, homeworkItem.homeworkId, homeworkItem.catalogId, homeworkItem.onlineType, SubjectEnum.MATH.getSubjectId(), homeworkItem.dealType, homeworkItem.itemTypeId), this);
                }

                break;
            }
            case TYPE_MATH_ORAL: {//口算
                // A done item opens the math result screen with a request built here, otherwise
                // the shared start screen opens. Cases 12 to 14 follow the same split with the
                // Chinese subject id.
                if (homeworkItem.score > -1) {
                    activity.showLoadingDialog();
                    MouthHomeworkResultReq req = new MouthHomeworkResultReq();
                    req.catalog_id = homeworkItem.catalogId;
                    req.homework_id = homeworkItem.homeworkId;
                    req.homework_item_type = homeworkItem.itemTypeId;
                    req.student_id = OauthApplicationLike.getCurrentUserId();
                    req.subject_id = SubjectEnum.MATH.getSubjectId();
                    HomeworkMathResultActivity.start(this.activity, req);
                } else {
                    HomeworkStartActivity.start(activity, homeworkItem);
                }
                break;
            }
            case TYPE_CHINESE_PICTURE: {// 语文看图说话
                if (homeworkItem.score > -1) {
                    CNHomeworkResultReq req = new CNHomeworkResultReq();
                    req.catalog_id = homeworkItem.catalogId;
                    req.homework_id = homeworkItem.homeworkId;
                    req.homework_item_type = homeworkItem.itemTypeId;
                    req.student_id = OauthApplicationLike.getCurrentUserId();
                    req.subject_id = SubjectEnum.CHINESE.getSubjectId();
                    HomeworkPicDetailActivity.start(this.activity, req);
                } else {
                    HomeworkStartActivity.start(activity, homeworkItem);
                }
                break;

            }

            case TYPE_WORD_WRITE: {// 语文看词写词
                if (homeworkItem.score > -1) {
                    CNHomeworkSubmitEntity entity = new CNHomeworkSubmitEntity();
                    entity.catalog_id = homeworkItem.catalogId;
                    entity.homework_id = homeworkItem.homeworkId;
                    entity.homework_item_type = homeworkItem.itemTypeId;
                    entity.subject_id = SubjectEnum.CHINESE.getSubjectId();
                    entity.type_purpose = 2;
                    ChineseWordWriteActivity.start(this.activity, entity);
                } else {
                    HomeworkStartActivity.start(activity, homeworkItem);
                }
                break;

            }

            case TYPE_STROKE_ORDER: {//语文笔顺
                if (homeworkItem.score > -1) {
                    CNHomeworkSubmitEntity entity = new CNHomeworkSubmitEntity();
                    entity.catalog_id = homeworkItem.catalogId;
                    entity.homework_id = homeworkItem.homeworkId;
                    entity.homework_item_type = homeworkItem.itemTypeId;
                    entity.subject_id = SubjectEnum.CHINESE.getSubjectId();
                    // Only the stroke-order result request carries total_score, fixed at 10000.
                    entity.total_score = 10000;
                    entity.type_purpose = 2;
                    StrokeOrderActivity.start(this.activity, entity);
                } else {
                    HomeworkStartActivity.start(activity, homeworkItem);
                }
                break;

            }

            case TYPE_LABOR: {//劳动学科
                StringBuilder sb = new StringBuilder();
                // work_type is 2 for done items and 1 otherwise. For example, score 80, homeworkId
                // 5, itemTypeId 15 and module_id 7 give a query starting
                // work_type=2&homework_id=5&homework_item_type=15&module_id=7.
                if (homeworkItem.score > -1) {
                    sb.append("work_type=2");
                } else {
                    sb.append("work_type=1");
                }
                sb.append("&").append("homework_id=" + homeworkItem.homeworkId);
                sb.append("&").append("homework_item_type=" + homeworkItem.itemTypeId);
                sb.append("&").append("module_id=" + homeworkItem.module_id);
                sb.append("&").append("student_id=" + OauthApplicationLike.getCurrentUserId());
                String url = UrlUtils.getBaseUrl() + "/app/views/laborOperation/laborOperation.html?" + sb.toString();
                // Every web-view branch in this method passes true as the last argument.
                CommonWebViewActivity.start(this.activity, url, true);
                break;

            }

            case TYPE_RECITE_CHECK:
            case TYPE_RECITE_RESULT: {//背诵，复述
                // Done items open the result screen with mode 3 for TYPE_RECITE_RESULT and 2 for
                // TYPE_RECITE_CHECK, using the stored result_id. Undone items fetch module content
                // with 722, and its response chooses retell or recite in onSuccess.
                if (homeworkItem.score > -1) {
                    ReciteArticleResultActivity.start(activity, homeworkItem.dealType == TYPE_RECITE_RESULT ? 3 : 2, homeworkItem.result_id, homeworkItem.catalogZhName, "", "");
                } else {
                    RequestManager.execute(RequestFactory.create(722, homeworkItem.homeworkId, homeworkItem.itemTypeId, homeworkItem.module_id, OauthApplicationLike.getCurrentUserId(), SubjectEnum.CHINESE.getSubjectId()), this);
                }
                break;

            }
            case TYPE_RESULT_UNSUPPORTED: {
                if (homeworkItem.score > -1) {
                    // Done items of this type get only the toast, and no page opens.
                    activity.toast("暂不支持作业结果查看");
                } else {
                    StringBuilder url = new StringBuilder();
                    url.append("?volume=");
                    url.append(homeworkItem.volume);
                    url.append("&lesson_id=");
                    url.append(homeworkItem.lessonId);
                    url.append("&business_id=");
                    url.append(3);
                    url.append("&item_type_id=");
                    url.append(homeworkItem.itemTypeId);
                    url.append("&grade_id=");
                    url.append(homeworkItem.gradeId);
                    url.append("&subject_id=");
                    url.append(subjectId);
                    url.append("&homework_id=");
                    url.append(homeworkItem.homeworkId);
                    url.append("&book_type=");
                    url.append(homeworkItem.bookType);
                    // The query is built first, then PERUSAL_PAGE_URL is inserted at index 0, so
                    // the result is the base followed by "?volume=…". business_id is always 3.
                    url.insert(0, AppConfig.PERUSAL_PAGE_URL);
                    CommonWebViewActivity.start(this.activity, url.toString(), true);
                }
                break;
            }
            case 19: {// 自定义作业
                StringBuilder url = new StringBuilder();
                // Only a score of exactly -1 opens the do page; any other score opens the result
                // page. module_ids must hold at least one element, because its first one is sent
                // as customize_id.
                if (homeworkItem.score == -1) {
                    url.append(UrlConstants.HOMEWORK_DO_URL + "?business_id=3");
                } else {
                    url.append(UrlConstants.HOMEWORK_RESULT_URL + "?business_id=3");
                }
                url.append("&homework_id=" + homeworkItem.homeworkId);
                url.append("&customize_id=" + homeworkItem.module_ids[0]);
                CommonWebViewActivity.start(this.activity, url.toString(), true);
                break;
            }

            case 20://课件处理，包括音频视频
            case 21:
                // Cases 20 and 21 fetch the module resource with 752 through an inline callback.
                // That callback shows no loading dialog and picks the player from entity.source.
                RequestManager.execute(RequestFactory.create(752, homeworkItem.module_id), new RequestCallback() {
                    @Override
                    public void onFailure(Request2 request, String errorMsg) {
                        // A failed 752 request only toasts; startTime, launched and the EventBus
                        // registration stay as they were.
                        HomeworkDealer.this.activity.toast(errorMsg);
                    }

                    @Override
                    public void onSuccess(Request2 request, AbsResult result) {
                        if (result.getR()) {
                            CourseResourceEntity entity = (CourseResourceEntity) result.getT();
                            if (entity != null) {
                                // startTime is stamped for any successful non-null response,
                                // before source is checked, even when no known source matches.
                                startTime = (int) (System.currentTimeMillis() / 1000);
                                if (entity.source == 13) {// 课件
                                    entity.homework_id = homeworkItem.homeworkId;
                                    entity.module_id = homeworkItem.module_id;
                                    entity.subject_id = homeworkItem.subject_id;
                                    CoursewareLauncher.launch(HomeworkDealer.this.activity, entity);
                                    launched = true;
                                } else if (entity.source == 3) {// 视频
                                    // An empty or missing content list toasts and returns before
                                    // launched is set, so nothing registers and nothing is
                                    // reported later.
                                    if (entity.content == null || entity.content.size() == 0) {
                                        HomeworkDealer.this.activity.toast("资源准备中");
                                        return;
                                    }
                                    // Only the first content entry is played, and any further
                                    // entries are ignored.
                                    String url = entity.content.get(0).video_url;
                                    String cover = entity.content.get(0).image_url;
                                    String title = entity.title;
                                    CommonVideoPlayActivity.start(HomeworkDealer.this.activity, true, url, cover, title);
                                    launched = true;
                                } else if (entity.source == 15) {// 音频
                                    if (entity.content == null || entity.content.size() == 0) {
                                        HomeworkDealer.this.activity.toast("资源准备中");
                                        return;
                                    }
                                    AudioInfoEntity audioInfo = new AudioInfoEntity();
                                    // As with video, the audio player is built from the first
                                    // content entry only, with the resource title as the disc
                                    // name.
                                    audioInfo.audio_url = entity.content.get(0).audio_url;
                                    audioInfo.disc_id = entity.content.get(0).audio_id;
                                    audioInfo.disc_name = entity.title;
                                    audioInfo.disc_image_url = entity.content.get(0).image_url;
                                    AudioCommonInnerActivity.start(HomeworkDealer.this.activity, audioInfo, entity.subject_id, true);
                                    launched = true;
                                }
                                // EventBus rejects a second registration of the same subscriber,
                                // hence the isRegistered check. After registration, ModuleEvent
                                // and AiCourseTypeEvent reach reportAiCourse.
                                if (launched && !EventBus.getDefault().isRegistered(HomeworkDealer.this)) {
                                    EventBus.getDefault().register(HomeworkDealer.this);
                                }
                            }
                        } else {
                            // A response flagged as failed shows the server message and opens
                            // nothing.
                            HomeworkDealer.this.activity.toast(result.getMsg());
                        }
                    }
                });
                break;
        }
        // The report result depends only on the item and subjectId, not on whether any request
        // sent above succeeds.
        return getPageOpInner(homeworkItem);
    }

    /**
     * 获取作业内页返回上报param
     */
    private ResourceLoader.Result getPageOpInner(HomeworkItemCommonEntity homeworkItem) {
        // Substring test: dealType 1 to 7 and 9 match but 8 does not. Two-digit types such as 11
        // or 19 never match because no two digits are adjacent in the pattern. A homeworkId of 0
        // or less also returns null.
        if ("1-2-3-4-5-6-7-9".contains(String.valueOf(homeworkItem.dealType)) && homeworkItem.homeworkId > 0) {
            // The label reads as viewing results when score is 0 or above and as doing homework
            // otherwise; 3 and subjectId are passed through unchanged.
            return ResourceLoader.buildResult(homeworkItem.catalogId, 3, subjectId, homeworkItem.score >= 0 ? "老师作业-查看做题结果" : "老师作业-做作业");
        }
        return null;
    }

    /**
     * 收到模块事件时上报ai课程
     *
     * @param refreshEvent 模块事件
     */
    public void onEventMainThread(ModuleEvent refreshEvent) {
        // Every ModuleEvent reports with course type 3, but reportAiCourse ignores it unless a
        // launch is pending.
        if (refreshEvent != null) {
            reportAiCourse(3);
        }
    }

    /**
     * ai课程结束后注销事件并释放页面
     *
     * @param refreshEvent 结束事件
     */
    public void onEventMainThread(AiCourseEndEvent refreshEvent) {
        if (refreshEvent != null) {
            // Unregistering here stops delivery of all three event types to this dealer. An
            // exception is logged instead of propagating to EventBus.
            try {
                EventBus.getDefault().unregister(this);
                // Dropping the activity reference lets the page be released; dealHomework sets it
                // again on its next call.
                activity = null;
            } catch (Exception e) {
                DoodleItemState.logException(e);
            }
        }
    }

    /**
     * 按事件中的课程类型上报ai课程
     *
     * @param aiCourseEvent 课程类型事件
     */
    public void onEventMainThread(AiCourseTypeEvent aiCourseEvent) {
        if (aiCourseEvent != null) {
            // The course type comes from the event itself, unlike the fixed 3 used for
            // ModuleEvent.
            reportAiCourse(aiCourseEvent.aiCourseType);
        }
    }

    @Override
    public void onFailure(Request2 request, String errorMsg) {
        // Handles failures of the requests sent with this dealer as callback (242, 243, 244, 722)
        // by hiding the loading dialog and showing the message.
        activity.hideLoadingDialog();
        activity.toast(errorMsg);
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        activity.hideLoadingDialog();
        if (result.getR()) {
            // Dispatches on the type number given to RequestFactory.create. The 752 request uses
            // its own callback and never arrives here.
            switch (request.getType()) {
                case 243: {
                    // The 243 result is cast to an ArrayList of CourseResourceEntity; a null or
                    // empty list toasts and stops.
                    ArrayList<CourseResourceEntity> list = (ArrayList<CourseResourceEntity>) result.getT();
                    if (list == null || list.isEmpty()) {
                        activity.toast("作业数据错误，请重试或联系客服");
                        return;
                    }

                    // If the first resource has a non-empty video URL, the whole list goes to the
                    // video player, with the item's type name set on the first entry, and the
                    // question scan below is skipped.
                    if (list.get(0).content != null && list.get(0).content.size() > 0 && !TextUtils.isEmpty(list.get(0).content.get(0).video_url)) { // 视频作业
                        list.get(0).model_name = homeworkItem.itemTypeName;
                        VideoActivity.start(activity, list, homeworkItem);
                        return;
                    }

                    // Otherwise each resource with source 4 is stored in resource and opened as a
                    // question set. The set uses that resource's own score, ids and course type,
                    // while op_type and my_work still follow the item's score.
                    for (int i = 0; i < list.size(); i++) { // 查找题目资源
                        if (list.get(i).source == 4) {
                            resource = list.get(i);

                            JumpOpEntity jumpOpEntity = new JumpOpEntity();
                            if (homeworkItem.score < 0) {
                                jumpOpEntity.op_type = 141;
                            } else {
                                jumpOpEntity.op_type = 142;
                            }

                            Map<String, Object> param = new HashMap<>();
                            param.put("score", resource.score);
                            param.put("model_name", homeworkItem.itemTypeName);
                            param.put("module_id", resource.module_id);
                            param.put("homework_item_type", resource.homework_item_type);
                            param.put("app_question_type", 4);
                            // question_guids is split on the literal two-character separator ¥_,
                            // so "a¥_b" gives ["a", "b"].
                            param.put("question_guid_list", resource.question_guids.split("¥_"));
                            param.put("type", resource.course_type);
                            param.put("homework_id", resource.homework_id);
                            param.put("student_id", OwnApplicationLike.getUserInfo().user_id);
                            param.put("sub_model_name", resource.title);
                            param.put("course_id", 0);
                            param.put("catalog_id", resource.catalog_id);
                            if (homeworkItem.score < 0) {
                                param.put("my_work", "1");
                            }

                            Gson gson = new Gson();
                            jumpOpEntity.remark = gson.toJson(param);

                            JumpUtil.jump(activity, jumpOpEntity, false);
                        }
                    }
                    break;
                }
                case 242:
                    // The 242 result is cast to a list of answers; a null or empty list toasts and
                    // stops, which also keeps the later division by list.size() above zero.
                    List<QUserAnswerEntity> list = (List<QUserAnswerEntity>) result.getT();
                    if (list == null || list.isEmpty()) {
                        activity.toast("数据错误，请重试");
                        return;
                    }
                    // Only if_right == 1 counts as correct; every other value counts toward
                    // wrong_count.
                    int rightCount = 0;
                    HandwritingScoreEntity entity = new HandwritingScoreEntity();
                    entity.homework_id = homeworkItem.homeworkId;
                    entity.resultList = new ArrayList<>();
                    for (QUserAnswerEntity answerEntity : list) {
                        HandwritingResultEntity resultEntity = new HandwritingResultEntity();
                        resultEntity.isCorrect = answerEntity.if_right == 1;
                        if (answerEntity.if_right == 1) {
                            rightCount++;
                        }
                        resultEntity.result = answerEntity.user_answer;
                        resultEntity.answer = answerEntity.word_content;
                        resultEntity.id = answerEntity.word_id;
                        entity.resultList.add(resultEntity);
                    }
                    entity.right_count = rightCount;
                    entity.wrong_count = list.size() - rightCount;
                    // Integer percentage truncated toward zero: 2 right out of 3 gives 200 / 3 =
                    // 66.
                    entity.score = rightCount * 100 / list.size();

                    HandwritingResultActivity.start(activity, entity, false, null);
                    break;
                case 244:
                    // The raw list goes unchanged to the writing screen, together with the item's
                    // homework and type ids.
                    ArrayList wordList = (ArrayList) result.getT();
                    if (wordList == null || wordList.isEmpty()) {
                        activity.toast("数据错误，请重试");
                        return;
                    }
                    WordHandwritingActivity.start(activity, wordList, homeworkItem.homeworkId, homeworkItem.itemTypeId);
                    break;
                case 722: //获取作业模块详情
                    CourseResourceEntity hCourseResourceEntity = (CourseResourceEntity) result.getT();
                    List<JsonEntity> hMaterialEntityList = hCourseResourceEntity == null ? null : hCourseResourceEntity.content;
                    // dealType 16 (TYPE_RECITE_RESULT) takes the retell path and 17 the recite
                    // path. Both need a first content entry with a non-empty paragraph_list,
                    // otherwise a toast shows and nothing opens.
                    if (homeworkItem.dealType == 16) {// 复述
                        StatisticsUtil.onRetellHomework();
                        if (hMaterialEntityList == null || hMaterialEntityList.size() <= 0 || hMaterialEntityList.get(0) == null || hMaterialEntityList.get(0).cn_content_resource == null || hMaterialEntityList.get(0).cn_content_resource.paragraph_list == null || hMaterialEntityList.get(0).cn_content_resource.paragraph_list.size() <= 0) {
                            ToastUtils.s(activity, "资源正在准备中");
                            return;
                        }
                        CnContentResourceBean hCnContentResourceBean2 = hCourseResourceEntity.content.get(0).cn_content_resource;
                        // module_id and oral_coefficient are copied from the outer entity onto the
                        // content bean before it is passed on.
                        hCnContentResourceBean2.module_id = hCourseResourceEntity.module_id;
                        hCnContentResourceBean2.oral_coefficient = hCourseResourceEntity.oral_coefficient;
                        List<ParagraphEntity> paragraphList = hMaterialEntityList.get(0).cn_content_resource.paragraph_list;
                        // Each paragraph without sentences gets a single sentence built from its
                        // own content, audio_url, type and sort, so every paragraph ends up with
                        // at least one sentence. The response beans are changed in place.
                        for (int j = 0; j < paragraphList.size(); j++) {
                            if (paragraphList.get(j).sentence_list == null || paragraphList.get(j).sentence_list.size() == 0) {//需要重新组装数据
                                paragraphList.get(j).sentence_list = new ArrayList<>();
                                SentenceEntity sentenceEntity = new SentenceEntity();
                                sentenceEntity.content = paragraphList.get(j).content;
                                sentenceEntity.audio_url = paragraphList.get(j).audio_url;
                                sentenceEntity.type = paragraphList.get(j).type;
                                sentenceEntity.sort = paragraphList.get(j).sort;
                                paragraphList.get(j).sentence_list.add(sentenceEntity);
                            }
                        }
                        // The prepared bean goes to the listening screen with mode 1 and the
                        // item's homework and type ids.
                        ListenToClassActivity.start(activity, hCnContentResourceBean2, 1, homeworkItem.homeworkId, homeworkItem.itemTypeId);
                    } else {//背诵
                        StatisticsUtil.onReciteHomework();
                        if (hMaterialEntityList == null || hMaterialEntityList.size() <= 0 || hMaterialEntityList.get(0) == null || hMaterialEntityList.get(0).cn_content_resource == null || hMaterialEntityList.get(0).cn_content_resource.paragraph_list == null || hMaterialEntityList.get(0).cn_content_resource.paragraph_list.size() <= 0) {
                            ToastUtils.s(activity, "资源正在准备中");
                            return;
                        }
                        CnContentResourceBean hCnContentResourceBean2 = hCourseResourceEntity.content.get(0).cn_content_resource;
                        hCnContentResourceBean2.module_id = hCourseResourceEntity.module_id;
                        hCnContentResourceBean2.oral_coefficient = hCourseResourceEntity.oral_coefficient;
                        // The recite screen gets the bean, the fixed arguments 2 and 1, and the
                        // item's homework and type ids; no paragraph repacking is done on this
                        // path.
                        ReciteArticleDetailActivity.start(activity, hCnContentResourceBean2, 2, 1, homeworkItem.homeworkId, homeworkItem.itemTypeId);
                    }
                    break;
            }
        } else {
            // Whenever getR() is false, for any request type, the server message is shown and no
            // screen opens.
            activity.toast(result.getMsg());
        }
    }
}
