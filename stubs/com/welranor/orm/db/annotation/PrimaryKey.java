// Stands in for the maker's ORM annotation marking the primary key field.
package com.welranor.orm.db.annotation;

import com.welranor.orm.db.enums.AssignType;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    AssignType value();
}
