/*
 * Robolectric tests for DianduPkDialog, where the user reads a sentence aloud against a rival's
 * stored score. signIn logs in through BackendTestBase and stores the user from the
 * RequestFactory.create(2) result as the app's logged-in user. It also gives every media source a
 * fake length and grants audio recording, so the recorder can start. readAgainst opens the dialog
 * for one page, checks the starting labels and the drawn default rival avatar, then taps the
 * recorder twice. The two tests compare the resulting score of 94 with one rival score that should
 * lose and one that should win.
 */
package com.pelbelor.xxxx.aphone.english.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.PK.ClickPkUserEntity;
import com.pelbelor.xxxx.aphone.entity.BookPageDataEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DianduPkDialogTest extends BackendTestBase {

    @Before
    public void signIn() {
        login("xiaoming", "123456");
        OwnApplicationLike.loginUser((UserEntity) ((AbsResult) send(RequestFactory.create(2))).getT());
        // Every media source reports a 3000 ms duration with no prepare delay, so neither the
        // rival's audio URL nor a recording needs a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Without this grant the recorder click would have no permission to record.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** 录一遍 "I like apples"，对手得分 rivalScore；返回对话框的视图 */
    private View readAgainst(int rivalScore) {
        BookPageDataEntity page = new BookPageDataEntity();
        page.id = 7;
        page.audio_id = 3;
        page.english_text = "I like apples";
        page.period = 1;
        ClickPkUserEntity rival = new ClickPkUserEntity();
        rival.pk_id = 9;
        rival.pk_score = rivalScore;
        rival.pk_user_type = 1;
        rival.pk_audio_url = "https://res.example/pk/9.mp3";
        rival.pk_user_name = "Lily";

        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        DianduPkDialog dialog = DianduPkDialog.newInstance(41, page, rival);
        dialog.show(activity.getSupportFragmentManager(), "pk");
        // Idling runs the show transaction before the dialog's window is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getDialog().getWindow().getDecorView();
        assertEquals("I like apples", text(root, R.id.tv_pk_text));
        assertEquals("王小明", text(root, R.id.tv_name_self));
        assertEquals("Lily", text(root, R.id.tv_name_rival));
        assertEquals("请点击开始", text(root, R.id.tv_record));
        // 对手没有头像：画出默认头像
        ImageView rivalAvatar = root.findViewById(R.id.iv_avatar_rival);
        // The avatar image is set asynchronously, so the test waits for a drawable before drawing
        // it.
        idleUntil(() -> rivalAvatar.getDrawable() != null);
        // The ImageView is drawn into an ARGB bitmap, and the centre pixel must not be fully
        // transparent; real pixels exist only because the class runs in NATIVE graphics mode.
        Bitmap drawn = Bitmap.createBitmap(rivalAvatar.getWidth(), rivalAvatar.getHeight(), Bitmap.Config.ARGB_8888);
        rivalAvatar.draw(new Canvas(drawn));
        assertNotEquals(0, Color.alpha(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)));

        // The first tap starts recording and switches the prompt to the end label. The second tap
        // stops it, and the idle after it lets the score come back.
        root.findViewById(R.id.rv_recorder).performClick();
        assertEquals("请点击结束", text(root, R.id.tv_record));
        root.findViewById(R.id.rv_recorder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return root;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aHigherScoreWinsAndEarnsCoins() {
        View root = readAgainst(8000);
        // 替身评测：I 100、like 96、apples 88，平均 94
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_pk_score).getVisibility());
        assertEquals("94", text(root, R.id.tv_score));
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_crown_self).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_win_next).getVisibility());
        // The coin label appears after a delay, so the test waits for it to become visible before
        // reading the "+1" text.
        idleUntil(() -> root.findViewById(R.id.tv_add_money).getVisibility() == View.VISIBLE);
        assertEquals("+1智慧币", text(root, R.id.tv_add_money));
        // 非会员：原文后加会员标记，点它去开通
        assertTrue(root.findViewById(R.id.tv_pk_text).hasOnClickListeners());
    }

    @Test
    public void aLowerScoreLosesWithoutCoinsAndCanTryAgain() {
        // The rival wins here. The rival's crown shows, and the own crown is INVISIBLE rather than
        // GONE.
        View root = readAgainst(9900);
        assertEquals("94", text(root, R.id.tv_score));
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_crown_rival).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.iv_crown_self).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_lose_next).getVisibility());
        // This extra idle lets any delayed coin update run; the label must still be INVISIBLE, so
        // a loss earns nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, root.findViewById(R.id.tv_add_money).getVisibility());

        // The lose-next button returns to the recording panel with the same sentence, so the user
        // can try again.
        root.findViewById(R.id.tv_lose_next).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_record).getVisibility());
        assertEquals("I like apples", text(root, R.id.tv_pk_text));
    }
}
