/*
 * Stand-in for androidx.percentlayout's PercentRelativeLayout (not served by the registries here).
 * The app only lays its keyboard out in it as a RelativeLayout; percentage attributes are not read.
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Children get plain RelativeLayout params, unlike the library's percent-aware LayoutParams.
 */
public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
