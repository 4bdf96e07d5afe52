/*
 * Stand-in for the Android port of JLaTeXMath's AjLatexMath (not served by any registry): the app
 * calls init before showing formulas; the desktop JLaTeXMath that renders them here needs no
 * set-up, so init only keeps the application context.
 */
package org.scilab.forge.jlatexmath.core;

import android.content.Context;

public class AjLatexMath {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
