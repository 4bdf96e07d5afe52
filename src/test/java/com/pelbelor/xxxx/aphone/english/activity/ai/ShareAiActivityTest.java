package com.pelbelor.xxxx.aphone.english.activity.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class ShareAiActivityTest extends BackendTestBase {

    private ShareAiActivity open(String qrCode) {
        login("xiaoming", "123456");
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
        AiShareEntity entity = new AiShareEntity();
        entity.qr_code_url = qrCode;
        entity.img_url = server.baseUrl() + "/files/homework.png";
        entity.question_num = 12;
        entity.correct_rate = 75;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareAiActivity.class).putExtra("AISHAREENTITY", entity);
        return Robolectric.buildActivity(ShareAiActivity.class, intent).setup().get();
    }

    /** 三种样式可选；分享前按顺序下载二维码、头像和作业图，下载失败时提示且不分享 */
    @Test
    public void stylesArePickedAndAFailedDownloadStopsTheShare() {
        ShareAction.shared.clear();
        ShareAiActivity activity = open(server.baseUrl() + "/files/no_such_qrcode.png");
        ViewPager pager = activity.findViewById(R.id.vp_pager);
        TextView first = pager.getChildAt(0).findViewById(R.id.tv_share_content);
        assertEquals("王小明，今天又答对了9道英语题", first.getText().toString());

        activity.findViewById(R.id.iv_share_three).performClick();
        assertEquals(2, pager.getCurrentItem());
        activity.findViewById(R.id.tv_share_wx).performClick();
        idleUntil(() -> "图片下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShareAction.shared.isEmpty());
    }

    @Test
    public void missingImageAddressStopsTheShare() {
        ShareAction.shared.clear();
        ShareAiActivity activity = open("");
        activity.findViewById(R.id.iv_share_more).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(ShareAction.shared.isEmpty());
    }
}
