// In-memory stand-in for the Realm library: only the members that the project's proxies call.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A table held in memory: its columns, an optional primary key and its rows. The static native
 * methods find the table through the handle that getNativeTablePointer gives.
 */
public class Table {
    public static final long NO_MATCH = -1;
    public static final long NO_PRIMARY_KEY = -2;

    /**
     * In this stub, tables and their rows exist only in this static map for the life of the
     * process, so nothing is written to or read back from a file, unlike Realm, whose tables
     * persist in the Realm file.
     */
    private static final Map<Long, Table> TABLES = new ConcurrentHashMap<Long, Table>();
    private static final AtomicLong NEXT_POINTER = new AtomicLong();

    private static final class Column {
        final String name;
        final RealmFieldType type;
        final boolean nullable;
        final Table linkTarget;
        boolean indexed;

        Column(String name, RealmFieldType type, boolean nullable, Table linkTarget) {
            this.name = name;
            this.type = type;
            this.nullable = nullable;
            this.linkTarget = linkTarget;
        }
    }

    private final String name;
    private final long nativePointer;
    private final List<Column> columns = new ArrayList<Column>();
    private final List<Object[]> rows = new ArrayList<Object[]>();
    private long primaryKey = NO_PRIMARY_KEY;

    Table(String name) {
        this.name = name;
        // In this stub the handle is a counter value starting at 1, not a native address as in
        // Realm, and the static native methods resolve it through TABLES.
        this.nativePointer = NEXT_POINTER.incrementAndGet();
        TABLES.put(nativePointer, this);
    }

    public String getName() {
        return name;
    }

    public long getNativeTablePointer() {
        return nativePointer;
    }

    public long addColumn(RealmFieldType type, String name, boolean isNullable) {
        return addColumn(new Column(name, type, isNullable, null));
    }

    public long addColumnLink(RealmFieldType type, String name, Table table) {
        return addColumn(new Column(name, type, type == RealmFieldType.OBJECT, table));
    }

    /**
     * Columns are added while the table has no rows, as initTable does.
     */
    private long addColumn(Column column) {
        columns.add(column);
        return columns.size() - 1;
    }

    public long getColumnCount() {
        return columns.size();
    }

    public String getColumnName(long columnIndex) {
        return columns.get((int) columnIndex).name;
    }

    public long getColumnIndex(String columnName) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).name.equals(columnName)) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return columns.get((int) columnIndex).type;
    }

    public boolean isColumnNullable(long columnIndex) {
        return columns.get((int) columnIndex).nullable;
    }

    public Table getLinkTarget(long columnIndex) {
        return columns.get((int) columnIndex).linkTarget;
    }

    public void addSearchIndex(long columnIndex) {
        columns.get((int) columnIndex).indexed = true;
    }

    public boolean hasSearchIndex(long columnIndex) {
        return columnIndex >= 0 && columnIndex < columns.size() && columns.get((int) columnIndex).indexed;
    }

    public void setPrimaryKey(String columnName) {
        primaryKey = getColumnIndex(columnName);
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    /**
     * True when both tables have the same column names and types, in the same order.
     */
    public boolean hasSameSchema(Table table) {
        if (table.columns.size() != columns.size()) {
            return false;
        }
        for (int i = 0; i < columns.size(); i++) {
            if (!columns.get(i).name.equals(table.columns.get(i).name) || columns.get(i).type != table.columns.get(i).type) {
                return false;
            }
        }
        return true;
    }

    public long findFirstString(long columnIndex, String value) {
        return findFirst(columnIndex, value);
    }

    public long findFirstNull(long columnIndex) {
        return findFirst(columnIndex, null);
    }

    private long findFirst(long columnIndex, Object value) {
        for (int i = 0; i < rows.size(); i++) {
            if (Objects.equals(rows.get(i)[(int) columnIndex], value)) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public UncheckedRow getUncheckedRow(long index) {
        return new UncheckedRow(this, index);
    }

    /**
     * Adds a row holding the column defaults, with the given value as its primary key; a key that
     * another row holds is refused.
     */
    public long addEmptyRowWithPrimaryKey(Object primaryKeyValue) {
        Object[] row = new Object[columns.size()];
        for (int i = 0; i < row.length; i++) {
            row[i] = defaultValue(columns.get(i));
        }
        if (primaryKey != NO_PRIMARY_KEY) {
            checkValue(primaryKey, NO_MATCH, primaryKeyValue);
            row[(int) primaryKey] = primaryKeyValue;
        }
        rows.add(row);
        return rows.size() - 1;
    }

    /**
     * Adds a row holding the column defaults; in a table with a primary key, the key's default
     * must be free.
     */
    public long addEmptyRow() {
        return addEmptyRowWithPrimaryKey(primaryKey == NO_PRIMARY_KEY ? null : defaultValue(columns.get((int) primaryKey)));
    }

    private static Object defaultValue(Column column) {
        switch (column.type) {
            case STRING:
                return column.nullable ? null : "";
            case INTEGER:
                return column.nullable ? null : 0L;
            case LIST:
                return new ArrayList<Long>();
            default:
                return null;
        }
    }

    Object get(long columnIndex, long rowIndex) {
        return rows.get((int) rowIndex)[(int) columnIndex];
    }

    void set(long columnIndex, long rowIndex, Object value) {
        checkValue(columnIndex, rowIndex, value);
        rows.get((int) rowIndex)[(int) columnIndex] = value;
    }

    private void checkValue(long columnIndex, long rowIndex, Object value) {
        Column column = columns.get((int) columnIndex);
        if (value == null && !column.nullable) {
            throw new IllegalArgumentException("Column '" + column.name + "' of '" + name + "' is not nullable.");
        }
        if (columnIndex == primaryKey) {
            long found = findFirst(columnIndex, value);
            if (found != NO_MATCH && found != rowIndex) {
                throwDuplicatePrimaryKeyException(value);
            }
        }
    }

    public void setLink(long columnIndex, long rowIndex, long value) {
        set(columnIndex, rowIndex, value);
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new IllegalArgumentException("Primary key value already exists: " + value);
    }

    static Table fromPointer(long nativeTablePtr) {
        return TABLES.get(nativeTablePtr);
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) {
        return fromPointer(nativeTablePtr).findFirstString(columnIndex, value);
    }

    /**
     * Adds rowCount empty rows and returns the index of the first.
     */
    public static long nativeAddEmptyRow(long nativeTablePtr, long rowCount) {
        Table table = fromPointer(nativeTablePtr);
        long first = table.rows.size();
        for (long i = 0; i < rowCount; i++) {
            table.addEmptyRow();
        }
        return first;
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value) {
        fromPointer(nativeTablePtr).set(columnIndex, rowIndex, value);
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value) {
        fromPointer(nativeTablePtr).set(columnIndex, rowIndex, value);
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex) {
        fromPointer(nativeTablePtr).set(columnIndex, rowIndex, null);
    }

    public static void nativeSetLink(long nativeTablePtr, long columnIndex, long rowIndex, long value) {
        fromPointer(nativeTablePtr).set(columnIndex, rowIndex, value);
    }

    public static void nativeNullifyLink(long nativeTablePtr, long columnIndex, long rowIndex) {
        fromPointer(nativeTablePtr).set(columnIndex, rowIndex, null);
    }

    /**
     * Opens a handle on the links of one list cell; LinkView.nativeClose lets it go.
     */
    public static long nativeGetLinkView(long nativeTablePtr, long columnIndex, long rowIndex) {
        return fromPointer(nativeTablePtr).getUncheckedRow(rowIndex).getLinkList(columnIndex).open();
    }
}
