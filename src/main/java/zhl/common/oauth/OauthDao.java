/*
 * Provides a DAOImpl for oauth entities kept in a database named after the app package plus
 * "_oauth.db", at schema version 2. Upgrading from version 1 adds a user_id INTEGER column to the
 * zhl_common_oauth_tokenentity table. A failed alter is only logged, so the upgrade still goes
 * ahead, and other old versions get no changes.
 */
package zhl.common.oauth;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.DAOImpl;

public class OauthDao<T> extends DAOImpl<T> {


    public OauthDao(Context context, Class<T> clazz) {
        super(context, clazz, getDbName(context));
    }

    private static String getDbName(Context context) {
        return context.getPackageName() + "_oauth.db";
    }

    @Override
    public void onUpdate(DbUtils db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 1:
                //升级到2
                try {
                    db.execNonQuery("alter table zhl_common_oauth_tokenentity add column user_id INTEGER");
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;

        }
    }

    @Override
    public int getVersion() {
        return 2;
    }
}
