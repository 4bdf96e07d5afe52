/*
 * Shows a paged list of coaching books for the menu entry passed in through newInstance, with
 * subject, grade, volume and type filters. onCreate reads that menu entry. onCreateView then
 * inflates the layout, gets the view model, wires the views and observers, and requests page 0.
 * Each filter dialog writes its choice into a LiveData of QiaokaoViewModel, which loadBooks reads
 * back whenever it rebuilds the request; subject, grade and volume also have observers that
 * refresh their labels. Lists coming back from the view model replace the adapter data for page 0
 * and are appended for later pages, and tapping a book opens one of two activities chosen by its
 * material_source.
 */
package com.pelbelor.xxxx.aphone.qiaokao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.teach.TeachingAssistantDetailActivity;
import com.pelbelor.xxxx.aphone.common.activity.teach.TeachingDigitalAssistantActivity;
import com.pelbelor.xxxx.aphone.databinding.FragmentBookCityListBinding;
import com.pelbelor.xxxx.aphone.english.fragment.BaseSynchronizeFragment;
import com.pelbelor.xxxx.aphone.qiaokao.adapter.BookTeachAssAdapter;
import com.pelbelor.xxxx.aphone.qiaokao.dialog.BookTypeSwitchDialog;
import com.pelbelor.xxxx.aphone.qiaokao.dialog.GradeSwitchDialog;
import com.pelbelor.xxxx.aphone.qiaokao.dialog.SubjectSwitchDialog;
import com.pelbelor.xxxx.aphone.qiaokao.dialog.TypeSwitchDialog;
import com.pelbelor.xxxx.aphone.qiaokao.dialog.VolumeSwitchDialog;
import com.pelbelor.xxxx.aphone.qiaokao.entity.BookTypeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.MenuInfo;
import com.pelbelor.xxxx.aphone.qiaokao.entity.QKBookInfo;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SubjectEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.TypeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.VolumeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.req.ReqCoachingBookListReq;
import com.pelbelor.xxxx.aphone.qiaokao.viewmodel.QiaokaoViewModel;
import com.pelbelor.xxxx.aphone.summer.entity.GradeVolumeEntity;
import com.pelbelor.xxxx.aphone.ui.RequestLoadingView;
import com.pelbelor.xxxx.aphone.util.constant.Constants;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class BookCityFragment extends BaseSynchronizeFragment {
    /**
     * Holds the filter LiveData that the dialogs write, loadBooks reads and observeData watches,
     * so it must exist before any of those run.
     */
    private QiaokaoViewModel viewModel;
    private FragmentBookCityListBinding binding;
    private View rootView;
    private BookTeachAssAdapter adapter;
    /**
     * Menu entry read from the arguments in onCreate; its page_id picks the branches in loadBooks,
     * initView, onClick and the list observer, and it is dereferenced without a null check, so the
     * fragment depends on newInstance having set the arguments.
     */
    private MenuInfo.SecondMenuListBean secondMenu;
    /**
     * Kept in a field, unlike the other dialogs, which are local to onClick.
     */
    private SubjectSwitchDialog subjectDialog;

    @Override
    public int getLayoutId() {
        // The layout is inflated in onCreateView through DataBindingUtil with
        // R.layout.fragment_book_city_list, so no id is returned here.
        return 0;
    }

    /**
     * Builds a fresh request for the given page from the current filter values; a filter whose
     * LiveData has no value leaves its request field unset.
     */
    private void loadBooks(int index) {
        ReqCoachingBookListReq reqCoachingBookListReq = new ReqCoachingBookListReq();
        reqCoachingBookListReq.page = index;
        // Page 30003 always sends subject 19 and ignores any chosen subject; other pages send the
        // selected subject only once one exists.
        if (secondMenu.page_id == 30003) {
            reqCoachingBookListReq.subject = 19;
        } else if (viewModel.subjectLiveData.getValue() != null) {
            reqCoachingBookListReq.subject = viewModel.subjectLiveData.getValue().subject;
        }
        if (viewModel.volumeLiveData.getValue() != null) {
            reqCoachingBookListReq.volume = viewModel.volumeLiveData.getValue().volume;
        }
        if (viewModel.bookTypeLiveData.getValue() != null) {
            reqCoachingBookListReq.bookType = viewModel.bookTypeLiveData.getValue().type;
        }
        // businessType is fixed at 2 for every request from this screen.
        reqCoachingBookListReq.businessType = 2;
        if (viewModel.gradeVolumeLiveData.getValue() != null) {
            reqCoachingBookListReq.gradeId = viewModel.gradeVolumeLiveData.getValue().grade_id;
            reqCoachingBookListReq.period = viewModel.gradeVolumeLiveData.getValue().period;
        }
        if (viewModel.typeLiveData.getValue() != null) {
            reqCoachingBookListReq.category = viewModel.typeLiveData.getValue().type;
        }
        // listType must agree with the one observeData uses to pick its LiveData holder, or
        // results would land in a holder nobody watches.
        if (secondMenu.page_id == 30002) {
            reqCoachingBookListReq.listType = 0;
        } else {
            reqCoachingBookListReq.listType = 1;
        }
        viewModel.loadBookList(reqCoachingBookListReq);
    }

    @Override
    public void initView() {
        // These view fields are declared outside this class; they are looked up on rootView first
        // because initAd uses them to show the ad for the menu's ad_type.
        rlAd = rootView.findViewById(R.id.rl_ad);
        vpAd = rootView.findViewById(R.id.vp_ad);
        llPoints = rootView.findViewById(R.id.ll_points);
        linearWithViewPage = rootView.findViewById(R.id.linearWithViewPage);
        initAd(secondMenu.ad_type);
        // Only pages 30002 and 30004 make the subject cell clickable and give it a down arrow. Any
        // other page shows a fixed label with its drawables cleared, and fl_subject gets no click
        // listener here.
        if (secondMenu.page_id == 30002) {
            binding.flSubject.setOnClickListener(this);
            binding.tvSubject.setText("全部学科");
            binding.tvType.setText("更多筛选");
            binding.tvSubject.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0);
        } else if (secondMenu.page_id == 30004) {
            StatisticsUtil.trackDigitalBookPageShow();
            binding.flSubject.setOnClickListener(this);
            binding.tvSubject.setText("全部学科");
            binding.tvType.setText("全部类别");
            binding.tvSubject.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0);
        } else {
            binding.tvSubject.setText("黔教特色");
            binding.tvType.setText("全部类别");
            binding.tvSubject.setCompoundDrawables(null, null, null, null);
        }
        // Grade, volume and type cells are clickable on every page, and all of them are handled in
        // onClick.
        binding.flGrade.setOnClickListener(this);
        binding.flVolume.setOnClickListener(this);
        binding.flType.setOnClickListener(this);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BookTeachAssAdapter();
        binding.rv.setAdapter(adapter);
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadBooks(0);
                binding.smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is taken from the last request held by the view model. The
                // pre-increment also changes that stored request's page in place, so after page 0
                // this call asks for page 1. If no request is held, only the spinner is stopped.
                if (viewModel.requestLiveData != null && viewModel.requestLiveData.getValue() != null) {
                    loadBooks(++viewModel.requestLiveData.getValue().page);
                }
                binding.smartRefreshLayout.finishLoadMore();
            }
        });
        binding.rlLoading.rlLoading.setRetryListener(new RequestLoadingView.RetryListener() {
            @Override
            public void retry() {
                binding.rlLoading.rlLoading.showLoading("正在加载数据，请稍候...");
                loadBooks(0);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                           @Override
                                           public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                               StatisticsUtil.trackBookClick("教辅书城");
                                               QKBookInfo bookInfo = adapter.getItem(i);
                                               openBook(bookInfo);
                                           }
                                       }

        );
    }

    /**
     * 打开教辅书
     */
    private void openBook(QKBookInfo bookInfo) {
        // material_source 1 opens the digital activity with only the id; every other value opens
        // the detail activity with the id and name. Books on page 30004 always take the first
        // path, because the list observer sets their source to 1.
        if (bookInfo.material_source == 1) {
            TeachingDigitalAssistantActivity.Companion.start(getActivity(), bookInfo.id);
        } else {
            TeachingAssistantDetailActivity.start(getActivity(), bookInfo.id, bookInfo.name);
        }
    }

    @Override
    public void onClick(View v) {
        // The superclass gets the click first, then the switch handles only the four filter cells.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fl_subject:
                // Pages 30002 and 30004 open the dialog with newInstanceWithMode, passing 2 and
                // the page id; other pages pass 19, the same subject that loadBooks forces on page
                // 30003.
                if (secondMenu.page_id == 30002 || secondMenu.page_id == 30004) {
                    subjectDialog = SubjectSwitchDialog.newInstanceWithMode(viewModel.subjectLiveData.getValue(), 2, secondMenu.page_id);
                } else {
                    subjectDialog = SubjectSwitchDialog.newInstance(viewModel.subjectLiveData.getValue(), 19);
                }
                subjectDialog.setListener(new SubjectSwitchDialog.SubjectSelectListener() {
                    @Override
                    public void onSubjectSelected(SubjectEntity subjectEntity) {
                        // A chosen subject of 0 gets the all-subjects name written onto the entity
                        // before storing it, so the label observer shows that text.
                        if (subjectEntity.subject == 0) {
                            subjectEntity.subject_name = "全部学科";
                        }
                        // Each filter callback follows the same order: store the value, reload
                        // from page 0, then track the change; loadBooks reads the value just
                        // stored.
                        viewModel.subjectLiveData.setValue(subjectEntity);
                        loadBooks(0);
                        StatisticsUtil.trackFilterChange();
                    }
                });
                subjectDialog.showSafely(getChildFragmentManager());
                break;
            case R.id.fl_grade:
                GradeSwitchDialog dialog = GradeSwitchDialog.newInstance(viewModel.gradeVolumeLiveData.getValue(), true);
                // Only onGradeSelected writes the grade filter; the grade-and-volume callback does
                // nothing here.
                dialog.setListener(new GradeSwitchDialog.GradeCallback() {
                    @Override
                    public void onGradeSelected(GradeVolumeEntity gradeVolumeEntity) {
                        viewModel.gradeVolumeLiveData.setValue(gradeVolumeEntity);
                        loadBooks(0);
                        StatisticsUtil.trackFilterChange();
                    }

                    @Override
                    public void onGradeAndVolumeSelected(GradeVolumeEntity gradeVolumeEntity, VolumeEntity volumeEntity) {

                    }
                });
                dialog.showSafely(getChildFragmentManager());
                break;
            case R.id.fl_volume:
                VolumeSwitchDialog volumeSwitchDialog = VolumeSwitchDialog.newInstance(viewModel.volumeLiveData.getValue());
                volumeSwitchDialog.setOnVolumeSelectedListener(new VolumeSwitchDialog.OnVolumeSelectedListener() {
                    @Override
                    public void onVolumeSelected(VolumeEntity volumeEntity) {
                        // Volume -1 is relabelled before storing, so the volume observer shows
                        // that name instead of whatever the dialog supplied.
                        if (volumeEntity.volume == -1) {
                            volumeEntity.volumeName = "上下册";
                        }
                        viewModel.volumeLiveData.setValue(volumeEntity);
                        loadBooks(0);
                        StatisticsUtil.trackFilterChange();
                    }
                });
                volumeSwitchDialog.showSafely(getChildFragmentManager());
                break;
            case R.id.fl_type:
                // Page 30002 uses a dialog that returns both a book type and a category and stores
                // both before one reload. The return skips the single-category dialog below, which
                // every other page uses.
                if (secondMenu.page_id == 30002) {
                    StatisticsUtil.trackTypeFilterClick();
                    BookTypeSwitchDialog typeDialog = BookTypeSwitchDialog.newInstance(viewModel.bookTypeLiveData.getValue(), viewModel.typeLiveData.getValue());
                    typeDialog.setListener(new BookTypeSwitchDialog.BookTypeCallback() {
                        @Override
                        public void onSelected(TypeEntity typeEntity, BookTypeEntity bookTypeEntity) {
                            // A type or category of 0 is renamed to its "all" label before being
                            // tracked and stored.
                            if (bookTypeEntity.type == 0) {
                                bookTypeEntity.typeName = "全部类型";
                            }
                            if (typeEntity.type == 0) {
                                typeEntity.typeName = "全部类别";
                            }
                            StatisticsUtil.trackTypeSelected(typeEntity.typeName);
                            viewModel.bookTypeLiveData.setValue(bookTypeEntity);
                            viewModel.typeLiveData.setValue(typeEntity);
                            loadBooks(0);
                            StatisticsUtil.trackFilterChange();
                        }
                    });
                    typeDialog.showSafely(getChildFragmentManager());
                    return;
                }
                StatisticsUtil.trackTypeFilterClick();
                // Opens the category dialog in TYPE_BOOK mode; only typeLiveData is changed, so
                // bookType keeps whatever value it already had.
                TypeSwitchDialog dialog2 = TypeSwitchDialog.newInstance(viewModel.typeLiveData.getValue(), TypeSwitchDialog.SELECT_TYPE.TYPE_BOOK);
                dialog2.setOnTypeSelectedListener(new TypeSwitchDialog.OnTypeSelectedListener() {
                    @Override
                    public void onTypeSelected(TypeEntity typeEntity) {
                        if (typeEntity.type == 0) {
                            typeEntity.typeName = "全部类别";
                        }
                        StatisticsUtil.trackTypeSelected(typeEntity.typeName);
                        viewModel.typeLiveData.setValue(typeEntity);
                        loadBooks(0);
                        StatisticsUtil.trackFilterChange();
                    }
                });
                dialog2.showSafely(getChildFragmentManager());
                break;
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // secondMenu is filled only when arguments exist; newInstance always provides them under
        // the "secondMenu" key.
        if (getArguments() != null) {
            secondMenu = (MenuInfo.SecondMenuListBean) getArguments().getSerializable("secondMenu");
        }
        StatisticsUtil.trackBookCityCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters: initView uses binding and secondMenu, observeData needs both
        // the view model and binding, and the first loadBooks reads the filters that initViewModel
        // prepared.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_book_city_list, container,
                false);
        rootView = binding.getRoot();
        initViewModel();   //初始化viewmodel
        initView();         //初始化view
        observeData();      //监听数据
        loadBooks(0);
        return rootView;
    }

    private void initViewModel() {
        // The view model is scoped to this fragment, so each menu tab created through newInstance
        // keeps its own filters.
        viewModel = ViewModelProviders.of(this).get(QiaokaoViewModel.class);
        // Filters are set up for this page id before observeData and the first loadBooks read
        // them.
        viewModel.initFilters(secondMenu.page_id);
    }

    public static BookCityFragment newInstance(MenuInfo.SecondMenuListBean secondMenuListBean) {
        BookCityFragment fragment = new BookCityFragment();
        // setMenuId is given the menu's id, and the whole entry is stored as a Serializable under
        // the key that onCreate reads back.
        fragment.setMenuId(secondMenuListBean.id);
        Bundle bundle = new Bundle();
        bundle.putSerializable("secondMenu", secondMenuListBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    //监听数据
    private void observeData() {
        // The three label observers use the fragment as lifecycle owner and copy the stored
        // entity's name into the matching text view.
        viewModel.subjectLiveData.observe(this, new Observer<SubjectEntity>() {
            @Override
            public void onChanged(SubjectEntity subjectEntity) {
                binding.tvSubject.setText(subjectEntity.subject_name);
            }
        });
        viewModel.gradeVolumeLiveData.observe(this, new Observer<GradeVolumeEntity>() {
            @Override
            public void onChanged(GradeVolumeEntity gradeVolumeEntity) {
                // The grade label is built by Constants.getGradeName from both grade_id and
                // period.
                binding.tvGrade.setText(Constants.getGradeName(gradeVolumeEntity.grade_id, gradeVolumeEntity.period));
            }
        });
        viewModel.volumeLiveData.observe(this, new Observer<VolumeEntity>() {
            @Override
            public void onChanged(VolumeEntity volumeEntity) {
                binding.tvVolume.setText(volumeEntity.volumeName);
            }
        });
        // The list observer reads the holder of the listType sent in loadBooks (0 on page 30002, else 1).
        viewModel.getBookListLiveData(secondMenu.page_id == 30002 ? 0 : 1)
                .observe(getViewLifecycleOwner(), new Observer<List<QKBookInfo>>() {
                    @Override
                    public void onChanged(List<QKBookInfo> qkBookInfos) {
                        // Nothing is shown until the view model holds a request, because the page
                        // of that last request decides whether to replace or append.
                        if (viewModel.requestLiveData != null && viewModel.requestLiveData.getValue() != null) {
                            ReqCoachingBookListReq request = viewModel.requestLiveData.getValue();
                            // 30004 页的书都按数字教辅打开
                            if (qkBookInfos.size() > 0 && secondMenu.page_id == 30004) {
                                for (QKBookInfo bookInfo:qkBookInfos) {
                                    bookInfo.material_source = 1;
                                }
                            }
                            // Page 0 replaces the adapter data even when the list is empty. In
                            // that case the empty view is shown, and the load-more flags keep
                            // their earlier values.
                            if (request.page == 0) {
                                if (qkBookInfos.size() > 0) {
                                    binding.rlLoading.rlLoading.hideLoading();
                                    // The two load-more flags follow the first page's size.
                                    // For example, 3 books pass false and 4 or more pass true.
                                    if (qkBookInfos.size() < 4) {
                                        binding.smartRefreshLayout.setEnableLoadMore(false);
                                        binding.smartRefreshLayout.setEnableAutoLoadMore(false);
                                    } else {
                                        binding.smartRefreshLayout.setEnableLoadMore(true);
                                        binding.smartRefreshLayout.setEnableAutoLoadMore(true);
                                    }
                                } else {
                                    binding.rlLoading.rlLoading.showEmptyView(qkBookInfos,
                                            "该类别下暂无教辅书喔\n可切换年级或学科再试试", R.drawable.icon_empty_training);
                                }
                                adapter.setNewData(qkBookInfos);
                            } else {
                                // An empty later page adds nothing and leaves load-more enabled,
                                // so the next pull asks for the following page again.
                                if (qkBookInfos.size() > 0) {
                                    adapter.addData(qkBookInfos);
                                }
                            }
                        }
                    }
                });
    }
}
