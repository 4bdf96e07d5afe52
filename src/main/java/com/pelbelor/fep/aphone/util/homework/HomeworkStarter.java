/*
 * Routes a homework card to the screen that starts or reviews it. The choice depends on the card's
 * type, whether it is a new-style homework, whether it already has a score, and, for older read
 * and recite work, a progress record kept in the cache. Most branches copy the card's homework id
 * and a fixed course or read type onto the card's entity and open an activity directly.
 * Handwritten-word homework instead shows a loading indicator and sends a request with this object
 * as the callback, so onSuccess or onFailure later hides the indicator and opens the result or
 * practice screen. Those callbacks rely on the card and activity stored by startHomework, so
 * startHomework must run first.
 */
package com.pelbelor.fep.aphone.util.homework;

import android.text.TextUtils;

import com.pelbelor.xxxx.aphone.english.activity.dubbing.DubActivity;
import com.pelbelor.xxxx.aphone.english.activity.dubbing.UserDubActivity;
import com.pelbelor.xxxx.aphone.english.activity.study.CatalogHomeworkActivity;
import com.pelbelor.fep.aphone.activity.study.HandwritingHomeworkActivity;
import com.pelbelor.xxxx.aphone.english.activity.study.HandwritingResultActivity;
import com.pelbelor.fep.aphone.activity.study.HomeworkReadBookActivity;
import com.pelbelor.fep.aphone.activity.study.HomeworkReciteBookActivity;
import com.pelbelor.fep.aphone.activity.study.LessonHomeworkResultActivity;
import com.pelbelor.fep.aphone.activity.study.NewReadBookHomeworkActivity;
import com.pelbelor.fep.aphone.activity.study.NewReciteBookHomeworkActivity;
import com.pelbelor.xxxx.aphone.english.activity.study.UnitWordsActivity;
import com.pelbelor.xxxx.aphone.english.activity.study.WordHandwritingActivity;
import com.pelbelor.fep.aphone.config.HomeworkType2;
import com.pelbelor.fep.aphone.entity.DubHomeworkEntity;
import com.pelbelor.xxxx.aphone.entity.HandwritingResultEntity;
import com.pelbelor.xxxx.aphone.entity.HandwritingScoreEntity;
import com.pelbelor.fep.aphone.entity.HomeworkCardEntity;
import com.pelbelor.fep.aphone.entity.HomeworkType;
import com.pelbelor.fep.aphone.entity.ReadTextEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseCatalogEntity;
import com.pelbelor.fep.aphone.entity.question.PaperEntity;
import com.pelbelor.xxxx.aphone.english.entity.question.QUserAnswerEntity;
import zhl.common.utils.CacheUtils;
import com.pelbelor.fep.aphone.util.question.HomeworkLauncher;

import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestManager;
import zhl.common.request.RequestFactory;

/**
 * Description:作业启动器
 *
 */
public class HomeworkStarter implements RequestCallback {

    /**
     * Card from the latest startHomework call; onSuccess reads its homework id, so a second call
     * before a reply arrives makes that reply use the newer card.
     */
    private HomeworkCardEntity homeworkCard;
    /**
     * Activity that receives the loading, toast and navigation calls made from the request
     * callbacks.
     */
    private BaseActivity activity;

