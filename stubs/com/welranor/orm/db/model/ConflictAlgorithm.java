// Stands in for the maker's ORM conflict algorithms, mapped to SQLiteDatabase's.
package com.welranor.orm.db.model;

import android.database.sqlite.SQLiteDatabase;

public enum ConflictAlgorithm {
    None(SQLiteDatabase.CONFLICT_NONE);

    public final int sqlite;

    ConflictAlgorithm(int sqlite) {
        this.sqlite = sqlite;
    }
}
