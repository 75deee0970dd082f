/*
 * Exercises WhereCollector, which builds WHERE clauses for greenDAO queries, with a minimal
 * hand-written DAO over an in-memory SQLite database. One test adds an equality condition and
 * checks both the SQL fragment and the bound values. The other checks that a Property not
 * belonging to the DAO is rejected with DaoException.
 */
package app.db.query;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The query support builds the WHERE clause of a caller's DAO. */
@RunWith(RobolectricTestRunner.class)
public class WhereCollectorTest {

    /**
     * Just enough of an AbstractDao to construct: String entities keyed by Long in table NOTE,
     * with trivial readers and binders.
     */
    public static class NoteDao extends AbstractDao<String, Long> {
        public static final String TABLENAME = "NOTE";

        /**
         * greenDAO's DaoConfig reads the static Property fields of this nested Properties class to
         * learn the DAO's columns, and conditions are checked against those objects.
         */
        public static class Properties {
            public static final Property Id = new Property(0, Long.class, "id", true, "_id");
            public static final Property Text = new Property(1, String.class, "text", false, "TEXT");
        }

        NoteDao() {
            // SQLiteDatabase.create(null) opens an in-memory database, which is enough for
            // DaoConfig to be built without any table existing.
            super(new DaoConfig(new StandardDatabase(SQLiteDatabase.create(null)), NoteDao.class));
        }

        @Override protected String readEntity(Cursor cursor, int offset) { return cursor.getString(offset + 1); }
        @Override protected Long readKey(Cursor cursor, int offset) { return cursor.getLong(offset); }
        @Override protected void readEntity(Cursor cursor, String entity, int offset) { }
        @Override protected void bindValues(DatabaseStatement stmt, String entity) { stmt.bindString(2, entity); }
        @Override protected void bindValues(SQLiteStatement stmt, String entity) { stmt.bindString(2, entity); }
        @Override protected Long updateKeyAfterInsert(String entity, long rowId) { return rowId; }
        @Override protected Long getKey(String entity) { return null; }
        @Override protected boolean hasKey(String entity) { return false; }
        @Override protected boolean isEntityUpdateable() { return false; }
    }

    @Test
    public void buildsTheWhereClauseOfTheDaosProperties() {
        // "T" is the table alias, given here and passed again to appendWhereClause.
        WhereCollector<String> collector = new WhereCollector<>(new NoteDao(), "T");
        collector.add(NoteDao.Properties.Text.eq("hello"));

        StringBuilder where = new StringBuilder();
        List<Object> values = new ArrayList<>();
        // Conditions write placeholders into the builder and append their values to the list in
        // the same order.
        collector.appendWhereClause(where, "T", values);

        // Worked through: Text.eq("hello") becomes the alias, a dot, the quoted column name from
        // Properties.Text, then =?, with "hello" as the one bound value.
        assertEquals("T.\"TEXT\"=?", where.toString());
        assertEquals(Arrays.<Object>asList("hello"), values);
    }

    @Test(expected = DaoException.class)
    public void refusesAPropertyOfAnotherDao() {
        // This has the same ordinal, type, name and column as NoteDao.Properties.Text but is a
        // separate instance. It is still rejected, so equal field values alone do not pass the
        // collector's check.
        Property foreign = new Property(1, String.class, "text", false, "TEXT");
        new WhereCollector<>(new NoteDao(), "T").add(foreign.eq("hello"));
    }
}
