// Stands in for the maker's ORM where clause of a class's table, its values bound as parameters.
package com.welranor.orm.db.assit;

public class WhereBuilder {
    public final Class<?> tableClass;
    public String where;
    public Object[] args;

    private WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public static WhereBuilder create(Class<?> tableClass) {
        return new WhereBuilder(tableClass);
    }

    public WhereBuilder where(String where, Object... args) {
        this.where = where;
        this.args = args;
        return this;
    }
}
