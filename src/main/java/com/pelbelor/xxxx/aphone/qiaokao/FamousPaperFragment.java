/*
 * Shows a paged list of exam papers that can be filtered by subject, grade and volume, type and
 * area, and teaching material, with an ad strip on top. onCreateView builds the view, then wires
 * the view model, the views and the observers, and loads page 0. Each filter dialog writes its
 * choice into a LiveData on the shared QiaokaoViewModel and reloads page 0. requestPage builds a
 * request from whatever those LiveData hold at that moment. The famousPapersLiveData observer uses
 * pageNo to decide whether the result replaces the list or is appended to it.
 */
package com.pelbelor.xxxx.aphone.qiaokao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.ExamPaperVersionEntity;
import com.pelbelor.xxxx.aphone.common.entity.GradeInfoEntity;
import com.pelbelor.xxxx.aphone.data.MemberUtils;
import com.pelbelor.xxxx.aphone.databinding.FragmentFamousPaperBinding;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.english.fragment.BaseSynchronizeFragment;
import com.pelbelor.xxxx.aphone.qiaokao.adapter.BookTeachPaperAdapter;
import com.pelbelor.xxxx.aphone.qiaokao.dialog.BookTypeAndAreaDialog;
import com.pelbelor.xxxx.aphone.qiaokao.dialog.GradeVolumeSwitchDialog;
import com.pelbelor.xxxx.aphone.qiaokao.dialog.SubjectSwitchDialog;
import com.pelbelor.xxxx.aphone.qiaokao.dialog.TeachingMaterialDialog;
import com.pelbelor.xxxx.aphone.qiaokao.entity.FamousPaperEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.FamousPaperReq;
import com.pelbelor.xxxx.aphone.qiaokao.entity.MenuInfo;
import com.pelbelor.xxxx.aphone.qiaokao.entity.PaperVolumeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SubjectEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.TypeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.viewmodel.QiaokaoViewModel;
import com.pelbelor.xxxx.aphone.ui.RequestLoadingView;
import com.pelbelor.xxxx.aphone.ui.ScaleViewPager;
import com.pelbelor.xxxx.aphone.ui.TouchOutsideLinearView;
import com.pelbelor.xxxx.aphone.util.CoachingPrefs;
import com.pelbelor.xxxx.aphone.util.constant.Constants;
import com.pelbelor.xxxx.aphone.util.constant.UrlConstants;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class FamousPaperFragment extends BaseSynchronizeFragment {
    /**
     * Menu entry restored from the fragment arguments; initView reads its ad_type, so it must be
     * non-null by then.
     */
    private MenuInfo.SecondMenuListBean secondMenu;

    private View rootView;
    private QiaokaoViewModel viewModel;
    private FragmentFamousPaperBinding binding;
    private SubjectSwitchDialog subjectDialog;

    private BookTeachPaperAdapter adapter;

    /**
     * Page of the most recent request; the list observer reads it to choose between replace (0)
     * and append (any other page).
     */
    private int pageNo = 0;

    public static FamousPaperFragment newInstance(MenuInfo.SecondMenuListBean secondMenu) {

        // The menu is put into the arguments bundle, not only a field, so onCreate can read it
        // back when the framework recreates the fragment.
        FamousPaperFragment fragment = new FamousPaperFragment();
        fragment.setMenuId(secondMenu.id);
        Bundle bundle = new Bundle();
        bundle.putSerializable("secondMenu", secondMenu);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            secondMenu = (MenuInfo.SecondMenuListBean) getArguments().getSerializable("secondMenu");
        }
    }

    @Override
    public int getLayoutId() {
        // The layout is inflated by onCreateView through data binding, not from this id.
        return 0;
    }

    @Override
    public void initView() {
        // These views go into inherited fields that initAd works with, so they have to be looked
        // up before initAd runs.
        rlAd = (RelativeLayout) rootView.findViewById(R.id.rl_ad);
        vpAd = (ScaleViewPager) rootView.findViewById(R.id.vp_ad);
        llPoints = (LinearLayout) rootView.findViewById(R.id.ll_points);
        linearWithViewPage = (TouchOutsideLinearView) rootView.findViewById(R.id.linearWithViewPage);
        initAd(secondMenu.ad_type);

        binding.flSubject.setOnClickListener(this);
        // Labels start blank; the subject and teaching-material observers fill them in later.
        binding.tvSubject.setText("");
        binding.tvFilterMore.setText("");
        binding.tvTeachingMaterial.setText("");

        // The grade label starts from the grade and volume saved in CoachingPrefs, not from the
        // view model.
        binding.tvGrade.setText(Constants.getGradeVolumeText(CoachingPrefs.getGradeId(), CoachingPrefs.getPaperVolume()));

        binding.tvSubject.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0);
        binding.flGrade.setOnClickListener(this);
        binding.flFilterMore.setOnClickListener(this);
        binding.flTeachingMaterial.setOnClickListener(this);

        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BookTeachPaperAdapter();
        binding.rv.setAdapter(adapter);

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestPage(0);
                // The refresh indicator is closed as soon as the request is sent, without waiting
                // for the data.
                binding.smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // If the view model holds no request value, nothing is loaded, but the footer is
                // still closed below.
                if (viewModel.requestLiveData != null && viewModel.requestLiveData.getValue() != null) {
                    // The page counter on the stored request is increased in place before the
                    // call. For example, a stored page of 2 becomes 3, and page 3 is requested.
                    requestPage(++viewModel.requestLiveData.getValue().page);
                }

                binding.smartRefreshLayout.finishLoadMore();
            }
        });
        binding.rlLoading.rlLoading.setRetryListener(new RequestLoadingView.RetryListener() {
            @Override
            public void retry() {
                binding.rlLoading.rlLoading.showLoading("");
                requestPage(0);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FamousPaperEntity item = FamousPaperFragment.this.adapter.getItem(position);
                if (item != null) {
                    // Without a chosen subject, 0 is passed to the access check.
                    int subjectId = 0;
                    if (viewModel.subjectLiveData.getValue() != null) {
                        subjectId = viewModel.subjectLiveData.getValue().subject;
                    }
                    // The paper opens only when the access check passes. For item id 42 the URL is
                    // FAMOUS_PAPER_DETAIL followed by "?paper_id=42".
                    if (MemberUtils.checkAccess(context, item.lock, item.period, subjectId, "")) {
                        String url = UrlConstants.FAMOUS_PAPER_DETAIL+"?paper_id=" + item.id;
                        CommonWebViewActivity.start(getContext(), url, true);
                    }
                    // The click is recorded whether or not the access check let the paper open.
                    StatisticsUtil.famousPaperClick(item.id);
                }
            }
        });

    }

    /**
     * Builds a fresh request from the current filter values and sends it through the view model,
     * always with 20 items per page. Callers pass 0 to restart the list; only load-more passes a
     * higher page.
     */
    private void requestPage(int page) {
        // Stored before the request goes out, so the observer knows which page the next result
        // belongs to.
        pageNo = page;
        FamousPaperReq request = new FamousPaperReq();
        request.page_no=page;
        request.page_size=20;
        if (viewModel.subjectLiveData.getValue() != null) {
            request.subject_id = viewModel.subjectLiveData.getValue().subject;
        } else {
            // With no subject chosen, subject 0 is sent; the other fields keep the request's
            // defaults when their filter is empty.
            request.subject_id = 0;
        }
        if (viewModel.gradeInfoLiveData.getValue() != null) {
            request.grade_id = viewModel.gradeInfoLiveData.getValue().grade_id;
        }
        if (viewModel.paperVolumeLiveData.getValue() != null) {
            request.term = viewModel.paperVolumeLiveData.getValue().id;
        }
        if (viewModel.typeFilterLiveData.getValue() != null) {
            request.paper_type = viewModel.typeFilterLiveData.getValue().type;
        }
        if (viewModel.typeFilterTwoLiveData.getValue() != null) {
            request.province_code = viewModel.typeFilterTwoLiveData.getValue().province_code;
        }
        if (viewModel.examVersionLiveData.getValue() != null) {
            request.paper_edition_id = viewModel.examVersionLiveData.getValue().id;
        }
        viewModel.loadFamousPapers(request);
    }

    @Override
    public void initData() {

    }

    /**
     * Scoped to this fragment. initPaperFilters runs before anything reads the filter LiveData.
     */
    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(QiaokaoViewModel.class);
        viewModel.initPaperFilters();
    }

    private void observeViewModel() {
        viewModel.subjectLiveData.observe(getViewLifecycleOwner(), new Observer<SubjectEntity>() {
            @Override
            public void onChanged(SubjectEntity subjectEntity) {
                // For subject 0 the selection callback clears the name first, so the label shows
                // blank.
                binding.tvSubject.setText(subjectEntity.subject_name);
            }
        });
        viewModel.examVersionLiveData.observe(getViewLifecycleOwner(), new Observer<ExamPaperVersionEntity>() {
            @Override
            public void onChanged(ExamPaperVersionEntity entity) {
                String materialName = entity.name;
                // Version id 0 shows a blank label instead of its name.
                if (entity.id == 0) {
                    materialName = "";
                }
                binding.tvTeachingMaterial.setText(materialName);
            }
        });
        viewModel.famousPapersLiveData.observe(getViewLifecycleOwner(), new Observer<List<FamousPaperEntity>>() {
            @Override
            public void onChanged(List<FamousPaperEntity> list) {
                // A result of any page ends the loading state.
                binding.rlLoading.rlLoading.hideLoading();
                if (pageNo == 0) {
                    if (list.size() > 0) {
                        binding.rlLoading.rlLoading.hideLoading();
                        // The first page decides whether load-more is possible. For example, 7
                        // items turns load-more off; 20 items turns it on. Later pages never
                        // change this setting.
                        if (list.size() < 10) {
                            binding.smartRefreshLayout.setEnableLoadMore(false);
                            binding.smartRefreshLayout.setEnableAutoLoadMore(false);
                        } else {
                            binding.smartRefreshLayout.setEnableLoadMore(true);
                            binding.smartRefreshLayout.setEnableAutoLoadMore(true);
                        }
                    } else {
                        // An empty first page shows the empty state, and the setNewData below
                        // still clears the earlier rows.
                        binding.rlLoading.rlLoading.showEmpty(list, "该类别下暂无试卷哦\n可切换年级或学科再试试", R.drawable.icon_empty_training);
                    }
                    adapter.setNewData(list);
                } else {
                    // An empty later page leaves the list as it is.
                    if (list.size() > 0) {
                        adapter.addData(list);
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initView, because every view access goes through it or
        // through rootView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_famous_paper, container, false);
        rootView = binding.getRoot();
        // The view model is created first because initView's listeners, the observers and
        // requestPage all use it. The observers are registered before requestPage(0), so the first
        // result is delivered to them.
        initViewModel();
        initView();
        observeViewModel();
        requestPage(0);
        StatisticsUtil.famousPaperPageShow();
        return rootView;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.fl_subject:
                // The current subject is passed in as the preselected one; the 3 goes to the
                // dialog as it stands.
                subjectDialog = SubjectSwitchDialog.newInstance(viewModel.subjectLiveData.getValue(), 3);
                subjectDialog.setListener(new SubjectSwitchDialog.SubjectSelectListener() {
                    @Override
                    public void onSubjectSelected(SubjectEntity subject) {
                        // Subject id 0 gets an empty name, so the subject label shows blank.
                        if (subject.subject == 0)
                            subject.subject_name = "";
                        // The new value is set before requestPage, which reads it to build the
                        // request.
                        viewModel.subjectLiveData.setValue(subject);
                        requestPage(0);
                        StatisticsUtil.famousPaperSubjectSwitch();
                    }
                });
                subjectDialog.showSafely(getChildFragmentManager());
                break;
            case R.id.fl_grade:
                // Opens with the current grade and volume; both are updated together when the user
                // picks.
                GradeVolumeSwitchDialog gradeDialog = GradeVolumeSwitchDialog.newInstance(viewModel.gradeInfoLiveData.getValue(), viewModel.paperVolumeLiveData.getValue());
                gradeDialog.setListener(new GradeVolumeSwitchDialog.GradeSelectListener() {
                    @Override
                    public void onSelected(GradeInfoEntity grade, PaperVolumeEntity volume) {
                        viewModel.gradeInfoLiveData.setValue(grade);
                        viewModel.paperVolumeLiveData.setValue(volume);
                        // The label is built from the chosen ids, because no observer watches the
                        // grade and volume LiveData.
                        binding.tvGrade.setText(Constants.getGradeVolumeText(grade.grade_id, volume.id));
                        requestPage(0);
                    }
                });
                gradeDialog.showSafely(getChildFragmentManager());
                break;
            case R.id.fl_filter_more:
                StatisticsUtil.famousPaperFilterClick();
                // Opens with the current type and area filters.
                BookTypeAndAreaDialog typeAndAreaDialog = BookTypeAndAreaDialog.newInstance(viewModel.typeFilterLiveData.getValue(), viewModel.typeFilterTwoLiveData.getValue());
                typeAndAreaDialog.setListener(new BookTypeAndAreaDialog.TypeAreaCallback() {
                    @Override
                    public void onSelected(TypeEntity type, TypeEntity area) {
                        viewModel.typeFilterLiveData.setValue(area);
                        viewModel.typeFilterTwoLiveData.setValue(type);
                        // Each filter change restarts from page 0, so the observer replaces the
                        // list instead of appending to it.
                        requestPage(0);
                    }
                });
                typeAndAreaDialog.showSafely(getChildFragmentManager());
                break;
            case R.id.fl_teaching_material:
                // Opens with the current version; the observer updates the label once a new
                // version is set.
                TeachingMaterialDialog materialDialog = TeachingMaterialDialog.newInstance(viewModel.examVersionLiveData.getValue());
                materialDialog.setListener(new TeachingMaterialDialog.VersionSelectListener() {
                    @Override
                    public void onVersionSelected(ExamPaperVersionEntity version) {
                        viewModel.examVersionLiveData.setValue(version);
                        requestPage(0);
                    }
                });
                materialDialog.showSafely(getChildFragmentManager());
                break;
        }
    }
}
