/*
 * Keeps OAuth token rows in a single shared store and looks them up by the user_id column. Most
 * methods catch DbException, print it and carry on, so findByUserId returns null both when no row
 * matches and on error. replaceToken is the exception: it lets DbException reach the caller.
 */
package zhl.common.oauth;

import android.content.Context;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

public class TokenDao extends OauthDao<TokenEntity> {

    private static TokenDao instance;

    private TokenDao (Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to the
        // context it was created from.
        super(context.getApplicationContext(), TokenEntity.class);
    }

    /**
     * Synchronized, so concurrent first calls create one instance; contexts passed on later calls
     * are ignored.
     */
    public static synchronized TokenDao getInstance (Context context) {
        if (instance == null) {
            instance = new TokenDao(context);
        }
        return instance;
    }

    public void deleteByUserId (long userId) {
        try {
            super.delete(WhereBuilder.b("user_id", "=", userId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public TokenEntity findByUserId (long userId) {
        try {
            return super.findFirst(
                    Selector.from(classT).where("user_id", "=", userId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void saveOrUpdateToken (TokenEntity token) {
        try {
            super.saveOrUpdate(token);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void replaceToken(TokenEntity token) throws DbException{
        // Deletes every stored token first, so at most one remains; if save then throws, the table
        // is left empty.
        deleteAll();
        save(token);
    }

}
