// Stand-in for xUtils 2 (com.lidroid.xutils), written from the app's calls: the @ViewInject field annotation
// that ViewUtils.inject reads to find each field's view by id.
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    int value();
}
