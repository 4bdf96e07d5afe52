/*
 * Stand-in for xUtils (com.lidroid.xutils), written from the app's calls: inject(Activity) and
 * inject(Object, View) find each @ViewInject field's view by id and assign it.
 */
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void inject(Object handler, View root) {
        // Only @ViewInject fields are handled here; xUtils also injects @ResInject fields and
        // binds annotated event methods.
        for (Field field : handler.getClass().getDeclaredFields()) {
            ViewInject inject = field.getAnnotation(ViewInject.class);
            View view = inject == null ? null : root.findViewById(inject.value());
            // as in xUtils, a view that is not found leaves the field as it is
            if (view != null) {
                try {
                    field.setAccessible(true);
                    field.set(handler, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
