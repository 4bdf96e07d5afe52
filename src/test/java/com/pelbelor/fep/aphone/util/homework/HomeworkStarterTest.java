/*
 * Checks how HomeworkStarter.startHomework turns a HomeworkCardEntity into the next screen, based
 * on the card's type, score and isNewHomework flag and on the entity it carries. signIn logs in to
 * the test backend, registers the user returned by request 2, and builds a bare BaseActivity as
 * host. card() fills only the fields the starter reads, and opened() waits for the started intent
 * and consumes it. Some tests first seed state, either rounds saved through request 249 or a
 * cached recite string, to steer the starter into one branch.
 */
package com.pelbelor.fep.aphone.util.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelbelor.fep.aphone.activity.study.HomeworkReadBookActivity;
import com.pelbelor.fep.aphone.activity.study.HomeworkReciteBookActivity;
import com.pelbelor.fep.aphone.activity.study.LessonHomeworkResultActivity;
import com.pelbelor.fep.aphone.activity.study.NewReadBookHomeworkActivity;
import com.pelbelor.fep.aphone.entity.HomeworkCardEntity;
import com.pelbelor.fep.aphone.entity.HomeworkType;
import com.pelbelor.fep.aphone.entity.ReadTextEntity;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.english.activity.study.CatalogHomeworkActivity;
import com.pelbelor.xxxx.aphone.english.activity.study.HandwritingResultActivity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseCatalogEntity;
import com.pelbelor.xxxx.aphone.entity.HandwritingScoreEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zhl.common.base.BaseActivity;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;
import zhl.common.utils.CacheUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeworkStarterTest extends BackendTestBase {
    private BaseActivity host;
    /**
     * JUnit makes a fresh test instance for each test method, so every test gets its own starter.
     */
    private final HomeworkStarter starter = new HomeworkStarter();

    @Before
    public void signIn() {
        login("xiaoming", "123456");
        // The user from request 2 is registered as the logged-in user before the host exists, so
        // the starter runs as a signed-in user.
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private static HomeworkCardEntity card(HomeworkType type, int homeworkId, int score, Object entity) {
        HomeworkCardEntity card = new HomeworkCardEntity();
        card.type = type;
        card.homeworkId = homeworkId;
        card.score = score;
        card.homeworkEntity = entity;
        return card;
    }

    private Intent opened() {
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void eachCardOpensItsScreen() {
        CourseCatalogEntity catalog = new CourseCatalogEntity();
        catalog.catalog_id = 401;
        // For a PRE card the starter copies the card's homework id into the catalog and sets
        // course_type to 2 before sending it as KEY_CATALOG, as the checks on sent show (9001 and
        // 2).
        starter.startHomework(host, card(HomeworkType.PRE, 9001, -1, catalog));
        Intent intent = opened();
        assertEquals(CatalogHomeworkActivity.class.getName(), intent.getComponent().getClassName());
        CourseCatalogEntity sent = (CourseCatalogEntity) intent.getSerializableExtra("KEY_CATALOG");
        assertEquals(9001, sent.homework_id);
        assertEquals(2, sent.course_type);

        HomeworkCardEntity read = card(HomeworkType.READ_BOOK, 9005, -1, new ReadTextEntity());
        // With isNewHomework 1 and score -1 the new reading screen opens; the same card with score
        // 90 counts as done and opens the result screen instead.
        read.isNewHomework = 1;
        starter.startHomework(host, read);
        assertEquals(NewReadBookHomeworkActivity.class.getName(), opened().getComponent().getClassName());
        read.score = 90;
        starter.startHomework(host, read);
        assertEquals(LessonHomeworkResultActivity.class.getName(), opened().getComponent().getClassName());
    }

    @Test
    public void aDoneLessonHomeworkShowsTheAverageOfItsSavedRounds() {
        ReadTextEntity round = new ReadTextEntity();
        round.homework_id = 9005;
        round.lesson_id = 1201;
        round.score = 80;
        // Two rounds are saved for homework 9005, lesson 1201, with scores 80 and 90; the same
        // object is reused, so only its score changes between sends. Their average, (80 + 90) / 2,
        // is 85.
        ok(RequestFactory.create(249, round));
        round.score = 90;
        ok(RequestFactory.create(249, round));

        ReadTextEntity text = new ReadTextEntity();
        text.lesson_id = 1201;
        HomeworkCardEntity read = card(HomeworkType.READ_BOOK, 9005, 85, text);
        read.isNewHomework = 1;
        starter.startHomework(host, read);
        // The result screen is built from the intent the starter sent, so it reads the same extras
        // as in the app; its score text appears only after loading, hence the wait on the decor
        // view's texts.
        LessonHomeworkResultActivity result = Robolectric.buildActivity(LessonHomeworkResultActivity.class, opened()).setup().get();
        idleUntil(() -> shownTexts(result.getWindow().getDecorView()).contains("85分"));
    }

    @Test
    public void oldReciteHomeworkResumesWhenPagesAreLeft() {
        // A cached string under the key "9006_recite" marks saved recite progress, and with it
        // present the old recite screen opens with finished set to false.
        CacheUtils.putString(host, "9006_recite", "3,a");
        starter.startHomework(host, card(HomeworkType.RECITE_BOOK, 9006, -1, new ReadTextEntity()));
        Intent intent = opened();
        assertEquals(HomeworkReciteBookActivity.class.getName(), intent.getComponent().getClassName());
        // getBooleanExtra defaults to true here, so this check fails both when the extra is
        // missing and when it is true; it passes only when the starter sent false.
        assertFalse(intent.getBooleanExtra("finished", true));
    }

    @Test
    public void oldReadHomeworkStartsOnItsFirstAttempt() {
        // No progress is cached for 9007 and isNewHomework is left unset, so a READ_BOOK card
        // opens the old reading screen.
        starter.startHomework(host, card(HomeworkType.READ_BOOK, 9007, -1, new ReadTextEntity()));
        Intent intent = opened();
        assertEquals(HomeworkReadBookActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.getBooleanExtra("finished", true));
    }

    @Test
    public void handwritingResultIsScoredAndAMissingOneIsReported() {
        // WRITE_WORD cards carry no entity: the card's score 66 reaches the result screen inside a
        // HandwritingScoreEntity extra.
        starter.startHomework(host, card(HomeworkType.WRITE_WORD, 9002, 66, null));
        Intent intent = opened();
        assertEquals(HandwritingResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(66, ((HandwritingScoreEntity) intent.getSerializableExtra("score")).score);

        // Homework 9999 has no handwriting result on the backend, so the starter shows a toast
        // instead of a screen.
        starter.startHomework(host, card(HomeworkType.WRITE_WORD, 9999, 50, null));
        idleUntil(() -> "数据错误，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
