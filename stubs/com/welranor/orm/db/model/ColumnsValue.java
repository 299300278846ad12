// Stands in for the maker's ORM column/value pairs of an update.
package com.welranor.orm.db.model;

public class ColumnsValue {
    public final String[] columns;
    public final Object[] values;

    public ColumnsValue(String[] columns, Object[] values) {
        if (columns.length != values.length) throw new IllegalArgumentException("columns and values differ in length");
        this.columns = columns;
        this.values = values;
    }
}
