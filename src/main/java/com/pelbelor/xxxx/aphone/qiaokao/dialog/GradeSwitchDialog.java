/*
 * Shows a bottom sheet for picking a grade and, optionally, a volume. Grades from an
 * ExamVolumeViewModel scoped to this dialog are split by period into three four-column grids, and
 * empty groups are hidden. A tap in any grid is pushed to all three adapters, so they share one
 * selection in gradeEntity. When showVolume is on, a fourth grid offers volumes, and updateVolumes
 * rebuilds it from the picked grade's volumes list. Commit dismisses the sheet and calls one of
 * GradeCallback's two methods depending on showVolume, while the top image and the empty area only
 * dismiss.
 */
package com.pelbelor.xxxx.aphone.qiaokao.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.BaseBottomDialogFragment;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.qiaokao.adapter.GradeSwitchAdapter;
import com.pelbelor.xxxx.aphone.qiaokao.adapter.VolumeSwitchAdapter;
import com.pelbelor.xxxx.aphone.qiaokao.entity.VolumeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.viewmodel.ExamVolumeViewModel;
import com.pelbelor.xxxx.aphone.summer.entity.GradeVolumeEntity;

import java.util.ArrayList;
import java.util.List;

public class GradeSwitchDialog extends BaseBottomDialogFragment implements View.OnClickListener {
    /**
     * Grade pick shared across the three grids; null until one is given or tapped.
     */
    private GradeVolumeEntity gradeEntity;
    /**
     * Volume pick: bindViews fills in volume 1 when none was given, and updateVolumes may replace
     * or clear it.
     */
    private VolumeEntity volumeEntity;
    private ExamVolumeViewModel viewModel;
    private ImageView topImage;
    private RecyclerView volumeRecyclerView;
    private RecyclerView primaryRecyclerView;
    private RecyclerView juniorRecyclerView;
    private RecyclerView seniorRecyclerView;
    private TextView commitButton;
    private View emptySpace;
    /**
     * When set, each non-empty period group gets one extra entry; only newInstance sets it.
     */
    private boolean includeAll;
    private GradeCallback listener;
    private GradeSwitchAdapter juniorAdapter;
    private GradeSwitchAdapter primaryAdapter;
    private GradeSwitchAdapter seniorAdapter;
    private VolumeSwitchAdapter volumeAdapter;

    /**
     * Controls the volume grid's visibility, whether grade taps rebuild the volumes, and which
     * callback commit calls.
     */
    private boolean showVolume = false;
    private TextView volumeTitle;
    private TextView juniorTitle;
    private TextView seniorTitle;
    private TextView primaryTitle;

    private void observeData() {
        viewModel.getGradeVolumes().observe(this, new Observer<List<GradeVolumeEntity>>() {
            @Override
            public void onChanged(@Nullable List<GradeVolumeEntity> entities) {
                List<GradeVolumeEntity> primary = new ArrayList<>(), junior = new ArrayList<>(), senior = new ArrayList<>();
                // Periods 1, 2 and 3 go to primary, junior and senior; any other period value is
                // dropped. For example, periods [1,1,3] give primary two entries, junior none and
                // senior one.
                for (GradeVolumeEntity entity : entities) {
                    switch (entity.period) {
                        case 1:
                            primary.add(entity);
                            break;
                        case 2:
                            junior.add(entity);
                            break;
                        case 3:
                            senior.add(entity);
                            break;
                    }
                }

                // The extra entry, built with 0 and the group's period, is appended after the real
                // grades so it sits last; empty groups get none, so they stay hidden below.
                if (includeAll) {
                    if (primary.size() > 0) {
                        primary.add(new GradeVolumeEntity(0, 1));
                    }

                    if (junior.size() > 0) {
                        junior.add(new GradeVolumeEntity(0, 2));
                    }

                    if (senior.size() > 0) {
                        senior.add(new GradeVolumeEntity(0, 3));
                    }
                }
                // Every emission resets the volume grid to the fixed pair 1 and 2, whatever the
                // current grade's volumes list holds.
                if (showVolume) {
                    volumeTitle.setVisibility(View.VISIBLE);
                    volumeRecyclerView.setVisibility(View.VISIBLE);
                    List<VolumeEntity> volumes = new ArrayList<>();
                    VolumeEntity upperVolume = new VolumeEntity(1, "上学期");
                    VolumeEntity lowerVolume = new VolumeEntity(2, "下学期");
                    volumes.add(upperVolume);
                    volumes.add(lowerVolume);
                    volumeAdapter.setNewData(volumes);
                } else {
                    volumeTitle.setVisibility(View.GONE);
                    volumeRecyclerView.setVisibility(View.GONE);
                }

                // A group with no entries hides both its title and its grid; with periods [1,1,3]
                // the junior section disappears.
                if (primary.size() == 0) {
                    primaryTitle.setVisibility(View.GONE);
                    primaryRecyclerView.setVisibility(View.GONE);
                } else {
                    primaryTitle.setVisibility(View.VISIBLE);
                    primaryRecyclerView.setVisibility(View.VISIBLE);
                }
                if (junior.size() == 0) {
                    juniorTitle.setVisibility(View.GONE);
                    juniorRecyclerView.setVisibility(View.GONE);
                } else {
                    juniorTitle.setVisibility(View.VISIBLE);
                    juniorRecyclerView.setVisibility(View.VISIBLE);
                }
                if (senior.size() == 0) {
                    seniorTitle.setVisibility(View.GONE);
                    seniorRecyclerView.setVisibility(View.GONE);
                } else {
                    seniorTitle.setVisibility(View.VISIBLE);
                    seniorRecyclerView.setVisibility(View.VISIBLE);
                }
                primaryAdapter.setNewData(primary);
                juniorAdapter.setNewData(junior);
                seniorAdapter.setNewData(senior);
            }
        });
    }

