/*
 * Application delegate that holds process-wide static state: the current user, the edition id
 * cached under KEY_EDITION_ID, and a few flags. loginUser stores the user object, and getUserInfo
 * creates an empty one when none is set. loginOut deletes stored tokens, passes null to
 * refreshToken and drops the user, so the next getUserInfo call returns a new empty user.
 */
package com.pelbelor.xxxx.aphone;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.DbException;
import com.pelbelor.xxxx.aphone.entity.NewUserBookInfoEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import java.util.List;

import zhl.common.oauth.OauthApplicationLike;
import zhl.common.oauth.TokenDbManager;
import zhl.common.utils.CacheUtils;

public class OwnApplicationLike extends OauthApplicationLike {

    /**
     * Null means no user has been stored yet, or loginOut has run.
     */
    private static UserEntity userInfo;
    /**
     * Instance flag that is false until initThird runs. Nothing in this class sets it back.
     */
    private boolean thirdSDKInit;

    public OwnApplicationLike(Application application) {
        super(application);
    }

    /**
     * 当前用户信息，未登录时为空的用户，不为null
     */
    /** 只提供好习惯练习（HYW）时为 true */
    public static boolean onlyHYW;

    public static boolean isOnlyHYW() {
        return onlyHYW;
    }

    public static UserEntity getUserInfo() {
        // Callers never receive null. The empty user created here stays in place until loginUser
        // replaces it.
        if (userInfo == null) {
            userInfo = new UserEntity();
        }
        return userInfo;
    }

    /**
     * 在主线程执行
     */
    public static void runOnUIThread(Runnable runnable) {
        // A new main-looper Handler is made on each call. The runnable is always queued, never run
        // directly, even when the caller is already on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * 登录后（或重新取到用户信息后）保存当前用户
     */
    public static void loginUser(UserEntity user) {
        userInfo = user;
    }

    /**
     * 用户同意隐私政策后才初始化第三方组件
     */
    public boolean isThirdSDKInit() {
        return thirdSDKInit;
    }

    public void initThird() {
        thirdSDKInit = true;
    }

    /**
     * Starts as true and changes only through setIsAppCreated.
     */
    private static boolean isAppCreated = true;

    public static boolean isIsAppCreated() {
        return isAppCreated;
    }

    public static void setIsAppCreated(boolean created) {
        isAppCreated = created;
    }

    /**
     * 当前用户在该学科选的教材，没有时为空的教材
     */
    public static NewUserBookInfoEntity getBook(int subjectId) {
        // Returns the first book whose subject_id matches. With no book list or no match, a new
        // empty entity is returned instead of null, and it is not added to the user's books.
        List<NewUserBookInfoEntity> books = getUserInfo().books;
        if (books != null) {
            for (NewUserBookInfoEntity book : books) {
                if (book.subject_id == subjectId) {
                    return book;
                }
            }
        }
        return new NewUserBookInfoEntity();
    }

    public static int getEditionId() {
        // Defaults to 0 when nothing is cached, so the three edition checks below all return false
        // until setEditionId stores a value.
        return CacheUtils.getInt(getOauthApplicationContext(), "KEY_EDITION_ID", 0);
    }

    public static void setEditionId(int editionId) {
        CacheUtils.putInt(getOauthApplicationContext(), "KEY_EDITION_ID", editionId);
    }

    /**
     * 教材版本：人教版（edition_id 1）、沪外版（2）、浙教版（3）
     */
    public static boolean isRenJiao() {
        return getEditionId() == 1;
    }

    public static boolean isHYW() {
        return getEditionId() == 2;
    }

    public static boolean isZheJiao() {
        return getEditionId() == 3;
    }

    /**
     * 退出登录：清掉令牌和当前用户
     */
    public static void loginOut(Context context) {
        // A DbException is only logged, so the in-memory logout below still runs even when token
        // rows cannot be deleted.
        try {
            TokenDbManager.getInstance(context).deleteAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        refreshToken(null);
        userInfo = null;
    }
}
