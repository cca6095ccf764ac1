/*
 * Maps Hymnal entities to and from rows of the "hymnal" table for greenDAO. The Properties class
 * fixes each column's position, name and Java type; both bindValues overloads write an entity's
 * seven fields into statement slots 1 to 7 in that order, and both readEntity overloads read them
 * back from a cursor in the same order, starting at a given offset. The entity has no key:
 * readKey, getKey and updateKeyAfterInsert return null and hasKey returns false, so nothing here
 * reports a key for a row.
 */
package com.privavan.hymn.mvp.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "hymnal".
*/
public class HymnalDao extends AbstractDao<Hymnal, Void> {

    /**
     * Table name used by greenDAO when it builds SQL for this DAO.
     */
    public static final String TABLENAME = "hymnal";

    /**
     * Properties of entity Hymnal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, which equals the cursor offset read in
         * readEntity and is one less than the bind slot; the false argument marks none of the
         * columns, "_id" included, as a primary key.
         */
        public final static Property _id = new Property(0, long.class, "_id", false, "_id");
        public final static Property Language = new Property(1, String.class, "language", false, "language");
        public final static Property Catalog = new Property(2, int.class, "catalog", false, "catalog");
        public final static Property Number = new Property(3, String.class, "number", false, "number");
        public final static Property Article = new Property(4, int.class, "article", false, "article");
        public final static Property Serial = new Property(5, int.class, "serial", false, "serial");
        public final static Property Lyric = new Property(6, String.class, "lyric", false, "lyric");
    }


    public HymnalDao(DaoConfig config) {
        super(config);
    }
    
    public HymnalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Hymnal entity) {
        // Null strings are skipped rather than bound, so clearing first resets every slot to NULL;
        // without it a reused statement would keep the previous entity's Language, Number or
        // Lyric.
        stmt.clearBindings();
 
        // Bind slots are 1-based, so slot 1 is ordinal 0 (_id) and slot 7 is ordinal 6 (Lyric).
        stmt.bindLong(1, entity.get_id());
 
        String Language = entity.getLanguage();
        if (Language != null) {
            stmt.bindString(2, Language);
        }
        // Primitive int fields can't be null and are always bound.
        stmt.bindLong(3, entity.getCatalog());
 
        String Number = entity.getNumber();
        if (Number != null) {
            stmt.bindString(4, Number);
        }
        stmt.bindLong(5, entity.getArticle());
        stmt.bindLong(6, entity.getSerial());
 
        String Lyric = entity.getLyric();
        if (Lyric != null) {
            stmt.bindString(7, Lyric);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Hymnal entity) {
        // Same bindings as the DatabaseStatement overload for Android's own statement type; the
        // two must keep the same slot order.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.get_id());
 
        String Language = entity.getLanguage();
        if (Language != null) {
            stmt.bindString(2, Language);
        }
        stmt.bindLong(3, entity.getCatalog());
 
        String Number = entity.getNumber();
        if (Number != null) {
            stmt.bindString(4, Number);
        }
        stmt.bindLong(5, entity.getArticle());
        stmt.bindLong(6, entity.getSerial());
 
        String Lyric = entity.getLyric();
        if (Lyric != null) {
            stmt.bindString(7, Lyric);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key is read, since the entity has no key type.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Hymnal readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor, for example offset 0
        // reads columns 0 to 6 and offset 3 reads Lyric from column 9; isNull keeps NULL string
        // columns as Java null.
        Hymnal entity = new Hymnal( //
            cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Language
            cursor.getInt(offset + 2), // Catalog
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Number
            cursor.getInt(offset + 4), // Article
            cursor.getInt(offset + 5), // serial
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // Lyric
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Hymnal entity, int offset) {
        // Refreshes an existing instance in place using the same column order as the constructing
        // overload.
        entity.set_id(cursor.getLong(offset + 0));
        entity.setLanguage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCatalog(cursor.getInt(offset + 2));
        entity.setNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArticle(cursor.getInt(offset + 4));
        entity.setSerial(cursor.getInt(offset + 5));
        entity.setLyric(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(Hymnal entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Hymnal entity) {
        return null;
    }

    @Override
    public boolean hasKey(Hymnal entity) {
        // Reports that no entity has a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so greenDAO treats these entities as updateable.
        return true;
    }

}
