/*
 * Bottom-sheet dialog in which the user picks one grade and one paper volume, then gets both back
 * through a listener when committing. bindViews builds three grade grids and a volume list, wires
 * click handlers that update selectedGrade and selectedVolume, and only then calls
 * observeViewModel, because the view-model callbacks write into those adapters and section views.
 * When grade periods arrive they are split by period code into the three grids, and any period
 * without grades has its title and grid hidden. The grade selection is one shared value pushed
 * into all three grade adapters on every change.
 */
package com.pelbelor.xxxx.aphone.qiaokao.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.BaseBottomDialogFragment;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.common.entity.GradeInfoEntity;
import com.pelbelor.xxxx.aphone.common.entity.GradePeriodEntity;
import com.pelbelor.xxxx.aphone.qiaokao.adapter.GradePaperAdapter;
import com.pelbelor.xxxx.aphone.qiaokao.adapter.VolumePaperAdapter;
import com.pelbelor.xxxx.aphone.qiaokao.entity.PaperVolumeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.viewmodel.ExamVolumeViewModel;
import com.pelbelor.xxxx.aphone.util.CoachingPrefs;
import com.pelbelor.xxxx.aphone.util.constant.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 学段学年切换类
 */
public class GradeVolumeSwitchDialog extends BaseBottomDialogFragment implements View.OnClickListener {
    /**
     * Tapping the top image or the empty area closes the dialog without notifying the listener.
     */
    private ImageView topImage;
    private View emptySpace;

    /**
     * One grid per period code (1, 2 and 3), filled from the same gradePeriods emission, plus the
     * list of volumes.
     */
    private RecyclerView primaryRecycler;
    private RecyclerView juniorRecycler;
    private RecyclerView seniorRecycler;
    private RecyclerView volumeRecycler;

    private TextView commitView;
    private TextView volumeTitle;
    private TextView juniorTitle;
    private TextView seniorTitle;
    private TextView primaryTitle;

    /**
     * Three separate adapters that all receive the same selectedGrade, so a pick in one grid is
     * also passed to the other two.
     */
    private GradePaperAdapter juniorAdapter;
    private GradePaperAdapter seniorAdapter;
    private GradePaperAdapter primaryAdapter;
    private VolumePaperAdapter volumeAdapter;

    private ExamVolumeViewModel viewModel;

    /**
     * Both start as the values given to newInstance and change on item clicks. selectedVolume is
     * filled from stored preferences once volumes load if it is still null, while selectedGrade
     * can stay null until a grade is tapped.
     */
    private GradeInfoEntity selectedGrade;
    private PaperVolumeEntity selectedVolume;

    private GradeSelectListener listener;

    /**
     * Registers both observers with this fragment as lifecycle owner and then starts the load. It
     * must run after bindViews has created the adapters and found the title views, since both
     * callbacks use them.
     */
    private void observeViewModel(){
        viewModel.paperVolumes.observe(this, new Observer<List<PaperVolumeEntity>>() {
            @Override
            public void onChanged(List<PaperVolumeEntity> papers) {
                // The volume list is replaced on each emission, and the selection is set again
                // below so it applies to the new items.
                volumeAdapter.setNewData(papers);

                // Fall back to the stored current volume when nothing was passed in
                if(selectedVolume==null){
                    // The fallback entity has only id and name set, taken from the stored volume
                    // id and its looked-up name.
                    int volumeId = CoachingPrefs.getPaperVolume();
                    PaperVolumeEntity p = new PaperVolumeEntity();
                    p.id = volumeId;
                    p.name = Constants.getVolumeName(volumeId);
                    selectedVolume = p;
                }
                // Runs on every emission, so whichever volume was picked last is applied to the
                // newly loaded list.
                volumeAdapter.setSelectedItem(selectedVolume);
            }
        });

        viewModel.gradePeriods.observe(this, new Observer<List<GradePeriodEntity>>() {
            @Override
            public void onChanged(List<GradePeriodEntity> gradePeriods) {
                // New lists are built for each emission, so a repeated load replaces the grids
                // instead of adding to them.
                List<GradeInfoEntity> primaryGrades = new ArrayList<>();
                List<GradeInfoEntity> juniorGrades = new ArrayList<>();
                List<GradeInfoEntity> seniorGrades = new ArrayList<>();

                for(GradePeriodEntity period : gradePeriods){
                    // Period 1 fills primaryGrades, 2 fills juniorGrades and 3 fills seniorGrades.
                    // Any other period value is skipped.
                    switch (period.period) {
                        case 1:
                            primaryGrades.addAll(period.grade_info_list);
                            break;
                        case 2:
                            juniorGrades.addAll(period.grade_info_list);
                            break;
                        case 3:
                            seniorGrades.addAll(period.grade_info_list);
                            break;
                    }
                }

                // Each section is shown or hidden separately. For example, a response that holds
                // only period 2 leaves just the junior title and grid visible.
                if(primaryGrades.size()==0){
                    primaryTitle.setVisibility(View.GONE);
                    primaryRecycler.setVisibility(View.GONE);
                }else {
                    primaryTitle.setVisibility(View.VISIBLE);
                    primaryRecycler.setVisibility(View.VISIBLE);
                }

                if(juniorGrades.size()==0){
                    juniorTitle.setVisibility(View.GONE);
                    juniorRecycler.setVisibility(View.GONE);
                }else {
                    juniorTitle.setVisibility(View.VISIBLE);
                    juniorRecycler.setVisibility(View.VISIBLE);
                }

                if(seniorGrades.size()==0) {
                    seniorTitle.setVisibility(View.GONE);
                    seniorRecycler.setVisibility(View.GONE);
                }else {
                    seniorTitle.setVisibility(View.VISIBLE);
                    seniorRecycler.setVisibility(View.VISIBLE);
                }

                // The adapters get their data after visibility is set. An empty list still
                // replaces any earlier items.
                primaryAdapter.setNewData(primaryGrades);
                juniorAdapter.setNewData(juniorGrades);
                seniorAdapter.setNewData(seniorGrades);

            }
        });
        // Starts loading after both observers are in place.
        viewModel.loadGradeAndPaperInfo();
    }

