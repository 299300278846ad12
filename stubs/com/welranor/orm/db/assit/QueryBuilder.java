// Stands in for the maker's ORM query of a class's table: where clause with bound values and a limit.
package com.welranor.orm.db.assit;

public class QueryBuilder<T> {
    public final Class<T> tableClass;
    public String where;
    public Object[] args;
    public int start, length = -1;

    public QueryBuilder(Class<T> tableClass) {
        this.tableClass = tableClass;
    }

    public QueryBuilder<T> where(String where, Object... args) {
        this.where = where;
        this.args = args;
        return this;
    }

    public QueryBuilder<T> limit(int start, int length) {
        this.start = start;
        this.length = length;
        return this;
    }
}
