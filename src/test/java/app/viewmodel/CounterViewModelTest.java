/*
 * Checks that CounterViewModel returns the same LiveData on every getLiveData call, and that a
 * forever-observer receives every set value in order, so both 2 and 3 arrive and not only the
 * latest.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CounterViewModelTest {

    @Test
    public void observersOfTheSingleLiveDataSeeEachValue() {
        CounterViewModel viewModel = new CounterViewModel();
        List<Integer> seen = new ArrayList<>();
        viewModel.getLiveData().observeForever(seen::add);

        viewModel.setValue(2);
        viewModel.setValue(3);

        assertSame(viewModel.getLiveData(), viewModel.getLiveData());
        assertEquals(List.of(2, 3), seen);
    }
}
