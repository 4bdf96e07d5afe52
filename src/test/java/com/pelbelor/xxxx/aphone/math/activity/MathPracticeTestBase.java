/*
 * Provides shared helpers for the math practice tests: sign in, build the launch intent, press
 * keys, and find dialogs by tag. signIn must run before a practice screen is built, since it both
 * logs in and stores the user in OwnApplicationLike. The screens read the catalog bean from a
 * Bundle stored under the extra key bundle.
 */
package com.pelbelor.xxxx.aphone.math.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateItemEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import zhl.common.request.AbsResult;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

/** 数学练习测试：登录、按练习入口的方式带目录打开练习页、按键 */
abstract class MathPracticeTestBase extends BackendTestBase {

    /** 登录并取当前用户信息（如登录页所做） */
    void signIn() {
        login("xiaoming", "123456");
        // The user fetched through RequestFactory.create(2) is stored with loginUser; plain login
        // alone does not call it.
        OwnApplicationLike.loginUser((UserEntity) ((AbsResult) send(RequestFactory.create(2))).getT());
    }

    /**
     * This overload sets isMathSync to true.
     */
    static Intent practiceIntent(Class<?> screen, int catalogId, int ruleType) {
        return practiceIntent(screen, catalogId, ruleType, true);
    }

    static Intent practiceIntent(Class<?> screen, int catalogId, int ruleType, boolean isMathSync) {
        MouthCalculateItemEntity.DetailsBean bean = new MouthCalculateItemEntity.DetailsBean();
        bean.catalog_id = catalogId;
        bean.rule_type = ruleType;
        bean.isMathSync = isMathSync;
        // isCanGetPinecone is always set to true here.
        bean.isCanGetPinecone = true;
        Bundle bundle = new Bundle();
        bundle.putSerializable(BaseMathPracticeNewActivity.CARRY_CATALOG_BEAN_MOUTH_KEY, bean);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bundle", bundle);
    }

    void press(BaseMathPracticeNewActivity activity, int... keys) {
        for (int key : keys) {
            activity.findViewById(key).performClick();
            // After every key the main looper advances 1.1 s of clock, so delayed steps posted by
            // that key, such as moving to the next question, run before the next key is pressed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        }
    }

    /**
     * Returns null until a fragment with that tag has been added, so callers poll with idleUntil.
     */
    static Fragment dialog(BaseMathPracticeNewActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
