/*
 * Opens TeachingMaterialDialog with a previously chosen version while the backend is stopped. It
 * then checks that the dialog's PaperVersionViewModel reports an error, that the version list
 * stays empty, and that committing still returns the version passed in. The view model comes from
 * ViewModelProviders.of(dialog), so it is the same instance the dialog uses.
 */
package com.pelbelor.xxxx.aphone.qiaokao.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.ExamPaperVersionEntity;
import com.pelbelor.xxxx.aphone.common.viewmodel.Resource;
import com.pelbelor.xxxx.aphone.qiaokao.dialog.TeachingMaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import zhl.common.request.BackendTestBase;

/** 同步课本对话框取教材版本失败：列表为空，错误只进提示语 */
@RunWith(RobolectricTestRunner.class)
public class PaperVersionViewModelTest extends BackendTestBase {

    @Test
    public void aFailedLoadLeavesTheListEmptyAndKeepsThePassedVersion() {
        // The server is stopped before the dialog is shown, so the version request fails.
        server.stop();
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        ExamPaperVersionEntity last = new ExamPaperVersionEntity();
        last.name = "人教版";
        TeachingMaterialDialog dialog = TeachingMaterialDialog.newInstance(last);
        List<String> reported = new ArrayList<>();
        dialog.setListener(new TeachingMaterialDialog.VersionSelectListener() {
            @Override
            public void onVersionSelected(ExamPaperVersionEntity version) {
                reported.add(version.name);
            }
        });
        // Idling the main looper commits the fragment transaction, so the dialog's views exist
        // before they are looked up.
        dialog.showSafely(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        PaperVersionViewModel viewModel = ViewModelProviders.of(dialog).get(PaperVersionViewModel.class);
        // The error arrives asynchronously. The wait is on the message LiveData because the list
        // never changes.
        idleUntil(() -> viewModel.getMessageLiveData().getValue() != null);
        Resource<String> message = viewModel.getMessageLiveData().getValue();
        assertEquals(Resource.Status.ERROR, message.status);
        RecyclerView list = dialog.getDialog().findViewById(R.id.rv_content);
        assertEquals(0, list.getAdapter().getItemCount());

        // With nothing loaded, commit reports the version given to newInstance, so the listener
        // receives exactly one name.
        dialog.getDialog().findViewById(R.id.tv_commit).performClick();
        assertEquals("[人教版]", reported.toString());
    }
}
