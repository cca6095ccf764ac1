/*
 * greenDAO mapping between Chorus objects and the ten columns of the hchorus table. The bindValues
 * overloads copy an entity into a prepared statement. The readEntity overloads copy a cursor row
 * back, either into a new Chorus or into an existing one. The key type is Void, and each key
 * method returns null or false, so no row key is read into or written back to an entity.
 */
package com.privavan.hymn.mvp.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "hchorus".
*/
public class ChorusDao extends AbstractDao<Chorus, Void> {

    public static final String TABLENAME = "hchorus";

    /**
     * Properties of entity Chorus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 9 must match the cursor offsets used in readEntity, and each is one less
         * than its bind index in bindValues. The primary-key flag is false for every column,
         * including _id.
         */
        public final static Property _id = new Property(0, long.class, "_id", false, "_id");
        public final static Property Language = new Property(1, String.class, "language", false, "language");
        public final static Property Catalog = new Property(2, int.class, "catalog", false, "catalog");
        public final static Property Number = new Property(3, int.class, "number", false, "number");
        public final static Property Article = new Property(4, int.class, "article", false, "article");
        public final static Property Max = new Property(5, int.class, "max", false, "max");
        public final static Property Serial = new Property(6, int.class, "serial", false, "serial");
        public final static Property Begin = new Property(7, String.class, "begin", false, "begin");
        public final static Property End = new Property(8, String.class, "end", false, "end");
        public final static Property Chorus = new Property(9, String.class, "chorus", false, "chorus");
    }


    public ChorusDao(DaoConfig config) {
        super(config);
    }

    public ChorusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Chorus entity) {
        // Clears bindings left over from a previous entity, so a null string field leaves its slot
        // as SQL NULL instead of an old value.
        stmt.clearBindings();
        // Statement indices are 1-based, so _id binds at 1 while its Property ordinal is 0.
        stmt.bindLong(1, entity.get_id());
 
        String language = entity.getLanguage();
        // A null language is skipped, which leaves index 2 NULL after clearBindings.
        if (language != null) {
            stmt.bindString(2, language);
        }
        // Primitive ints are widened to long for binding, and they cannot be null, so no check is
        // needed.
        stmt.bindLong(3, entity.getCatalog());
        stmt.bindLong(4, entity.getNumber());
        stmt.bindLong(5, entity.getArticle());
        stmt.bindLong(6, entity.getMax());
        stmt.bindLong(7, entity.getSerial());
 
        String begin = entity.getBegin();
        if (begin != null) {
            stmt.bindString(8, begin);
        }
 
        String end = entity.getEnd();
        if (end != null) {
            stmt.bindString(9, end);
        }
 
        String chorus = entity.getChorus();
        if (chorus != null) {
            stmt.bindString(10, chorus);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Chorus entity) {
        // Same binding sequence as the DatabaseStatement overload, for the platform
        // SQLiteStatement type. The two must stay identical whenever columns change.
        stmt.clearBindings();
        stmt.bindLong(1, entity.get_id());
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(2, language);
        }
        stmt.bindLong(3, entity.getCatalog());
        stmt.bindLong(4, entity.getNumber());
        stmt.bindLong(5, entity.getArticle());
        stmt.bindLong(6, entity.getMax());
        stmt.bindLong(7, entity.getSerial());
 
        String begin = entity.getBegin();
        if (begin != null) {
            stmt.bindString(8, begin);
        }
 
        String end = entity.getEnd();
        if (end != null) {
            stmt.bindString(9, end);
        }
 
        String chorus = entity.getChorus();
        if (chorus != null) {
            stmt.bindString(10, chorus);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read.
        return null;
    }    

    @Override
    public Chorus readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. With offset 3, language comes
        // from column 4 and chorus from column 12.
        Chorus entity = new Chorus( //
            cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // language
            cursor.getInt(offset + 2), // catalog
            cursor.getInt(offset + 3), // number
            cursor.getInt(offset + 4), // article
            cursor.getInt(offset + 5), // max
            cursor.getInt(offset + 6), // serial
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // begin
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // end
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // chorus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Chorus entity, int offset) {
        // Overwrites every field of the given entity in place, using the same column offsets and
        // null handling as the constructor path.
        entity.set_id(cursor.getLong(offset + 0));
        entity.setLanguage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Integer columns are read without an isNull check, unlike the string columns, because the
        // int fields cannot hold null.
        entity.setCatalog(cursor.getInt(offset + 2));
        entity.setNumber(cursor.getInt(offset + 3));
        entity.setArticle(cursor.getInt(offset + 4));
        entity.setMax(cursor.getInt(offset + 5));
        entity.setSerial(cursor.getInt(offset + 6));
        entity.setBegin(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEnd(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChorus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(Chorus entity, long rowId) {
        // Nothing is written back after insert, and the rowId is ignored.
        return null;
    }
    
    @Override
    public Void getKey(Chorus entity) {
        return null;
    }

    @Override
    public boolean hasKey(Chorus entity) {
        // Always false, since Chorus has no key property.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
