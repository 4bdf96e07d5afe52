/*
 * Tests HomeworkResourceLauncher.open, which picks a screen from a course resource's source number
 * and refuses items with a missing id, type or content. It runs against the test backend with a
 * signed-in user. Refusals show a toast or a dialog, and started screens are read from the host's
 * Robolectric shadow.
 */
package com.pelbelor.xxxx.aphone.util.homework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.pelbelor.fep.aphone.dao.LessonCacheManager;
import com.pelbelor.fep.aphone.entity.spoken.LessonSentenceEntity;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.activity.course.WatchQueActivity;
import com.pelbelor.xxxx.aphone.english.activity.dubbing.UserDubActivity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.JsonEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeworkResourceLauncherTest extends BackendTestBase {
    private BaseActivity host;
    private HomeworkResourceLauncher launcher;

    @Before
    public void signIn() {
        login("xiaoming", "123456");
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        launcher = new HomeworkResourceLauncher(host);
    }

    /**
     * Builds a resource with valid homework, catalog and module ids and no content; source picks
     * the screen and score is its result.
     */
    private static CourseResourceEntity resource(int source, int score) {
        CourseResourceEntity resource = new CourseResourceEntity();
        resource.homework_id = 9001;
        resource.catalog_id = 401;
        resource.module_id = 8102;
        resource.source = source;
        resource.score = score;
        resource.title = "Watch and answer";
        return resource;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call reports only what was
     * started since the previous call, or null.
     */
    private String opened() {
        Intent next = shadowOf(host).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void itemOpensTheScreenItsSourceNames() {
        CourseResourceEntity watch = resource(2, -1);
        launcher.open(watch);
        // 服务器没给 content：关卡资源不存在，不进界面
        assertEquals("关卡资源不存在", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        assertEquals(null, opened());
        // Any content list, even an empty one, is enough for source 2 to open its screen.
        watch.content = new ArrayList<>();
        launcher.open(watch);
        assertEquals(WatchQueActivity.class.getName(), opened());
        // Source 9 with a score opens the dubbing screen directly.
        launcher.open(resource(9, 8000));
        assertEquals(UserDubActivity.class.getName(), opened());
    }

    @Test
    public void aReadingDoneWithoutContentOpensNothing() {
        // Source 7 with a score but no content toasts instead of opening.
        launcher.open(resource(7, 80));
        assertEquals("资源正在准备中", ShadowToast.getTextOfLatestToast());
        assertEquals(null, opened());
    }

    @Test
    public void brokenItemsAreRefused() {
        // Each item below breaks one field, so each toast belongs to one check: module id 0, then
        // homework id 0, then source 0.
        CourseResourceEntity noModule = resource(2, -1);
        noModule.module_id = 0;
        launcher.open(noModule);
        assertEquals("节点数据不存在", ShadowToast.getTextOfLatestToast());
        CourseResourceEntity noHomework = resource(2, -1);
        noHomework.homework_id = 0;
        launcher.open(noHomework);
        assertEquals("作业数据错误", ShadowToast.getTextOfLatestToast());
        launcher.open(resource(0, -1));
        assertEquals("节点类型错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, opened());
    }

    @Test
    public void lessonSentencesAreTidiedAndStoredBeforeTheirAudioIsFetched() {
        // Source 6 takes its lesson and material ids from the first content entry.
        CourseResourceEntity lesson = resource(6, -1);
        JsonEntity content = new JsonEntity();
        content.lesson_id = 1101;
        content.material_id = 701;
        lesson.content = new ArrayList<>();
        lesson.content.add(content);
        launcher.open(lesson);
        // The audio download fails in this set-up and toasts; the wait ends there, and by then the
        // sentences must already be in LessonCacheManager, two of them with tidied English text.
        idleUntil(() -> "下载资源失败，请检查您的网络".equals(ShadowToast.getTextOfLatestToast()));
        List<LessonSentenceEntity> stored = LessonCacheManager.getInstance().queryByLessonId(1101);
        assertEquals(2, stored.size());
        assertEquals("Hello, I'm Sam.", stored.get(0).english_text);
        assertEquals("Nice to meet you!", stored.get(1).english_text);
    }
}
