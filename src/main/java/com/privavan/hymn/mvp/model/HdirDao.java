/*
 * greenDAO mapping between Hdir objects and the eight columns of the hdir table, with no key type.
 * bindValues copies an Hdir into a statement, and readEntity copies a cursor row into a new or
 * existing Hdir. Key methods return null or false, so nothing is read into or written back to a
 * key.
 */
package com.privavan.hymn.mvp.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "hdir".
*/
public class HdirDao extends AbstractDao<Hdir, Void> {

    public static final String TABLENAME = "hdir";

    /**
     * Properties of entity Hdir.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 7 are the cursor offsets in readEntity and one less than the bind indices.
         * groupId is the only property whose column name, group_id, differs from its field name.
         */
        public final static Property _id = new Property(0, long.class, "_id", false, "_id");
        public final static Property Language = new Property(1, String.class, "language", false, "language");
        public final static Property Catalog = new Property(2, int.class, "catalog", false, "catalog");
        public final static Property Level = new Property(3, int.class, "level", false, "level");
        public final static Property Dir = new Property(4, String.class, "dir", false, "dir");
        public final static Property Begin = new Property(5, String.class, "begin", false, "begin");
        public final static Property End = new Property(6, String.class, "end", false, "end");
        public final static Property GroupId = new Property(7, int.class, "groupId", false, "group_id");
    }


    public HdirDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used by DaoSession, which passes itself as the session.
     */
    public HdirDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Hdir entity) {
        // Clearing first stops a previous entity's string from staying bound when this entity's
        // string is null.
        stmt.clearBindings();
        stmt.bindLong(1, entity.get_id());
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(2, language);
        }
        stmt.bindLong(3, entity.getCatalog());
        stmt.bindLong(4, entity.getLevel());
 
        // dir, begin and end bind only when non-null, so a null field is stored as SQL NULL.
        String dir = entity.getDir();
        if (dir != null) {
            stmt.bindString(5, dir);
        }
 
        String begin = entity.getBegin();
        if (begin != null) {
            stmt.bindString(6, begin);
        }
 
        String end = entity.getEnd();
        if (end != null) {
            stmt.bindString(7, end);
        }
        // groupId is the last column, at index 8.
        stmt.bindLong(8, entity.getGroupId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Hdir entity) {
        // Mirrors the DatabaseStatement overload for SQLiteStatement, and the two must change
        // together if a column is added.
        stmt.clearBindings();
        stmt.bindLong(1, entity.get_id());
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(2, language);
        }
        stmt.bindLong(3, entity.getCatalog());
        stmt.bindLong(4, entity.getLevel());
 
        String dir = entity.getDir();
        if (dir != null) {
            stmt.bindString(5, dir);
        }
 
        String begin = entity.getBegin();
        if (begin != null) {
            stmt.bindString(6, begin);
        }
 
        String end = entity.getEnd();
        if (end != null) {
            stmt.bindString(7, end);
        }
        stmt.bindLong(8, entity.getGroupId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public Hdir readEntity(Cursor cursor, int offset) {
        // Reads offset+0 to offset+7, so with offset 0, dir is column 4 and groupId is column 7.
        Hdir entity = new Hdir( //
            cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // language
            cursor.getInt(offset + 2), // catalog
            cursor.getInt(offset + 3), // level
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dir
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // begin
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // end
            cursor.getInt(offset + 7) // groupId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Hdir entity, int offset) {
        // Refills the existing Hdir in place, using the same column mapping as the constructor
        // path.
        entity.set_id(cursor.getLong(offset + 0));
        entity.setLanguage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCatalog(cursor.getInt(offset + 2));
        entity.setLevel(cursor.getInt(offset + 3));
        // String columns are checked with isNull and stored as null, while int columns are read
        // directly.
        entity.setDir(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBegin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEnd(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupId(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(Hdir entity, long rowId) {
        // The generated row id is discarded.
        return null;
    }
    
    @Override
    public Void getKey(Hdir entity) {
        return null;
    }

    @Override
    public boolean hasKey(Hdir entity) {
        // There is no key property, so no Hdir counts as having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
