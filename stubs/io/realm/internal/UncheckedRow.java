// In-memory stand-in for the Realm library: only the members that the project's proxies call.
package io.realm.internal;

import java.util.List;

/**
 * One row of a table, read and written by column index.
 */
public class UncheckedRow {
    private final Table table;
    private final long index;

    /**
     * Unlike Realm's rows, which wrap a native row pointer, this stub keeps only the owning table
     * and a row index, and every accessor reads or writes that table's stored cell.
     */
    UncheckedRow(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    public String getString(long columnIndex) {
        return (String) table.get(columnIndex, index);
    }

    public void setString(long columnIndex, String value) {
        table.set(columnIndex, index, value);
    }

    public long getLong(long columnIndex) {
        return (Long) table.get(columnIndex, index);
    }

    public void setLong(long columnIndex, long value) {
        table.set(columnIndex, index, value);
    }

    @SuppressWarnings("unchecked")
    public LinkView getLinkList(long columnIndex) {
        return new LinkView((List<Long>) table.get(columnIndex, index));
    }

    public boolean isNullLink(long columnIndex) {
        return table.get(columnIndex, index) == null;
    }

    public long getLink(long columnIndex) {
        return (Long) table.get(columnIndex, index);
    }

    public void setLink(long columnIndex, long value) {
        table.set(columnIndex, index, value);
    }

    public void nullifyLink(long columnIndex) {
        table.set(columnIndex, index, null);
    }
}
