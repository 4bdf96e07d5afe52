/*
 * Stand-in for xUtils (com.lidroid.xutils), written from the app's calls: a table name other than
 * the class name (the upgrade SQL names the table message_version_one).
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name();
}
