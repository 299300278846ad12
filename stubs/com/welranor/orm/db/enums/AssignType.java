// Stands in for the maker's ORM key assignment kinds (the app assigns its keys itself).
package com.welranor.orm.db.enums;

public enum AssignType {
    BY_MYSELF
}
