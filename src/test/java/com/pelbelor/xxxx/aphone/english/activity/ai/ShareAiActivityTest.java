/*
 * Tests for ShareAiActivity, which shows an AiShareEntity as pageable poster styles and shares the
 * chosen one after downloading its images. open logs in, installs the user from request 2 and
 * fills the entity: a QR address, a page image on the test server, 12 questions and a correct rate
 * of 75. ShareAction.shared is static and lists what was handed over for sharing, so each test
 * empties it first and checks it afterwards.
 */
package com.pelbelor.xxxx.aphone.english.activity.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.ai.AiShareEntity;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class ShareAiActivityTest extends BackendTestBase {

    private ShareAiActivity open(String qrCode) {
        login("xiaoming", "123456");
        // The poster text and head image come from the logged-in user, so the user is installed
        // before the activity is built.
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
        AiShareEntity entity = new AiShareEntity();
        entity.qr_code_url = qrCode;
        entity.img_url = server.baseUrl() + "/files/book_page_5101.png";
        entity.question_num = 12;
        // The first style's text counts correct answers from these two values: 12 × 75 / 100 = 9,
        // the "9道" in the expected text.
        entity.correct_rate = 75;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareAiActivity.class).putExtra("AISHAREENTITY", entity);
        return Robolectric.buildActivity(ShareAiActivity.class, intent).setup().get();
    }

    /** 三种样式可选；分享前按顺序下载二维码、头像和作业图，下载失败时提示且不分享 */
    @Test
    public void stylesArePickedAndAFailedDownloadStopsTheShare() {
        ShareAction.shared.clear();
        // The server has no file at this QR address, so the first of the downloads fails.
        ShareAiActivity activity = open(server.baseUrl() + "/files/no_such_qrcode.png");
        ViewPager pager = activity.findViewById(R.id.vp_pager);
        TextView first = pager.getChildAt(0).findViewById(R.id.tv_share_content);
        assertEquals("王小明，今天又答对了9道英语题", first.getText().toString());

        activity.findViewById(R.id.iv_share_three).performClick();
        // The third style button pages to index 2.
        assertEquals(2, pager.getCurrentItem());
        activity.findViewById(R.id.tv_share_wx).performClick();
        // Downloads finish off the main path, so the test waits for the failure toast before
        // checking that nothing was shared.
        idleUntil(() -> "图片下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShareAction.shared.isEmpty());
    }

    /** 没有头像的用户：分享出的海报上画着默认头像 */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void posterOfAUserWithoutAvatarShowsTheDefaultHead() {
        // Native graphics mode gives bitmaps real pixels, which the colour scan below needs.
        ShareAction.shared.clear();
        ShareAiActivity activity = open(server.baseUrl() + "/files/book_page_5101.png");
        activity.findViewById(R.id.tv_share_wx).performClick();
        idleUntil(() -> !ShareAction.shared.isEmpty());
        // The poster is the bitmap in the first recorded share.
        Bitmap poster = ShareAction.shared.get(0).image.bitmap;
        Bitmap head = BitmapFactory.decodeResource(activity.getResources(), R.drawable.default_head);
        // The centre pixel of default_head is the colour searched for. The loops stop at the first
        // poster pixel with exactly that colour, so a match anywhere passes.
        int headColor = head.getPixel(head.getWidth() / 2, head.getHeight() / 2);
        boolean drawn = false;
        for (int y = 0; y < poster.getHeight() && !drawn; y++) {
            for (int x = 0; x < poster.getWidth() && !drawn; x++) {
                drawn = poster.getPixel(x, y) == headColor;
            }
        }
        assertTrue(drawn);
    }

    @Test
    public void missingImageAddressStopsTheShare() {
        ShareAction.shared.clear();
        // With an empty QR address, the failure toast is checked right after the click with no
        // wait, so the share is refused synchronously.
        ShareAiActivity activity = open("");
        activity.findViewById(R.id.iv_share_more).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(ShareAction.shared.isEmpty());
    }
}
