/*
 * Holds one integer in LiveData inside a ViewModel, so observers see each update and the value
 * survives configuration changes.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public final class CounterViewModel extends ViewModel {
    @NotNull
    private final MutableLiveData<Integer> liveData = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<Integer> getLiveData() {
        return this.liveData;
    }

    /**
     * LiveData.setValue must be called on the main thread; the int is boxed to an Integer here.
     */
    public final void setValue(int value) {
        this.liveData.setValue(value);
    }
}
