/*
 * Maps Search objects to the SEARCH table through greenDAO's AbstractDao. The static methods
 * create or drop the table, bindValues writes an entity into an insert or update statement, and
 * readEntity/readKey rebuild it from a cursor row starting at a given column offset. The column
 * order (_id first, TEXT second) is shared by Properties, the CREATE statement, the bind indexes 1
 * and 2 and the cursor offsets, so all four must change together. After an insert the new row id
 * is copied into the entity.
 */
package com.dorvelia.paycat.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of the SEARCH table.
 */
public class SearchDao extends AbstractDao<Search, Long> {

    public static final String TABLENAME = "SEARCH";

    /**
     * Columns of SEARCH; read by DaoConfig.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Text = new Property(1, String.class, "text", false, "TEXT");
    }

    public SearchDao(DaoConfig config) {
        super(config);
    }

    public SearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an entity inserted with a null id gets a
        // new row id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TEXT\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Search entity) {
        // A null field is simply left unbound, so clearing first keeps a reused statement from
        // carrying the previous entity's value instead of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Search entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected Search readEntity(Cursor cursor, int offset) {
        return new Search(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected void readEntity(Cursor cursor, Search entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected Long updateKeyAfterInsert(Search entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(Search entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(Search entity) {
        // A null id marks an entity that has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
