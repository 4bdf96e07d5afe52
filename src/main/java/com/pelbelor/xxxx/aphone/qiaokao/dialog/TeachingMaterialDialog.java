/*
 * Bottom dialog for picking one textbook version from a four-column grid filled by the view
 * model's paper-version LiveData. The starting version travels in the arguments under
 * "lastSelect", and the current pick is saved to instance state under the same key. onCreate reads
 * saved state first and the arguments second, so after recreation the latest pick wins over the
 * starting one. Commit closes the dialog and reports selectedVersion to the listener.
 */
package com.pelbelor.xxxx.aphone.qiaokao.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.BaseBottomDialogFragment;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.common.entity.ExamPaperVersionEntity;
import com.pelbelor.xxxx.aphone.qiaokao.adapter.TeachingMaterialAdapter;
import com.pelbelor.xxxx.aphone.qiaokao.viewmodel.PaperVersionViewModel;

import java.util.List;

/**
 * 同步课本对话框
 */
public class TeachingMaterialDialog extends BaseBottomDialogFragment implements View.OnClickListener {

    private TeachingMaterialAdapter materialAdapter;

    private ExamPaperVersionEntity selectedVersion;

    private VersionSelectListener listener;
    private PaperVersionViewModel viewModel;

    /**
     * With a null version no arguments are set, so onCreate finds no bundle and selectedVersion
     * stays null.
     */
    public static TeachingMaterialDialog newInstance(ExamPaperVersionEntity version) {
        TeachingMaterialDialog dialog = new TeachingMaterialDialog();
        if (version != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("lastSelect", version);
            dialog.setArguments(bundle);
        }
        return dialog;
    }

    /**
     * Observes the LiveData returned by fetchPaperVersions, and each emission replaces the grid's
     * items.
     */
    private void observeMaterials() {
        viewModel.fetchPaperVersions().observe(this, new Observer<List<ExamPaperVersionEntity>>() {
            @Override
            public void onChanged(List<ExamPaperVersionEntity> examPaperVersionEntities) {
                materialAdapter.setNewData(examPaperVersionEntities);
            }
        });
    }

    public void setListener(VersionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindViews(DialogViewHolder viewHolder, BaseBottomDialogFragment dialog) {
        viewModel = ViewModelProviders.of(this).get(PaperVersionViewModel.class);

        viewHolder.getView(R.id.iv_top).setOnClickListener(this);
        viewHolder.getView(R.id.empty_space).setOnClickListener(this);

        RecyclerView materialRecycler = (RecyclerView) viewHolder.getView(R.id.rv_content);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        materialRecycler.setLayoutManager(layoutManager);

        materialAdapter = new TeachingMaterialAdapter();
        // The starting selection is whatever onCreate restored, which may be null.
        materialAdapter.setSelectedItem(selectedVersion);
        // A tap stores the item as the selection that onSaveInstanceState saves and commit
        // reports.
        materialAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedVersion = materialAdapter.getItem(position);
            materialAdapter.setSelectedItem(selectedVersion);
        });

        materialRecycler.setAdapter(materialAdapter);

        viewHolder.getView(R.id.tv_commit).setOnClickListener(this);
        // Observation starts after the adapter exists, since the callback writes into
        // materialAdapter.
        observeMaterials();
    }


    @Override
    public void onClick(View v) {
        // Commit closes the dialog and then reports the version, which may be null. The top image
        // and empty area only close the dialog.
        switch (v.getId()) {
            case R.id.tv_commit:
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onVersionSelected(selectedVersion);
                }
                break;
            case R.id.iv_top:
            case R.id.empty_space:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is used in preference to the arguments. If the user tapped another version
        // before the dialog was recreated, that pick is restored instead of the one passed to
        // newInstance.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getArguments();
        }

        if (bundle != null) {
            selectedVersion = (ExamPaperVersionEntity) bundle.getSerializable("lastSelect");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null selection is saved too. Because savedInstanceState is then non-null, onCreate
        // restores null rather than falling back to the arguments.
        outState.putSerializable("lastSelect", selectedVersion);
    }

    @Override
    public int intLayoutId() {
        return R.layout.filter_teaching_material_dialog;
    }

    @Override
    public void onStart() {
        // The bottom-placement flag is set before the base onStart runs.
        setShowBottom(true);
        super.onStart();
    }

    /**
     * Callback that receives the version chosen when the user commits.
     */
    public static abstract class VersionSelectListener {
        public abstract void onVersionSelected(ExamPaperVersionEntity version);
    }
}