    /**
     * 开始作业
     */
    public void startHomework(BaseActivity activity, HomeworkCardEntity element){
        homeworkCard = element;
        this.activity = activity;
        // Types with no case here start nothing. Each cast below assumes homeworkEntity has the
        // class matching the type; a mismatch throws ClassCastException.
        switch (element.type){
            case MORNING:
                // The four catalog cases differ only in the course_type written before opening the
                // same catalog screen: 1, 2, 3 and 5 respectively.
                CourseCatalogEntity morningCatalog = (CourseCatalogEntity)element.homeworkEntity;
                morningCatalog.homework_id = element.homeworkId;
                morningCatalog.course_type = 1;
                CatalogHomeworkActivity.start(activity, morningCatalog);
                break;
            case PRE:
                CourseCatalogEntity preCatalog = (CourseCatalogEntity)element.homeworkEntity;
                preCatalog.homework_id = element.homeworkId;
                preCatalog.course_type = 2;
                CatalogHomeworkActivity.start(activity, preCatalog);
                break;
            case AFTER:
                CourseCatalogEntity afterCatalog = (CourseCatalogEntity)element.homeworkEntity;
                afterCatalog.homework_id = element.homeworkId;
                afterCatalog.course_type = 3;
                CatalogHomeworkActivity.start(activity, afterCatalog);
                break;
            case GRAMMAR:
                CourseCatalogEntity grammarCatalog = (CourseCatalogEntity)element.homeworkEntity;
                grammarCatalog.homework_id = element.homeworkId;
                grammarCatalog.course_type = 5;
                CatalogHomeworkActivity.start(activity, grammarCatalog);
                break;
            case READ_BOOK:
                ReadTextEntity readBookEntity = (ReadTextEntity)element.homeworkEntity;
                readBookEntity.homework_id = element.homeworkId;
                readBookEntity.read_type = 1;
                // The flag is copied onto the entity so that whichever screen opens below receives
                // the same value that was used for routing here.
                readBookEntity.is_new_homework = element.isNewHomework;

                //新作业跳转
                if(element.isNewHomework == 1){
                    // A score of 0 or more routes to the result screen; -1 or lower opens the
                    // homework itself.
                    if(element.score > -1){
                        //跳转到结果页面
                        LessonHomeworkResultActivity.start(activity, readBookEntity);
                    }else {
                        NewReadBookHomeworkActivity.start(activity, readBookEntity);
                    }
                }else {//旧作业跳转
                    if(element.score > -1){
                        // Old-style homework that has a score opens the reading screen with the
                        // boolean argument true, skipping the cache check.
                        HomeworkReadBookActivity.start(activity, readBookEntity,readBookEntity.homework_id,true,readBookEntity.grade_id,readBookEntity.term);
                    }else {
                        // Without a score, a cached record keyed by the homework id plus "_read"
                        // decides the boolean argument; a missing record yields the empty default.
                        String record = CacheUtils.getStringOrDefault(activity, element.homeworkId + "_read", "");
                        if(!TextUtils.isEmpty(record)){
                            String[] strArray = record.split(",");
                            // Splitting drops trailing empty fields, so a record of only commas
                            // gives zero fields and lands in the true branch.
                            if(strArray.length > 0){
                                // The first field is a page count and each later field is one more
                                // entry: "3,a" gives 2 fields and 1 < 2, so false; "3,a,b" gives 3
                                // fields and 2 < 2 fails, so true.
                                int pageCount = Integer.parseInt(strArray[0]);
                                // A page count of 1 or less opens with true whatever entries
                                // follow.
                                if(pageCount > 1){
                                    if(strArray.length - 1 < pageCount - 1){
                                        HomeworkReadBookActivity.start(activity, readBookEntity,readBookEntity.homework_id,false,readBookEntity.grade_id,readBookEntity.term);
                                        // Returning here leaves startHomework entirely; since
                                        // nothing follows the switch, this acts like the break.
                                        return;
                                    }

                                    HomeworkReadBookActivity.start(activity, readBookEntity,readBookEntity.homework_id,true,readBookEntity.grade_id,readBookEntity.term);
                                }else {
                                    HomeworkReadBookActivity.start(activity, readBookEntity,readBookEntity.homework_id,true,readBookEntity.grade_id,readBookEntity.term);
                                }
                            }else {
                                HomeworkReadBookActivity.start(activity, readBookEntity,readBookEntity.homework_id,true,readBookEntity.grade_id,readBookEntity.term);
                            }
                        }else {
                            // No cached record at all opens the reading screen with false.
                            HomeworkReadBookActivity.start(activity, readBookEntity,readBookEntity.homework_id,false,readBookEntity.grade_id,readBookEntity.term);
                        }
                    }
                }

                break;
            case RECITE_BOOK:
                // Same routing as READ_BOOK, but with read_type 2, the recite screens and a cache
                // key ending in "_recite".
                ReadTextEntity reciteBookEntity = (ReadTextEntity)element.homeworkEntity;
                reciteBookEntity.homework_id = element.homeworkId;
                reciteBookEntity.read_type = 2;
                reciteBookEntity.is_new_homework = element.isNewHomework;

                //新作业跳转
                if(element.isNewHomework == 1){
                    if(element.score > -1){
                        //跳转到结果页面
                        LessonHomeworkResultActivity.start(activity, reciteBookEntity);
                    }else {
                        NewReciteBookHomeworkActivity.start(activity, reciteBookEntity);
                    }
                }else {//旧作业跳转
                    if(element.score > -1){
                        HomeworkReciteBookActivity.start(activity, reciteBookEntity,reciteBookEntity.homework_id,true,reciteBookEntity.grade_id,reciteBookEntity.term);
                    }else {
                        String record = CacheUtils.getStringOrDefault(activity, element.homeworkId + "_recite", "");
                        if(!TextUtils.isEmpty(record)){
                            String[] strArray = record.split(",");
                            if(strArray.length > 0){
                                int pageCount = Integer.parseInt(strArray[0]);
                                if(pageCount > 1){
                                    if(strArray.length - 1 < pageCount - 1){
                                        HomeworkReciteBookActivity.start(activity, reciteBookEntity,reciteBookEntity.homework_id,false,reciteBookEntity.grade_id,reciteBookEntity.term);
                                        return;
                                    }
                                    HomeworkReciteBookActivity.start(activity, reciteBookEntity,reciteBookEntity.homework_id,true,reciteBookEntity.grade_id,reciteBookEntity.term);
                                }else {
                                    HomeworkReciteBookActivity.start(activity, reciteBookEntity,reciteBookEntity.homework_id,true,reciteBookEntity.grade_id,reciteBookEntity.term);
                                }
                            }else {
                                HomeworkReciteBookActivity.start(activity, reciteBookEntity,reciteBookEntity.homework_id,true,reciteBookEntity.grade_id,reciteBookEntity.term);
                            }
                        }else {
                            HomeworkReciteBookActivity.start(activity, reciteBookEntity,reciteBookEntity.homework_id,false,reciteBookEntity.grade_id,reciteBookEntity.term);
                        }
                    }
                }
                break;
            case EXERCISE:
            case EXAM:
                // Exercise and exam both build a paper with the same HomeworkType2 value; the type
                // field copied from the card is what tells them apart.
                PaperEntity paperEntity = new PaperEntity(HomeworkType2.Homework_Exercise, element.homeworkId, element.score);
                paperEntity.is_new_homework = element.isNewHomework;
                paperEntity.type = element.type;
                paperEntity.score = element.score;
                if(element.score > -1){
                    // Only EXERCISE and EXAM reach this case, so examType always ends as 2 or 3,
                    // never the -1 default.
                    int examType = -1;
                    if(element.type == HomeworkType.EXERCISE){
                        examType = 2;
                    }else if(element.type == HomeworkType.EXAM){
                        examType = 3;
                    }
                    //跳转到结果页面
                    HomeworkLauncher.showPaperResult(activity, paperEntity, 0, examType);
                }else {
                    // Unscored papers start with the card's question ids; the last argument is
                    // passed as null.
                    HomeworkLauncher.startPaper(activity, paperEntity, element.questionGuIds, null);
                }
                break;
            case RECITE_WORD:
                UnitWordsActivity.start(activity, element);
                break;
            case WRITE_WORD:
                // Both branches leave the loading indicator on until onSuccess or onFailure hides
                // it; the request type number chosen here selects which onSuccess branch handles
                // the reply.
                if(element.score > -1){
                    //跳转到结果页面
                    activity.showLoading();
                    // Scored work: request 242 with the homework id fetches the stored answers,
                    // from which onSuccess rebuilds a result.
                    Request2 request = RequestFactory.create(242, element.homeworkId);
                    RequestManager.execute(request, this);
                }else {
                    activity.showLoading();
                    // Unscored work: request 244 with the card's word ids wrapped in an Object
                    // array fetches the words to practise.
                    Request2 request = RequestFactory.create(244, new Object[]{element.wordIds});
                    RequestManager.execute(request, this);
                }
                break;
            case DUB:
                DubHomeworkEntity homeworkEntity = (DubHomeworkEntity)element.homeworkEntity;
                // A dubId of 0 starts a fresh dub from a catalog built from the dub entity's
                // fields with course_type 7; any other id opens that existing user dub.
                if(element.dubId == 0){
                    CourseCatalogEntity catalog = new CourseCatalogEntity();
                    catalog.catalog_id = homeworkEntity.catalog_id;
                    catalog.homework_id = element.homeworkId;
                    catalog.course_type = 7;
                    catalog.catalog_en_text = homeworkEntity.catalog_en_text;
                    catalog.catalog_zh_text = homeworkEntity.catalog_zh_text;
                    catalog.image_url = homeworkEntity.cover_image_url;
                    DubActivity.start(activity, catalog);
                }else {
                    UserDubActivity.start(activity, element.dubId, element.homeworkId);
                }
                break;
            case HANDWRITING:
                HandwritingHomeworkActivity.start(activity, element);
                break;
        }
    }

