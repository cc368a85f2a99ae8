/*
 * Resolves one entity field per property ordinal at construction and reuses that array throughout:
 * bindValues writes field i to statement slot i + 1, readEntity fills field i from cursor column
 * offset + i, and the key methods go through the primary-key field. The static createTable and
 * dropTable build SQL for subclasses, which pass their own table name and Properties class.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Takes the place of greenDAO's generated bind/read code for a DAO whose entity is a plain bean:
 * each column of the DAO's Properties is the entity field of the same name. The primary key is
 * an INTEGER (Long or long field).
 */
public abstract class ReflectDao<T> extends AbstractDao<T, Long> {
    private final Class<T> entityClass;
    private final Field[] fields;
    private final Field pkField;

    @SuppressWarnings("unchecked")
    protected ReflectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // getClass() is the concrete DAO, so this cast needs it to extend ReflectDao<X> directly;
        // an intermediate subclass fails here.
        entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // Each ordinal is an array index, so ordinals must be unique and run 0..n-1; one out of
        // range throws ArrayIndexOutOfBoundsException.
        fields = new Field[config.properties.length];
        for (Property p : config.properties) {
            fields[p.ordinal] = field(entityClass, p.name);
        }
        pkField = fields[config.pkProperty.ordinal];
    }

    private static Field field(Class<?> c, String name) {
        // Walks up to Object so inherited fields resolve; the nearest declaration wins when names
        // repeat.
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new DaoException("No field " + name + " in " + c.getName());
    }

    /** CREATE TABLE for the columns listed in a DAO's Properties class. */
    protected static void createTable(Database db, boolean ifNotExists, String table, Class<?> properties, boolean autoincrement) {
        List<Property> list = new ArrayList<>();
        // getFields returns public fields in no fixed order, hence the sort by ordinal below.
        for (Field f : properties.getFields()) {
            try {
                list.add((Property) f.get(null));
            } catch (IllegalAccessException e) {
                throw new DaoException(e);
            }
        }
        Collections.sort(list, (a, b) -> a.ordinal - b.ordinal);
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "")
                .append('"').append(table).append("\" (");
        for (Property p : list) {
            Class<?> t = p.type;
            // String maps to TEXT, double or Double to REAL, and every other type, booleans and
            // Long keys included, to INTEGER.
            String type = t == String.class ? "TEXT" : t == double.class || t == Double.class ? "REAL" : "INTEGER";
            // Only ordinal 0 gets no leading comma, so ordinal 0 must exist. Example for
            // SchoolDao: CREATE TABLE "SCHOOL" ("_id" INTEGER PRIMARY KEY,"NAME" TEXT,"SUFFIX"
            // TEXT);
            sql.append(p.ordinal == 0 ? "" : ",").append('"').append(p.columnName).append("\" ").append(type);
            if (p.primaryKey) {
                sql.append(" PRIMARY KEY").append(autoincrement ? " AUTOINCREMENT" : "");
            } else if (t.isPrimitive()) {
                sql.append(" NOT NULL");
            }
        }
        db.execSQL(sql.append(");").toString());
    }

    protected static void dropTable(Database db, boolean ifExists, String table) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + table + "\"");
    }

    private Object get(Field f, T entity) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
    }

    private void set(Field f, T entity, Object value) {
        try {
            f.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, T entity) {
        // greenDAO reuses compiled statements and null fields are skipped below, so without
        // clearing, a null would keep the previous row's value instead of binding NULL.
        stmt.clearBindings();
        for (int i = 0; i < fields.length; i++) {
            Object v = get(fields[i], entity);
            // Double is tested before Number so it keeps its fraction; Integer, Long and Short go
            // through longValue. A null primary key stays unbound, letting SQLite assign the row
            // id.
            if (v instanceof String) {
                stmt.bindString(i + 1, (String) v);
            } else if (v instanceof Boolean) {
                stmt.bindLong(i + 1, (Boolean) v ? 1L : 0L);
            } else if (v instanceof Double) {
                stmt.bindDouble(i + 1, (Double) v);
            } else if (v instanceof Number) {
                stmt.bindLong(i + 1, ((Number) v).longValue());
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        int i = offset + config.pkProperty.ordinal;
        return cursor.isNull(i) ? null : cursor.getLong(i);
    }

    @Override
    public T readEntity(Cursor cursor, int offset) {
        try {
            // Requires an accessible no-argument constructor on the entity; its failures surface
            // as DaoException.
            T entity = entityClass.newInstance();
            readEntity(cursor, entity, offset);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new DaoException(e);
        }
    }

    @Override
    public void readEntity(Cursor cursor, T entity, int offset) {
        // Any field type not matched below falls through to getDouble, and booleans read true for
        // any nonzero value, matching the 1/0 that bindValues writes.
        for (int i = 0; i < fields.length; i++) {
            Class<?> t = fields[i].getType();
            int c = offset + i;
            // A NULL column sets wrapper fields to null but leaves primitive fields at their
            // current value, such as the constructor's default on a fresh entity.
            if (cursor.isNull(c)) {
                if (!t.isPrimitive()) {
                    set(fields[i], entity, null);
                }
            } else if (t == String.class) {
                set(fields[i], entity, cursor.getString(c));
            } else if (t == long.class || t == Long.class) {
                set(fields[i], entity, cursor.getLong(c));
            } else if (t == int.class || t == Integer.class) {
                set(fields[i], entity, cursor.getInt(c));
            } else if (t == boolean.class || t == Boolean.class) {
                set(fields[i], entity, cursor.getShort(c) != 0);
            } else {
                set(fields[i], entity, cursor.getDouble(c));
            }
        }
    }

    /**
     * Writes the SQLite row id into the key field so the inserted bean carries its new id; the set
     * only succeeds on a Long or long key field.
     */
    @Override
    protected final Long updateKeyAfterInsert(T entity, long rowId) {
        set(pkField, entity, rowId);
        return rowId;
    }

    @Override
    public Long getKey(T entity) {
        return entity == null ? null : (Long) get(pkField, entity);
    }

    @Override
    public boolean hasKey(T entity) {
        // A primitive long key is never null once boxed, so hasKey is true for every such entity.
        return get(pkField, entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // greenDAO calls updateKeyAfterInsert and attaches inserted entities to the identity scope
        // only when this returns true.
        return true;
    }
}
