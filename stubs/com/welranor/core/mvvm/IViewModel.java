// Stands in for the maker's view model annotation (com.welranor.core.mvvm.IViewModel): names the screen's view model.
package com.welranor.core.mvvm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IViewModel {
    Class<? extends BaseViewModel> value();
}
