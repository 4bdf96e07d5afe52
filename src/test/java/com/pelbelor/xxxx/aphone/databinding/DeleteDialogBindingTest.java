/*
 * Inflates DeleteDialogBinding from the application's resources and checks that tvDelete is bound
 * and is a direct child of the binding's root view.
 */
package com.pelbelor.xxxx.aphone.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeleteDialogBindingTest {

    @Test
    public void inflatesFromTheAppResources() {
        DeleteDialogBinding binding =
                DeleteDialogBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertNotNull(binding.tvDelete);
        assertEquals(binding.getRoot(), binding.tvDelete.getParent());
    }
}
