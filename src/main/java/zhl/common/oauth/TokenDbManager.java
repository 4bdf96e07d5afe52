/*
 * Lazily created singleton over TokenDao that keeps the in-memory token in OauthApplicationLike in
 * step with the database. save and deleteAll write to the database first; if that write throws
 * DbException, the method stops before refreshToken, so memory is updated only after a successful
 * write.
 */
package zhl.common.oauth;

import android.content.Context;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

/**
 * 令牌的存取：库里只留当前一条，并同步到OauthApplicationLike
 */
public class TokenDbManager {

    private static TokenDbManager instance;
    private final TokenDao tokenDao;

    private TokenDbManager(Context context) {
        tokenDao = TokenDao.getInstance(context);
    }

    public static synchronized TokenDbManager getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used; contexts passed by later callers are
            // ignored.
            instance = new TokenDbManager(context);
        }
        return instance;
    }

    public void save(TokenEntity token) throws DbException {
        tokenDao.replaceToken(token);
        OauthApplicationLike.refreshToken(token);
    }

    public void deleteAll() throws DbException {
        tokenDao.deleteAll();
        OauthApplicationLike.refreshToken(null);
    }

    public TokenEntity getToken() throws DbException {
        return tokenDao.findFirst(Selector.from(TokenEntity.class));
    }
}
