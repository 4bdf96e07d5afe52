/*
 * Bottom dialog that lists the subjects for one grade in a four-column grid and reports the
 * selected subject when the user commits. The grade and an optional mode are passed at creation.
 * The mode decides which view-model query loadSubjects uses, and the list that comes back replaces
 * the adapter's data. A single selectedSubject is shared between the item clicks and the commit
 * handler.
 */
package com.pelbelor.xxxx.aphone.qiaokao.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.BaseBottomDialogFragment;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.qiaokao.adapter.SubjectSwitchAdapter;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SubjectEntity;
import com.pelbelor.xxxx.aphone.qiaokao.viewmodel.SubjectViewModel;

import java.util.List;

/**
 * @desc 学科切换对话框
 */
public class SubjectSwitchDialog extends BaseBottomDialogFragment implements View.OnClickListener {

    private ImageView topImage;
    private View emptySpace;

    private RecyclerView subjectRecycler;

    private TextView commitView;

    private SubjectSwitchAdapter subjectAdapter;

    private SubjectViewModel viewModel;

    private SubjectEntity selectedSubject;
    private SubjectSelectListener listener;

    /**
     * Both are set in the factory methods. newInstance never sets mode, so it stays 0 and
     * loadSubjects uses its default query.
     */
    private int gradeId;
    private int mode;

    public static SubjectSwitchDialog newInstance(SubjectEntity subject, int gradeId) {
        SubjectSwitchDialog fragment = new SubjectSwitchDialog();
        fragment.selectedSubject = subject;
        fragment.gradeId = gradeId;
        return fragment;
    }

    /**
     * Same as newInstance but also sets mode, which picks the subject query.
     */
    public static SubjectSwitchDialog newInstanceWithMode(SubjectEntity subject, int gradeId, int mode) {
        SubjectSwitchDialog fragment = new SubjectSwitchDialog();
        fragment.selectedSubject = subject;
        fragment.gradeId = gradeId;
        fragment.mode = mode;
        return fragment;
    }

    @Override
    public int intLayoutId() {
        return R.layout.tab_subject_switch_dialog;
    }

    /**
     * Mode 30004 calls getSubjectsByVersion with 1, mode 30002 calls it with 0, and any other mode
     * calls getSubjects. For example, mode 30004 with grade 7 loads getSubjectsByVersion(7, 1).
     * Each call adds an observer to the LiveData it gets back.
     */
    private void loadSubjects(int grade){
        LiveData<List<SubjectEntity>> subjects;
        switch (mode) {
            case 30004:
                subjects = viewModel.getSubjectsByVersion(grade, 1);
                break;
            case 30002:
                subjects = viewModel.getSubjectsByVersion(grade, 0);
                break;
            default:
                subjects = viewModel.getSubjects(grade);
                break;
        }

        subjects.observe(this, new Observer<List<SubjectEntity>>() {
            @Override
            public void onChanged(List<SubjectEntity> subjects) {
                // The list is replaced on each emission, and the selection set in bindViews is not
                // changed.
                subjectAdapter.setNewData(subjects);
            }
        });
    }

    public void setListener(SubjectSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindViews(DialogViewHolder viewHolder, BaseBottomDialogFragment dialog) {
        // The view model is scoped to this dialog fragment.
        viewModel = ViewModelProviders.of(this).get(SubjectViewModel.class);

        topImage = (ImageView) viewHolder.getView(R.id.iv_top);
        topImage.setOnClickListener(this);

        emptySpace = viewHolder.getView(R.id.empty_space);
        emptySpace.setOnClickListener(this);

        subjectRecycler = (RecyclerView) viewHolder.getView(R.id.rv_subject);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        subjectRecycler.setLayoutManager(layoutManager);

        subjectAdapter = new SubjectSwitchAdapter();
        // The starting subject is applied before any data arrives.
        subjectAdapter.setSelectedItem(selectedSubject);

        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap replaces the stored selection and passes it to the adapter.
                selectedSubject = subjectAdapter.getItem(position);
                subjectAdapter.setSelectedItem(selectedSubject);
            }
        });

        subjectRecycler.setAdapter(subjectAdapter);


        commitView = (TextView) viewHolder.getView(R.id.tv_commit);
        commitView.setOnClickListener(this);

        // Runs after the adapter is created and attached, since the observer writes into
        // subjectAdapter.
        loadSubjects(gradeId);
    }


    /**
     * Commit closes the dialog and then reports selectedSubject. This may still be the subject
     * passed in, or null if none was given or tapped. The top image and empty area only close the
     * dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_commit:
                dismissAllowingStateLoss();
                if(listener!=null){
                    listener.onSubjectSelected(selectedSubject);
                }
                break;
            case R.id.iv_top:
            case R.id.empty_space:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onStart() {
        // The bottom-placement flag is set before the base onStart runs.
        setShowBottom(true);
        super.onStart();
    }

    /**
     * Callback that receives the subject chosen when the user commits.
     */
    public static abstract class SubjectSelectListener {
        public abstract void onSubjectSelected(SubjectEntity subject);
    }
}
