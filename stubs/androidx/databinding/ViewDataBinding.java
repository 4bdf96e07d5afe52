// Stand-in for androidx.databinding.ViewDataBinding (the data-binding runtime is not served here):
// a binding holds the root of the layout it was inflated from; its subclasses find their views.
package androidx.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {

    private final View mRoot;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }
}