    /**
     * Either argument may be null. They are kept in fields and used as the starting selection.
     */
    public static GradeVolumeSwitchDialog newInstance(GradeInfoEntity curSelectGrade, PaperVolumeEntity curSelectVolume){
        GradeVolumeSwitchDialog fragment = new GradeVolumeSwitchDialog();
        fragment.selectedGrade = curSelectGrade;
        fragment.selectedVolume = curSelectVolume;
        return fragment;
    }

    public void setListener(GradeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int intLayoutId() {
        return R.layout.paper_grade_volume_dialog;
    }

    @Override
    public void bindViews(DialogViewHolder viewHolder, BaseBottomDialogFragment dialog) {
        // The view model is scoped to this dialog fragment.
        viewModel = ViewModelProviders.of(this).get(ExamVolumeViewModel.class);

        topImage = (ImageView) viewHolder.getView(R.id.iv_top);
        topImage.setOnClickListener(this);

        emptySpace = viewHolder.getView(R.id.empty_space);
        emptySpace.setOnClickListener(this);

        primaryRecycler = (RecyclerView) viewHolder.getView(R.id.rv_primary);
        juniorRecycler = (RecyclerView) viewHolder.getView(R.id.rv_junior);
        seniorRecycler = (RecyclerView) viewHolder.getView(R.id.rv_senior);
        volumeRecycler = (RecyclerView) viewHolder.getView(R.id.rv_volume);

        volumeTitle = (TextView) viewHolder.getView(R.id.tv_volume);
        juniorTitle = (TextView) viewHolder.getView(R.id.tv_junior);
        seniorTitle = (TextView) viewHolder.getView(R.id.tv_senior);
        primaryTitle = (TextView) viewHolder.getView(R.id.tv_primary);

        // Each of the three grade grids lays out four items per row.
        GridLayoutManager primaryLayoutManager = new GridLayoutManager(getContext(), 4);
        GridLayoutManager juniorLayoutManager = new GridLayoutManager(getContext(), 4);
        GridLayoutManager seniorLayoutManager = new GridLayoutManager(getContext(), 4);

        primaryRecycler.setLayoutManager(primaryLayoutManager);
        juniorRecycler.setLayoutManager(juniorLayoutManager);
        seniorRecycler.setLayoutManager(seniorLayoutManager);

        primaryAdapter = new GradePaperAdapter();
        juniorAdapter = new GradePaperAdapter();
        seniorAdapter = new GradePaperAdapter();
        volumeAdapter = new VolumePaperAdapter();

        // The starting grade goes to all three adapters because it may belong to any of the
        // periods.
        primaryAdapter.setSelectedItem(selectedGrade);
        juniorAdapter.setSelectedItem(selectedGrade);
        seniorAdapter.setSelectedItem(selectedGrade);


        // Same handler shape in all three grids: read the tapped item from its own adapter, store
        // it as the shared selection, then push it to all three adapters.
        primaryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedGrade = primaryAdapter.getItem(position);
                primaryAdapter.setSelectedItem(selectedGrade);
                juniorAdapter.setSelectedItem(selectedGrade);
                seniorAdapter.setSelectedItem(selectedGrade);
            }
        });

        juniorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedGrade = juniorAdapter.getItem(position);
                primaryAdapter.setSelectedItem(selectedGrade);
                juniorAdapter.setSelectedItem(selectedGrade);
                seniorAdapter.setSelectedItem(selectedGrade);
            }
        });

        seniorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedGrade = seniorAdapter.getItem(position);
                primaryAdapter.setSelectedItem(selectedGrade);
                juniorAdapter.setSelectedItem(selectedGrade);
                seniorAdapter.setSelectedItem(selectedGrade);
            }
        });

        // Volume picks only replace selectedVolume. They do not affect the grade grids.
        volumeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedVolume = volumeAdapter.getItem(position);
                volumeAdapter.setSelectedItem(selectedVolume);
            }
        });

        primaryRecycler.setAdapter(primaryAdapter);
        juniorRecycler.setAdapter(juniorAdapter);
        seniorRecycler.setAdapter(seniorAdapter);
        volumeRecycler.setAdapter(volumeAdapter);

        commitView = (TextView) viewHolder.getView(R.id.tv_commit);
        commitView.setOnClickListener(this);

        // Called last because its callbacks depend on every adapter and view set above.
        observeViewModel();
    }


    /**
     * Commit closes the dialog first and then reports the current grade and volume. Either one can
     * be null, for example if no grade was passed in and none was tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                dismissAllowingStateLoss();
                if(listener !=null){
                    listener.onSelected(selectedGrade, selectedVolume);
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
     * Callback that receives the grade and volume chosen when the user commits.
     */
    public static abstract class GradeSelectListener {
        public abstract void onSelected(GradeInfoEntity gradeInfo, PaperVolumeEntity volumeInfo);
    }
}
