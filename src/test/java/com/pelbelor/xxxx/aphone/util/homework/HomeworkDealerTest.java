/*
 * Robolectric tests of HomeworkDealer, which turns a homework item into the screen that shows it.
 * Each test logs in, sets the app user from request 2, builds a BaseActivity host, and uses a new
 * dealer with subjectId 2. Started screens are read from the host's shadow, and deal types that
 * load data first are waited on with waitForScreen. After each test an AiCourseEndEvent is posted
 * on EventBus.
 */
package com.pelbelor.xxxx.aphone.util.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelbelor.recite_article_lib.entity.CnContentResourceBean;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.chinese.activity.recite.ListenToClassActivity;
import com.pelbelor.xxxx.aphone.common.entity.HomeworkItemCommonEntity;
import com.pelbelor.xxxx.aphone.english.activity.study.CatalogHomeworkActivity;
import com.pelbelor.xxxx.aphone.english.activity.study.HandwritingResultActivity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseCatalogEntity;
import com.pelbelor.xxxx.aphone.entity.HandwritingScoreEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import event.AiCourseEndEvent;
import zhl.common.base.BaseActivity;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class HomeworkDealerTest extends BackendTestBase {
    private BaseActivity host;
    private HomeworkDealer dealer;

    @Before
    public void signIn() {
        login("xiaoming", "123456");
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        dealer = new HomeworkDealer();
        // The dealer copies this subject id into the catalog entity it builds for unit homework.
        dealer.subjectId = 2;
    }

    @After
    public void release() {
        EventBus.getDefault().post(new AiCourseEndEvent());
    }

    /**
     * Every item built here has item type 3; callers choose only the deal type, homework id and
     * score.
     */
    private static HomeworkItemCommonEntity item(int dealType, int homeworkId, int score) {
        HomeworkItemCommonEntity item = new HomeworkItemCommonEntity();
        item.dealType = dealType;
        item.homeworkId = homeworkId;
        item.score = score;
        item.itemTypeId = 3;
        item.itemTypeName = "单元作业";
        return item;
    }

    /**
     * peek leaves the intent queued, and getNextStartedActivity then removes and returns it, so a
     * later call sees only newer starts.
     */
    private Intent waitForScreen() {
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void unitHomeworkOpensItsCatalog() {
        HomeworkItemCommonEntity unit = item(1, 9001, -1);
        unit.catalogId = 401;
        unit.catalogEnName = "Unit 4 Words";
        // Deal type 1 starts the catalog screen right away and returns non-null, so this test
        // reads the intent without waiting.
        assertNotNull(dealer.dealHomework(host, unit, 0));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CatalogHomeworkActivity.class.getName(), intent.getComponent().getClassName());
        // The catalog entity combines the item's homework and catalog ids with the dealer's
        // subjectId.
        CourseCatalogEntity catalog = (CourseCatalogEntity) intent.getSerializableExtra("KEY_CATALOG");
        assertEquals(9001, catalog.homework_id);
        assertEquals(401, catalog.catalog_id);
        assertEquals(2, catalog.subject_id);
    }

    @Test
    public void doneHandwritingShowsItsScore() {
        // Deal type 4 loads the result before opening a screen. The right and wrong counts 2 and 1
        // are not set on the item, so they come from the loaded result, while 66 is the item's own
        // score.
        dealer.dealHomework(host, item(4, 9002, 66), 0);
        Intent intent = waitForScreen();
        assertEquals(HandwritingResultActivity.class.getName(), intent.getComponent().getClassName());
        HandwritingScoreEntity score = (HandwritingScoreEntity) intent.getSerializableExtra("score");
        assertEquals(2, score.right_count);
        assertEquals(1, score.wrong_count);
        assertEquals(66, score.score);
    }

    @Test
    public void retellingGivesEveryParagraphASentence() {
        HomeworkItemCommonEntity retell = item(HomeworkDealer.TYPE_RECITE_RESULT, 9003, -1);
        retell.module_id = 8201;
        // Retelling returns null, and ListenToClassActivity opens only after the article for
        // module_id has loaded.
        assertNull(dealer.dealHomework(host, retell, 0));
        Intent intent = waitForScreen();
        assertEquals(ListenToClassActivity.class.getName(), intent.getComponent().getClassName());
        CnContentResourceBean article = (CnContentResourceBean) intent.getSerializableExtra("article");
        assertEquals(8201, article.module_id);
        assertEquals("床前明月光，疑是地上霜。", article.paragraph_list.get(0).sentence_list.get(0).content);
        // The second paragraph must carry two sentences, not an empty list.
        assertEquals(2, article.paragraph_list.get(1).sentence_list.size());
    }

    @Test
    public void unpreparedOrUnsupportedHomeworkOpensNothing() {
        HomeworkItemCommonEntity recite = item(HomeworkDealer.TYPE_RECITE_CHECK, 9003, -1);
        recite.module_id = 8202;
        // Module 8202 is not ready, so only a toast follows.
        dealer.dealHomework(host, recite, 0);
        idleUntil(() -> "资源正在准备中".equals(ShadowToast.getTextOfLatestToast()));
        dealer.dealHomework(host, item(HomeworkDealer.TYPE_RESULT_UNSUPPORTED, 9004, 80), 0);
        // The unsupported result type toasts at once, and neither item starts a screen.
        assertEquals("暂不支持作业结果查看", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aDealerThatLaunchesNoAiCourseIsNotHeldByEventBus() {
        dealer.dealHomework(host, item(1, 9001, -1), 0);
        // EventBus holds registered subscribers strongly. Unit homework starts no AI course, so
        // the dealer must not be left registered.
        assertFalse(EventBus.getDefault().isRegistered(dealer));
    }
}