    /**
     * Grade-only mode: showVolume stays false and volumeEntity starts null, so commit calls
     * onGradeSelected.
     */
    public static GradeSwitchDialog newInstance(GradeVolumeEntity gradeVolumeEntity, boolean includeAllGrade) {
        GradeSwitchDialog fragment = new GradeSwitchDialog();
        fragment.includeAll = includeAllGrade;
        fragment.gradeEntity = gradeVolumeEntity;
        return fragment;
    }

    /**
     * Volume mode: includeAll stays false, so no extra grade entries are appended.
     */
    public static GradeSwitchDialog newInstanceWithVolume(GradeVolumeEntity gradeVolumeEntity, boolean showVolume, VolumeEntity defVolume) {
        GradeSwitchDialog fragment = new GradeSwitchDialog();
        fragment.showVolume = showVolume;
        fragment.gradeEntity = gradeVolumeEntity;
        fragment.volumeEntity = defVolume;
        return fragment;
    }

    /**
     * Runs after a grade tap and does nothing unless a grade is picked and showVolume is on.
     */
    private void updateVolumes() {
        if (gradeEntity != null && showVolume) {
            ArrayList<VolumeEntity> volumes = new ArrayList<>();
            // Reuses the current volume object when its number matches, so the contains check
            // below finds it whatever equality VolumeEntity defines. With volumes [1,2] and a
            // current pick of 2, the list is [new 1, current] and the pick stays; with only [1],
            // the pick falls back to the new volume-1 entry.
            for (Integer volume : gradeEntity.volumes) {
                if (volumeEntity != null && volumeEntity.volume == volume) {
                    volumes.add(volumeEntity);
                } else {
                    volumes.add(new VolumeEntity(volume, volume == 1 ? "上学期" : "下学期"));
                }

            }
            volumeAdapter.setNewData(volumes);

            // If nothing was picked, or the pick is not offered, the first entry becomes the pick. If the grade has no
            // volumes, the pick is cleared and a commit passes a null volume.
            if (volumes.size() != 0) {
                if (volumeEntity == null || !volumes.contains(volumeEntity)) {
                    volumeEntity = volumes.get(0);
                }
                volumeAdapter.setSelectedItem(volumeEntity);
            } else {
                volumeEntity = null;
            }
        }
    }

    public void setListener(GradeCallback listener) {
        this.listener = listener;
    }

