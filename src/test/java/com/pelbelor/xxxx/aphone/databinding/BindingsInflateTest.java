/*
 * Finds the generated binding classes by listing the class files beside DeleteDialogBinding on
 * disk, inflates each one against the app's resources, and checks that every public instance field
 * is filled. bindingClasses leaves out data bindings, which a separate test covers through
 * DataBindingUtil. A third test detaches a view from an inflated layout to check the message bind
 * throws.
 */
package com.pelbelor.xxxx.aphone.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Every ViewBinding class of the app inflates its layout from the app's resources through its
 * static inflate and finds every view it binds.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    private Application app;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        inflater = LayoutInflater.from(app);
    }

    @Test
    public void everyBindingInflatesWithEveryBoundView() throws Exception {
        List<Class<?>> bindings = bindingClasses();
        // At least 150 classes must be found, so an empty or partial directory listing fails
        // instead of passing with nothing checked.
        assertTrue(bindings.size() >= 150);
        for (Class<?> c : bindings) {
            ViewBinding binding;
            try {
                // A missing one-argument inflate raises NoSuchMethodException, which sends the
                // class to the merge branch below.
                Method inflate = c.getMethod("inflate", LayoutInflater.class);
                binding = (ViewBinding) inflate.invoke(null, inflater);
            } catch (NoSuchMethodException mergeLayout) {
                // A <merge> layout has only inflate(inflater, parent).
                FrameLayout parent = new FrameLayout(app);
                binding = (ViewBinding) c.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                        .invoke(null, inflater, parent);
            }
            assertNotNull(c.getSimpleName(), binding.getRoot());
            // getFields yields only public fields; static ones are skipped so that only bound
            // views and included bindings are checked, each named in the failure message.
            for (Field f : c.getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    assertNotNull(c.getSimpleName() + "." + f.getName(), f.get(binding));
                }
            }
        }
    }

    @Test
    public void dataBindingInflatesThroughDataBindingUtilWithItsViewsAndInclude() throws Exception {
        ActivityBookListBinding binding = DataBindingUtil.inflate(inflater,
                com.pelbelor.xxxx.aphone.R.layout.activity_book_list, null, false);
        // Going through DataBindingUtil must yield the generated Impl subclass.
        assertTrue(binding instanceof ActivityBookListBindingImpl);
        for (Field f : ActivityBookListBinding.class.getFields()) {
            assertNotNull(f.getName(), f.get(binding));
        }
        // The included loading layout's root must be the very view found by the include id in the
        // inflated tree, so the nested binding wraps the live view rather than a copy.
        assertSame(binding.getRoot().findViewById(com.pelbelor.xxxx.aphone.R.id.layout_include_loading),
                binding.layoutIncludeLoading.rlLoading);
    }

    @Test
    public void bindWithoutARequiredViewNamesIt() {
        // The layout is inflated plainly and et_code is detached before bind, so bind meets a tree
        // that lacks one required view.
        View root = inflater.inflate(com.pelbelor.xxxx.aphone.R.layout.activity_bind_user, null, false);
        View etCode = root.findViewById(com.pelbelor.xxxx.aphone.R.id.et_code);
        ((ViewGroup) etCode.getParent()).removeView(etCode);

        NullPointerException e = assertThrows(NullPointerException.class,
                () -> ActivityBindUserBinding.bind(root));
        // The message names the missing view by its full resource name, package included.
        assertEquals("Missing required view with ID: com.pelbelor.xxxx.aphone:id/et_code", e.getMessage());
    }

    private static List<Class<?>> bindingClasses() throws Exception {
        String pkg = BindingsInflateTest.class.getPackage().getName();
        // DeleteDialogBinding serves as an anchor whose class file directory holds this package's
        // binding classes; new File only accepts the resulting URI when classes load from a
        // directory.
        URL one = DeleteDialogBinding.class.getResource("DeleteDialogBinding.class");
        File[] files = new File(one.toURI()).getParentFile().listFiles();
        List<Class<?>> out = new ArrayList<>();
        for (File f : files) {
            String name = f.getName();
            if (name.endsWith("Binding.class")) {
                // Cutting the six characters of .class leaves the simple name, so
                // DeleteDialogBinding.class becomes DeleteDialogBinding.
                Class<?> c = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
                if (androidx.databinding.ViewDataBinding.class.isAssignableFrom(c)) {
                    continue; // data bindings are made by DataBindingUtil, not by a static inflate
                }
                // Every other class ending in Binding must implement ViewBinding, or it could not
                // be inflated by the loop above.
                assertTrue(name, ViewBinding.class.isAssignableFrom(c));
                out.add(c);
            }
        }
        return out;
    }
}
