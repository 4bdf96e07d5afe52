/*
 * Exercises DAOImpl through NoteDao on a Robolectric database. One test saves, queries, updates
 * and deletes Note rows; the other writes a version 1 file by hand and checks that opening it runs
 * onUpdate up to version 2. The static upgrades string records each upgrade for the test to read,
 * and it must be reset before the DAO is created.
 */
package com.lidroid.xutils.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DAOImplTest {

    /**
     * Stored in a table named after the nested class's binary name, as the raw SQL below spells
     * it; id is the autoincrement key, so the first two saves get ids 1 and 2.
     */
    public static class Note {
        public int id;
        public String name;
        public int score;
    }

    /**
     * Static because onUpdate already runs while NoteDao is being constructed, before the test
     * holds the instance.
     */
    static String upgrades = "";

    static class NoteDao extends DAOImpl<Note> {
        NoteDao(String dbName) {
            super(RuntimeEnvironment.getApplication(), Note.class, dbName);
        }

        @Override
        public int getVersion() {
            // Returning 2 is what sends a file stored at version 1 through onUpdate.
            return 2;
        }

        @Override
        public void onUpdate(DbUtils db, int oldVersion, int newVersion) {
            upgrades += oldVersion + "->" + newVersion;
            try {
                // Adds the score column that the version 1 table lacks; a failure is rethrown as
                // an AssertionError so the test fails.
                db.execNonQuery("ALTER TABLE com_lidroid_xutils_db_DAOImplTest$Note ADD COLUMN score INTEGER");
            } catch (DbException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static Note note(String name, int score) {
        Note n = new Note();
        n.name = name;
        n.score = score;
        return n;
    }

    @Test
    public void savesFindsUpdatesAndDeletes() throws DbException {
        NoteDao dao = new NoteDao("notes.db");
        Note a = note("a", 3);
        Note b = note("b", 5);
        dao.save(a);
        dao.saveOrUpdate(b);
        // The ids are written back onto the saved objects, starting at 1 in a fresh database.
        assertEquals(1, a.id);
        assertEquals(2, b.id);
        assertEquals("a", dao.findById(1).name);

        // Only b has a score above 4, and neither the name condition nor the limit of 5 drops it.
        List<Note> high = dao.findAll(Selector.from(Note.class).where("score", ">", 4).and("name", "!=", "x").limit(5));
        assertEquals(1, high.size());
        assertEquals("b", high.get(0).name);

        a.score = 9;
        // a now has an id, so saveOrUpdate updates its row and adds none; the count stays 2.
        dao.saveOrUpdate(a);
        assertEquals(9, dao.findFirst(Selector.from(Note.class).where("name", "=", "a")).score);
        assertEquals(2, dao.findAll().size());

        // Deletes first by an "in" condition built from an int array, then by passing the object
        // itself.
        dao.delete(WhereBuilder.b("id", "in", new int[]{a.id}));
        assertNull(dao.findById(a.id));
        dao.delete(b);
        assertEquals(0, dao.findAll().size());
    }

    @Test
    public void olderFileGoesThroughOnUpdate() throws DbException {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("old.db");
        // The database directory may not exist yet under Robolectric.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE com_lidroid_xutils_db_DAOImplTest$Note (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        old.execSQL("INSERT INTO com_lidroid_xutils_db_DAOImplTest$Note (name) VALUES ('kept')");
        // Version 1, below NoteDao's 2, forces the upgrade path; the row inserted here must
        // survive it.
        old.setVersion(1);
        old.close();

        upgrades = "";
        // Passing an absolute path as the database name opens this exact file.
        NoteDao dao = new NoteDao(file.getAbsolutePath());
        assertEquals("1->2", upgrades);
        Note kept = dao.findById(1);
        kept.score = 4;
        dao.saveOrUpdate(kept);
        assertEquals(4, dao.findFirst(Selector.from(Note.class).where("name", "=", "kept")).score);
    }
}
