package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.d0_2;

import org.jetbrains.annotations.NotNull;

/**
 * Holds a single live-data instance for the lifetime of this view model.
 */
public final class CounterViewModel extends ViewModel {
    @NotNull
    private final d0_2<Integer> liveData = new d0_2<>();

    /**
     * Returns the same instance on every call, so observers attached earlier keep receiving
     * updates.
     */
    @NotNull
    public final d0_2<Integer> getLiveData() {
        return this.liveData;
    }

    public final void setValue(int value) {
        this.liveData.r(value);
    }
}