    @Override
    public void bindViews(DialogViewHolder holder, BaseBottomDialogFragment dialog) {
        // of(this) scopes the view model to this dialog rather than to the host activity.
        viewModel = ViewModelProviders.of(this).get(ExamVolumeViewModel.class);
        topImage = holder.getView(R.id.iv_top);
        topImage.setOnClickListener(this);
        emptySpace = holder.getView(R.id.empty_space);
        emptySpace.setOnClickListener(this);
        primaryRecyclerView = holder.getView(R.id.rv_primary);
        juniorRecyclerView = holder.getView(R.id.rv_junior);
        seniorRecyclerView = holder.getView(R.id.rv_senior);
        volumeRecyclerView = holder.getView(R.id.rv_volume);
        volumeTitle = holder.getView(R.id.tv_volume);
        juniorTitle = holder.getView(R.id.tv_junior);
        seniorTitle = holder.getView(R.id.tv_senior);
        primaryTitle = holder.getView(R.id.tv_primary);

        GridLayoutManager primaryGridLayoutManager = new GridLayoutManager(getContext(), 4);
        GridLayoutManager juniorGridLayoutManager = new GridLayoutManager(getContext(), 4);
        GridLayoutManager seniorGridLayoutManager = new GridLayoutManager(getContext(), 4);

        primaryRecyclerView.setLayoutManager(primaryGridLayoutManager);
        juniorRecyclerView.setLayoutManager(juniorGridLayoutManager);
        seniorRecyclerView.setLayoutManager(seniorGridLayoutManager);

        primaryAdapter = new GradeSwitchAdapter();
        juniorAdapter = new GradeSwitchAdapter();
        seniorAdapter = new GradeSwitchAdapter();
        volumeAdapter = new VolumeSwitchAdapter();

        // All three adapters get the same initial grade, matching how the tap handlers keep them
        // in step.
        primaryAdapter.setSelectedItem(gradeEntity);
        juniorAdapter.setSelectedItem(gradeEntity);
        seniorAdapter.setSelectedItem(gradeEntity);

        // Defaults to volume 1 so a volume-mode commit has a value even if no grade is ever
        // tapped.
        if (volumeEntity == null) {
            volumeEntity = new VolumeEntity(1, "上学期");
        }
        volumeAdapter.setSelectedItem(volumeEntity);

        primaryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A grade tap in any grid updates all three adapters and, in volume mode, rebuilds
                // the volume list for the new grade; the junior and senior handlers below do the
                // same.
                gradeEntity = primaryAdapter.getItem(i);
                primaryAdapter.setSelectedItem(gradeEntity);
                juniorAdapter.setSelectedItem(gradeEntity);
                seniorAdapter.setSelectedItem(gradeEntity);
                updateVolumes();
            }
        });

        juniorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                gradeEntity = juniorAdapter.getItem(i);
                primaryAdapter.setSelectedItem(gradeEntity);
                juniorAdapter.setSelectedItem(gradeEntity);
                seniorAdapter.setSelectedItem(gradeEntity);
                updateVolumes();
            }
        });

        seniorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                gradeEntity = seniorAdapter.getItem(i);
                primaryAdapter.setSelectedItem(gradeEntity);
                juniorAdapter.setSelectedItem(gradeEntity);
                seniorAdapter.setSelectedItem(gradeEntity);
                updateVolumes();
            }
        });

        volumeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A volume tap changes only the volume pick and leaves the grade untouched.
                volumeEntity = volumeAdapter.getItem(i);
                volumeAdapter.setSelectedItem(volumeEntity);
            }
        });

        primaryRecyclerView.setAdapter(primaryAdapter);
        juniorRecyclerView.setAdapter(juniorAdapter);
        seniorRecyclerView.setAdapter(seniorAdapter);
        volumeRecyclerView.setAdapter(volumeAdapter);
        commitButton = holder.getView(R.id.tv_commit);
        commitButton.setOnClickListener(this);
        // Runs last so the observer finds every adapter, title and grid already assigned.
        observeData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty_space:
            case R.id.iv_top:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_commit:
                // Dismisses first, then fires one callback: onGradeAndVolumeSelected in volume
                // mode, otherwise onGradeSelected. The volume is null only after updateVolumes has
                // cleared it, and the cancel cases call nothing.
                dismissAllowingStateLoss();
                if (showVolume) {
                    if (listener != null) {
                        listener.onGradeAndVolumeSelected(gradeEntity, volumeEntity);
                    }
                } else {
                    if (listener != null) {
                        listener.onGradeSelected(gradeEntity);
                    }
                }
                break;
        }
    }

    @Override
    public void onStart() {
        // The flag is set before super.onStart() so the base class sees it during its start logic.
        setShowBottom(true);
        super.onStart();
    }

    /**
     * Implementations must supply both methods, though each commit calls only one of them.
     */
    public abstract static class GradeCallback {
        public abstract void onGradeSelected(GradeVolumeEntity gradeEntity);

        public abstract void onGradeAndVolumeSelected(GradeVolumeEntity gradeEntity, VolumeEntity volumeEntity);
    }

    @Override
    public int intLayoutId() {
        return R.layout.tab_grade_switch_dialog;
    }
}
