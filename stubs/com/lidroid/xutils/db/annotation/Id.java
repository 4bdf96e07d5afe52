/*
 * Stand-in for xUtils (com.lidroid.xutils), written from the app's calls: marks the id column of
 * an entity whose id field is not named id or _id (the statistics entities read session_id and
 * page_id back after saving).
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
}