    @Override
    public void onSuccess(Request2 req, AbsResult config) {
        // The indicator is hidden before anything else so it goes away on every reply, including
        // unsuccessful ones and unknown request types.
        activity.hideLoading();
        if(config.isSuccess()){
            // Request types other than 242 and 244 do nothing beyond hiding the indicator.
            switch (req.getType()) {
                case 242: {
                    // 跳转到作业结果
                    List<QUserAnswerEntity> resultArray = (List<QUserAnswerEntity>) config.getData();
                    // The non-empty check also keeps the score division below from dividing by
                    // zero.
                    if (resultArray != null && !resultArray.isEmpty()) {
                        HandwritingScoreEntity resultEntity = new HandwritingScoreEntity();
                        resultEntity.homework_id = homeworkCard.homeworkId;
                        resultEntity.resultList = new ArrayList<>();
                        int rightCount = 0;
                        for (QUserAnswerEntity aResultArray : resultArray) {
                            HandwritingResultEntity result = new HandwritingResultEntity();
                            // An answer counts as correct only when if_right is exactly 1; any
                            // other value counts as wrong.
                            result.isCorrect = aResultArray.if_right == 1;
                            if (aResultArray.if_right == 1) {
                                rightCount++;
                            }
                            result.result = aResultArray.user_answer;
                            result.answer = aResultArray.word_content;
                            result.id = aResultArray.word_id;
                            resultEntity.resultList.add(result);
                        }
                        resultEntity.right_count = rightCount;
                        resultEntity.wrong_count = resultArray.size() - rightCount;
                        // Integer percentage rounded down: 7 right out of 9 gives 700 / 9 = 77,
                        // with wrong_count 2.
                        resultEntity.score = rightCount * 100 / resultArray.size();
                        HandwritingResultActivity.start(activity, resultEntity, false, null);
                    } else {
                        activity.showToast("数据错误，请重试");
                    }
                }
                    break;
                case 244: {
                    // The raw list goes straight to the handwriting practice screen, together with
                    // the homework id of the stored card.
                    ArrayList entityList = (ArrayList) config.getData();
                    if (entityList != null && !entityList.isEmpty()) {
                        WordHandwritingActivity.start(activity, entityList, homeworkCard.homeworkId);
                    } else {
                        activity.showToast("数据错误，请重试");
                    }
                }
                    break;
            }
        }else {
            // A reply that arrives but reports failure shows the result's own message, and no
            // screen opens.
            activity.showToast(config.getMessage());
        }
    }

    @Override
    public void onFailure(Request2 req, String message) {
        // On failure the indicator is hidden and the given message shown; the user stays on the
        // current screen.
        activity.hideLoading();
        activity.showToast(message);
    }

}
