/*
 * Shows the detail page for one teaching-assistant book whose id arrives as an Intent extra. It
 * loads the book detail and a list of extra resource modules, then wires buttons that collect the
 * book, open its AI courseware, buy or unlock it, and open each function module. The detail,
 * collect and answer requests all pass this activity as the RequestCallback, and onSuccess
 * branches on the request type to update the shared detailInfo field. Most click handlers read
 * detailInfo, so they depend on the type-771 detail request having succeeded first. Below Android
 * 13, storage permission is requested through PermissionPurposeDialog and PermissionRequester, and
 * the results come back through the permissionUtil field.
 */
package com.pelbelor.xxxx.aphone.common.activity.teach;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.audio.AudioCommonActivity;
import com.pelbelor.xxxx.aphone.chinese.entity.CourseWareTemp;
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity;
import com.pelbelor.xxxx.aphone.common.activity.CoursewarePortraitActivity;
import com.pelbelor.xxxx.aphone.common.adapter.ExerciseBookModuleAdapter;
import com.pelbelor.xxxx.aphone.common.entity.AIBookResourceEntity;
import com.pelbelor.xxxx.aphone.common.entity.AnswerEntity;
import com.pelbelor.xxxx.aphone.common.entity.BookBasicInfoEntity;
import com.pelbelor.xxxx.aphone.common.entity.CoachingBookDetailEntity;
import com.pelbelor.xxxx.aphone.common.entity.ExerciseBookDetailInfoEntity;
import com.pelbelor.xxxx.aphone.common.entity.TeachingAssFunctionModuleEntity;
import com.pelbelor.xxxx.aphone.common.util.BookLauncher;
import com.pelbelor.xxxx.aphone.common.util.CoursewareCache;
import com.pelbelor.xxxx.aphone.common.viewmodel.Resource;
import com.pelbelor.xxxx.aphone.databinding.ActivityTeachingAssistantDetailBinding;
import com.pelbelor.xxxx.aphone.dialog.PermissionPurposeDialog;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.english.activity.study.ReadBookCampaignActivity;
import com.pelbelor.xxxx.aphone.qiaokao.adapter.SMAdapter;
import com.pelbelor.xxxx.aphone.qiaokao.entity.QKBookInfo;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SMMultipleEntity;
import com.pelbelor.xxxx.aphone.qiaokao.lifecycle.LifecycleListener;
import com.pelbelor.xxxx.aphone.qiaokao.req.SMReq;
import com.pelbelor.xxxx.aphone.qiaokao.viewmodel.ModuleListViewModel;
import com.pelbelor.xxxx.aphone.qiaokao.viewmodel.QiaokaoViewModel;
import com.pelbelor.xxxx.aphone.summer.dialog.DialogParentBind;
import com.pelbelor.xxxx.aphone.ui.RequestLoadingView;
import com.pelbelor.xxxx.aphone.util.CoursewareLauncher;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.LogUtil;
import com.pelbelor.xxxx.aphone.util.PermissionRequester;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;

import de.greenrobot.event.EventBus;

import event.BookUpdateEvent;
import event.CollectChangedEvent;
import event.FinishEvent;
import event.RefreshEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import zhl.common.base.ActivityStack;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.utils.UrlUtils;

/**
 * Serves as the callback for its own detail, collect and answer requests, and as the
 * LifecycleListener that supplies addLocalSM.
 */
public class TeachingAssistantDetailActivity extends BaseStatisticsActivity implements RequestCallback, LifecycleListener {
    private ActivityTeachingAssistantDetailBinding binding;
    /**
     * Both start overloads write these extra keys and initMetadata reads them, so the strings must
     * match on both sides.
     */
    private static final String BOOK_ID_KEY = "KEY_BOOK_ID";
    private static final String BOOK_NAME_KEY = "KEY_BOOK_NAME";
    /**
     * Latest detail from the type-771 response. It is null until that request succeeds, and the
     * collect handling in onSuccess changes it in place.
     */
    private ExerciseBookDetailInfoEntity detailInfo;
    /**
     * Book id from the Intent, or -1 when the extra is absent. NavigateRunnable reads it through
     * callback.activity.bookId.
     */
    int bookId;
    /**
     * Starts as the optional name extra and is replaced with book_info.name in refreshBookInfo.
     * loadAnswer's apply path passes this field on.
     */
    private String bookName;
    private ExerciseBookModuleAdapter moduleAdapter;
    /**
     * Both the AI-assistant confirm path and ModuleClickCallback assign this field.
     * onRequestPermissionsResult forwards results to whichever requester was stored last.
     */
    public PermissionRequester permissionUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are cleared before super.onCreate runs. This page provides its own back
        // control through ivBackBlack.
        initStatusBar = false;
        initTitleBar = false;
        super.onCreate(savedInstanceState);
        binding = (ActivityTeachingAssistantDetailBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_teaching_assistant_detail, null, false);
        setContentView(binding.getRoot());
        // Paired with unregister in onDestroy. The onEventMainThread methods below are the
        // handlers EventBus finds by name and runs on the main thread.
        EventBus.getDefault().register(this);
        // Retry from the error view reruns the whole metadata load. It re-reads the extras and
        // requests both the detail and the resource modules again.
        binding.loadingView.rlLoading.setRetryListener(new RequestLoadingView.RetryListener() {
            @Override
            public void retry() {
                initMetadata();
            }
        });
        initMetadata();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any FinishEvent posted on the default bus closes this page.
     */
    public void onEventMainThread(FinishEvent event) {
        finish();
    }

    /**
     * Reloads only the book detail. The resource module list built by initSmList is not requested
     * again.
     */
    public void onEventMainThread(RefreshEvent event) {
        initData();
    }

    /**
     * Overwrites the event's book_id with this page's id before reporting it, whatever id the
     * sender set.
     */
    public void onEventMainThread(BookUpdateEvent event) {
        if (event != null) {
            event.info.book_id = String.valueOf(bookId);
            StatisticsUtil.reportBookEvent(event.info);
        }
    }

    /**
     * Sends the current if_collect value with the request. The local flag flips only in onSuccess
     * case 772, after a true result flag.
     */
    private void toggleCollect(int bookId, int ifCollect) {
        showLoadingDialog();
        execute(RequestFactory.create(772, bookId, ifCollect), this);
    }

    /**
     * Used for books whose only_parent is 1. A true type-750 result of 0 shows the
     * DialogParentBind dialog. Any other value opens the answers page with this book's id. A false
     * result flag shows nothing.
     */
    private void openBookAnswer(ExerciseBookDetailInfoEntity infoEntity) {
        execute(RequestFactory.create(750), new RequestCallback() {
            @Override
            public void onFailure(Request2 request, String msg) {
                toast(msg);
            }

            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                if (result.getR()) {
                    if (((Integer) result.getT()).intValue()==0) {
                        DialogParentBind.newInstance().show(getSupportFragmentManager(), String.valueOf(System.currentTimeMillis()));
                    } else {
                        String url = UrlUtils.getBaseUrl() +"/app/views/answers/bookAnswer.html"+ "?book_id=" +bookId;
                        CommonWebViewActivity.start(TeachingAssistantDetailActivity.this, url , true);
                    }
                }
            }
        });
    }

    /**
     * Divides an integer cent amount by 100 with BigDecimal at scale 2. For example 1999 becomes
     * 19.99 and 5 becomes 0.05, because the quotient always fits in two decimals exactly.
     */
    private BigDecimal centsToYuan(int cents) {
        return new BigDecimal(String.valueOf(cents)).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Requests the answer entry for this book. onSuccess case 775 then chooses between the answer
     * application page and the answers web page.
     */
    private void loadAnswer() {
        showLoadingDialog();
        execute(RequestFactory.create(775, bookId), this);
    }

    /**
     * The result lands in onSuccess case 771 or in onFailure. onFailure switches the page to its
     * error view.
     */
    public void initData() {
        execute(RequestFactory.create(771, bookId), this);
    }

    private void initMetadata() {
        // The full-page loading state stays until the detail succeeds, or until onFailure replaces
        // it with the error view.
        binding.loadingView.rlLoading.showLoading();
        bookId = getIntent().getIntExtra(BOOK_ID_KEY, -1);
        bookName= getIntent().getStringExtra(BOOK_NAME_KEY);
        initData();
        initSmList();
        StatisticsUtil.reportBookDetail(bookId);
        StatisticsUtil.reportBookDetailShow();
    }

    /**
     * ViewModelProviders.of(this) gives the same instance for this activity, so retries reuse it.
     */
    private ModuleListViewModel smViewModel;
    private SMAdapter smAdapter;

    /**
     * Builds a fresh adapter on every call, including retries, and observes the modules LiveData.
     * Every emission goes through loadSmModules before anything is displayed.
     */
    private void initSmList() {
        SMReq req = new SMReq(0, bookId);
        smAdapter = new SMAdapter();
        binding.rvSm.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSm.setAdapter(smAdapter);

        smViewModel = ViewModelProviders.of(this).get(ModuleListViewModel.class);
        smViewModel.modules.observe(this, this::loadSmModules);
        smViewModel.loadModules(req);
    }

    /**
     * Before display, asks for request type 801 with arguments 2 and bookId. A non-empty result is
     * wrapped as one extra module built from ModuleInfo(33) with weight 1 and appended to the
     * received list. A failure or an empty result shows the list as received.
     */
    private void loadSmModules(List<SMMultipleEntity> multipleEntities) {
        execute(RequestFactory.create(801, 2, bookId), new RequestCallback() {
            @Override
            public void onFailure(Request2 request, String msg) {
                updateSmView(multipleEntities);
            }

            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                List resourceEntities = (List) result.getT();
                if (resourceEntities != null && resourceEntities.size() > 0) {
                    SMMultipleEntity.ModuleInfo moduleInfo = new SMMultipleEntity.ModuleInfo(33);
                    moduleInfo.weight = 1;
                    moduleInfo.teach_resource_list = new ArrayList<>();
                    moduleInfo.teach_resource_list.addAll(resourceEntities);
                    SMMultipleEntity multipleEntity = new SMMultipleEntity(moduleInfo);
                    multipleEntities.add(multipleEntity);
                }

                // The appended module's weight of 1 decides where it lands once sortByWeight
                // orders modules from heaviest to lightest.
                updateSmView(multipleEntities);
            }
        });

    }

    // 本页的本地模块（教辅资料）由 loadSmModules 补上，这里不再补
    @Override
    public List<SMMultipleEntity> addLocalSM(List<SMMultipleEntity> list) {
        return list;
    }

    /**
     * Shows rvSm when there is at least one module and otherwise swaps in clPublish, so a
     * zero-size list hides rvSm completely. sortByWeight reorders the passed list in place.
     */
    private void updateSmView(List<SMMultipleEntity> multipleEntities) {
        if (binding == null) {
            return;
        }
        if (multipleEntities.size() > 0) {
            binding.rvSm.setVisibility(View.VISIBLE);
            binding.clPublish.setVisibility(View.GONE);
            if (smAdapter != null) {
                smAdapter.setNewData(sortByWeight(multipleEntities));
            }
            // Index 0 exists in this branch. After sorting it holds the heaviest module.
            LogUtil.log("yy---multipleEntities:"+multipleEntities.get(0).moduleInfo.teach_resource_list);
        } else {
            binding.rvSm.setVisibility(View.GONE);
            binding.clPublish.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires each listener once. The collect, purchase and VIP handlers read detailInfo at click
     * time, so they see the latest detail.
     */
    private void initView() {
        binding.ivBackBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The text and the icon both toggle collection the same way.
        binding.tvAddOrRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCollect(bookId, detailInfo.if_collect);
                StatisticsUtil.reportCollectClick();
            }
        });
        binding.ivAddOrRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCollect(bookId, detailInfo.if_collect);
                StatisticsUtil.reportCollectClick();
            }
        });
        binding.tvAiAssistant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks storage permission only below Android 13 (TIRAMISU); newer versions go
                // straight to the access check. When the permission is missing, a purpose dialog
                // explains it first. Only its confirm button starts the real request, with
                // checkAccessAndOpen as the runnable handed to the requester.
                if (ContextCompat.checkSelfPermission(TeachingAssistantDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    PermissionPurposeDialog.newInstance("开启存储权限", "如需正常使用该功能，需开启存储权限,用于缓存数据", new PermissionPurposeDialog.PermissionCallback() {
                        @Override
                        public void onConfirm() {
                            permissionUtil = PermissionRequester.request(TeachingAssistantDetailActivity.this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "储存权限", "缓存数据", new Runnable() {
                                @Override
                                public void run() {
                                    checkAccessAndOpen();
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(getSupportFragmentManager());
                    // Keeps checkAccessAndOpen from running while permission is unsettled.
                    // Cancelling the dialog leaves the page unchanged.
                    return;
                }
                checkAccessAndOpen();
            }
        });
        // This button skips the storage check and goes straight to the access check.
        binding.tvFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                checkAccessAndOpen();
            }
        });
        binding.llOraginPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price row and the VIP button both hand the whole detail to
                // TeachingAssistantHelper.
                TeachingAssistantHelper.purchase(TeachingAssistantDetailActivity.this, detailInfo);
            }
        });
        binding.tvVipFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeachingAssistantHelper.openVip(TeachingAssistantDetailActivity.this, detailInfo);
            }
        });
    }

    /**
     * Finishes any CoursewarePortraitActivity on the activity stack and caches the detail in
     * CoursewareCache. It then copies four ai_book_resource fields into a CourseWareTemp for the
     * launcher. Any exception is caught and printed, including a NullPointerException from a null
     * detailInfo or ai_book_resource, so a failed open leaves the user here with no message.
     */
    private void openCourseware() {
        try {
            ActivityStack.getInstance().finishActivity(CoursewarePortraitActivity.class);
            CoursewareCache.INSTANCE.setBookDetail(detailInfo);
            StatisticsUtil.reportCoursewareOpen();
            CourseWareTemp temp = new CourseWareTemp();
            temp.courseware_id = detailInfo.ai_book_resource.courseware_id;
            temp.courseware_data_url = detailInfo.ai_book_resource.courseware_data_url;
            temp.courseware_resource_url = detailInfo.ai_book_resource.courseware_resource_url;
            temp.guid = detailInfo.ai_book_resource.guid;
            CoursewareLauncher.launch(this, temp);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Opens at once when CoursewareCache is already marked loaded or the user has access.
     * Otherwise it loads book list 1 through QiaokaoViewModel and opens courseware when the list
     * arrives or when a message is posted, so courseware opens on either outcome.
     */
    private void checkAccessAndOpen() {
        if (CoursewareCache.INSTANCE.isBookListLoaded() || TeachingAssistantHelper.hasAccess(detailInfo)) {
            openCourseware();
            return;
        }

        QiaokaoViewModel viewModel = ViewModelProviders.of(this).get(QiaokaoViewModel.class);
        viewModel.getBookListLiveData(1).observe(this, new Observer<List<QKBookInfo>>() {
            @Override
            public void onChanged(List<QKBookInfo> qkBookInfoList) {
                // The loaded flag is set even for a null or empty list, so later taps skip the
                // load.
                CoursewareCache.INSTANCE.setBookListLoaded(true);
                // Only a non-empty list replaces the cached book list. A null or empty one keeps
                // whatever was cached.
                if (qkBookInfoList != null && !qkBookInfoList.isEmpty()) {
                    CoursewareCache.INSTANCE.setBookList(qkBookInfoList);
                }
                openCourseware();
            }
        });
        viewModel.getMessageLiveData().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                openCourseware();
            }
        });
        viewModel.loadBookList(viewModel.buildDefaultRequest());
    }


    @Override
    public void onFailure(Request2 request, String msg) {
        hideLoadingDialog();
        toast(msg);
        if (request.getType() == 771) {
            binding.loadingView.rlLoading.showError(msg);
        }
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        // A false result flag falls to the else branch, which behaves like onFailure.
        if (result.getR()) {
            switch (request.getType()) {
                case 771:
                    hideLoadingDialog();
                    binding.loadingView.rlLoading.hideLoading();
                    // A null detail hides the loading view and skips every block below, since
                    // refreshBookInfo and the module build both check for null.
                    detailInfo = (ExerciseBookDetailInfoEntity) result.getT();
                    if (detailInfo != null && detailInfo.book_info != null) {
                        period = detailInfo.book_info.period;

                    }
                    refreshBookInfo();
                    if (detailInfo != null) {
                        List<TeachingAssFunctionModuleEntity> items = new ArrayList<>();
                        // Builds one module per id in list order. The name is looked up by the
                        // id's string form, so id 8 uses key "8".
                        if (detailInfo.module_id_list != null && detailInfo.module_id_list.size() > 0) {
                            for (int i = 0; i < detailInfo.module_id_list.size(); i++) {
                                TeachingAssFunctionModuleEntity moduleEntity = new TeachingAssFunctionModuleEntity();
                                moduleEntity.module_id = detailInfo.module_id_list.get(i);
                                moduleEntity.module_name = detailInfo.module_name_list.get(moduleEntity.module_id+"");
                                //有课件数据时由AI助教入口展示，不再显示课件模块
                                if (moduleEntity.module_id == 14) {
                                    if (detailInfo.ai_book_resource==null||TextUtils.isEmpty(detailInfo.ai_book_resource.courseware_data_url)) {
                                        items.add(moduleEntity);
                                    }
                                } else {
                                    items.add(moduleEntity);
                                }
                            }
                        }

                        // Each successful detail load replaces the adapter, so a RefreshEvent
                        // reload rebuilds the module grid.
                        moduleAdapter = new ExerciseBookModuleAdapter(items);
                        moduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                //根据权限判断跳转
                                onModuleClick(adapter, position);

                            }
                        });
                        binding.rvFunction.setAdapter(moduleAdapter);
                    }

                    if (detailInfo != null && detailInfo.book_info != null) {
                        BookBasicInfoEntity bookInfo=detailInfo.book_info;
                        // Every empty text field prints "暂无", and so does a page count of 0. A
                        // page count of 120 prints "120页".
                        binding.tvPublish.setText("出版社："+(TextUtils.isEmpty(bookInfo.press_name)?"暂无":bookInfo.press_name));
                        binding.tvTime.setText("版    次："+(TextUtils.isEmpty(bookInfo.edition_number)?"暂无":bookInfo.edition_number));
                        binding.tvIsbn.setText("I S B N："+(TextUtils.isEmpty(bookInfo.isbn)?"暂无":bookInfo.isbn));
                        String page=bookInfo.page_count==0 ? "暂无" :bookInfo.page_count+"页";
                        binding.tvPage.setText("页    码："+page);

                        // The category joins season and type: season_type 1 with type 2 gives
                        // "春季教辅". An unknown season shows only "暂无" whatever the type. A known
                        // season with an unknown type gives, for example, "春季暂无".
                        String season=seasonName(bookInfo.season_type);
                        String kind=(season.equals("暂无"))?season:season+typeName(bookInfo.type);
                        binding.tvKind.setText("分    类："+kind);

                    }

                    break;
                case 772:
                    hideLoadingDialog();
                    // Flips the flag from its value before the request rather than reading the
                    // response, so 0 becomes 1 with the "已加入" toast. CollectChangedEvent notifies
                    // other subscribers, and refreshBookInfo redraws the button.
                    if (detailInfo.if_collect == 0) {
                        detailInfo.if_collect = 1;
                        toast("已加入");
                    } else {
                        detailInfo.if_collect = 0;
                        toast("已移出");
                    }
                    EventBus.getDefault().post(new CollectChangedEvent());
                    refreshBookInfo();
                    break;
                case 775:
                    hideLoadingDialog();
                    // A null entity only hides the dialog. Empty content opens the apply page with
                    // the stored bookId and bookName. Otherwise the answers page opens without a
                    // book_id parameter.
                    AnswerEntity entity = (AnswerEntity) result.getT();
                    if (entity != null) {
                        if (TextUtils.isEmpty(entity.content)) {
                            BookLauncher.openAnswerApply(TeachingAssistantDetailActivity.this, bookId, bookName);
                        } else {
                            CommonWebViewActivity.start(TeachingAssistantDetailActivity.this, UrlUtils.getBaseUrl() + "/app/views/answers/bookAnswer.html", true);
                        }
                    }
                    break;
            }
        } else {
            hideLoadingDialog();
            toast(result.getMsg());
            if (request.getType() == 771) {
                binding.loadingView.rlLoading.showError(result.getMsg());
            }
        }
    }
    /**
     * Forwards results to the stored PermissionRequester so it receives the outcome of whichever
     * confirm path created it. With none stored, only the default handling runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionUtil != null) {
            permissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Purpose-dialog callback for module clicks. It keeps the adapter and the position so
     * NavigateRunnable can open the same module once the requester runs it. Cancel does nothing.
     */
    private class ModuleClickCallback implements PermissionPurposeDialog.PermissionCallback {
        private final BaseQuickAdapter adapter;
        private final int position;
        private final TeachingAssistantDetailActivity activity;

        /**
         * Looks the item up in the stored adapter when it runs, not when the dialog was shown.
         * Like onModuleClick, it passes the module name in navigateModule's bookName slot.
         */
        private class NavigateRunnable implements Runnable {
            private final ModuleClickCallback callback;

            NavigateRunnable(ModuleClickCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                TeachingAssFunctionModuleEntity item = (TeachingAssFunctionModuleEntity) callback.adapter.getItem(callback.position);
                callback.activity.navigateModule(callback.position, item.module_id, callback.activity.bookId, item.module_name);
            }
        }

        ModuleClickCallback(TeachingAssistantDetailActivity activity, BaseQuickAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
            this.activity = activity;
        }
        @Override
        public void onConfirm() {
            // Assigns the outer permissionUtil field so onRequestPermissionsResult forwards
            // results to this requester.
            permissionUtil = PermissionRequester.request(activity, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "储存权限", "缓存数据", new NavigateRunnable(this));
        }

        @Override
        public void onCancel() {

        }
    }


    /**
     * Dispatches on module id. Both callers pass the module's name as the last argument. Ids
     * without a case, including 14, do nothing. The branches that read detailInfo assume the
     * detail has loaded.
     */
    final void navigateModule(int position, int module_id, int bookId, String bookName) {
        switch (module_id) {
            case 8:
                //查看答案
                if (!DisplayUtil.isFastClick(position, 1000L)){
                    if (detailInfo.only_parent == 1) {
                        openBookAnswer(detailInfo);
                    } else {
                        CommonWebViewActivity.start(this, UrlUtils.getBaseUrl() +
                                "/app/views/answers/bookAnswer.html?book_id=" + bookId+
                                "&title="+ bookName, true);
                    }

                }
                break;
            // These four ids share the digital teaching screen, which receives module_id as well.
            case 9:
            case 11:
            case 12:
            case 100:
                //跳转数字化教辅
                DigitalTeachingActivity.start(this, bookId,module_id, bookName);
                break;
            case 13:
                //教辅下的听写测试入口
                AudioCommonActivity.startFromBookType(this, bookId, -1, -1);
                break;

            case 5:
                BookLauncher.openBookContent(TeachingAssistantDetailActivity.this, bookId, bookName);
                break;

            // Runs only for period 1, 2 or 3; any other period does nothing. It builds the same
            // entity as case 10 but with if_listen_speak_exercise set to 0.
            case 6: {
                int bookPeriod = detailInfo.book_info.period;
                if (bookPeriod == 1 || bookPeriod == 2 || bookPeriod == 3) {
                    CoachingBookDetailEntity coachingBookDetailEntity = new CoachingBookDetailEntity();
                    BookBasicInfoEntity bookInfo = detailInfo.book_info;
                    coachingBookDetailEntity.grade_id = bookInfo.grade_id;
                    coachingBookDetailEntity.volume = bookInfo.volume;
                    coachingBookDetailEntity.id = bookId;
                    coachingBookDetailEntity.if_listen_speak_exercise = 0;
                    ReadBookCampaignActivity.start(this, coachingBookDetailEntity);
                }
                break;
            }
            case 10: {
                //听说练习
                CoachingBookDetailEntity coachingBookDetailEntity = new CoachingBookDetailEntity();
                BookBasicInfoEntity bookInfo = detailInfo.book_info;
                coachingBookDetailEntity.grade_id = bookInfo.grade_id;
                coachingBookDetailEntity.volume = bookInfo.volume;
                coachingBookDetailEntity.id = bookId;
                coachingBookDetailEntity.if_listen_speak_exercise = 1;
                ReadBookCampaignActivity.start(this, coachingBookDetailEntity);
                break;
            }
        }
    }

    /**
     * Redraws the header from detailInfo and does nothing when the detail or book_info is null.
     * Cover corners are rounded at 10 dp converted to pixels.
     */
    private void refreshBookInfo() {
        if (detailInfo != null && detailInfo.book_info != null) {
            bookName = detailInfo.book_info.name;
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtil.dp2px(mContext, 10.0F)));
            Glide.with(mContext).asBitmap().load(detailInfo.book_info.cover_img_url).apply(options).into(binding.ivPic);
            binding.tvName.setText(detailInfo.book_info.name);
            binding.tvGrade.setText(detailInfo.book_info.grade_name + detailInfo.book_info.term_name);
            // Only 0 and 1 change the button. Any other value keeps the previous text and icon.
            switch (detailInfo.if_collect) {
                case 0:
                    //未收藏
                    binding.tvAddOrRemove.setText("加入书架");
                    binding.ivAddOrRemove.setImageResource(R.drawable.ic_assistant_add);
                    break;
                case 1:
                    //已收藏
                    binding.tvAddOrRemove.setText("移出书架");
                    binding.ivAddOrRemove.setImageResource(R.drawable.ic_assistant_remove);
                    break;
            }

            // The AI assistant entry appears only when courseware_data_url is non-empty. With
            // access, the entry shows and the VIP bar hides. Otherwise permission_type decides: 1
            // shows the VIP-free button without a price, 2 shows the price from cents (990 becomes
            // "¥9.90"), and any other value shows the entry as if access were granted.
            if (detailInfo != null && detailInfo.ai_book_resource != null && !TextUtils.isEmpty(detailInfo.ai_book_resource.courseware_data_url)) {
                AIBookResourceEntity courseWareInfo = detailInfo.ai_book_resource;
                if (TeachingAssistantHelper.hasAccess(detailInfo)) {
                    binding.tvAiAssistant.setVisibility(View.VISIBLE);
                    binding.llVip.setVisibility(View.GONE);
                } else {
                    switch (courseWareInfo.permission_type) {
                        case 1://免费
                            binding.tvAiAssistant.setVisibility(View.GONE);
                            binding.llVip.setVisibility(View.VISIBLE);
                            binding.llOraginPrice.setVisibility(View.GONE);
                            binding.tvVipFree.setVisibility(View.VISIBLE);
                            break;
                        case 2://付费
                            binding.tvAiAssistant.setVisibility(View.GONE);
                            binding.llVip.setVisibility(View.VISIBLE);
                            binding.llOraginPrice.setVisibility(View.VISIBLE);
                            binding.tvVipFree.setVisibility(View.GONE);
                            binding.tvPrice.setText("¥" + centsToYuan(courseWareInfo.price));
                            break;
                        default:
                            binding.tvAiAssistant.setVisibility(View.VISIBLE);
                            binding.llVip.setVisibility(View.GONE);
                            break;
                    }
                }
                binding.tvAssistantSummary.setVisibility(View.VISIBLE);
                // An empty remark keeps whatever text the view already holds.
                if (!TextUtils.isEmpty(detailInfo.ai_book_resource.remark)) {
                    binding.tvAssistantSummary.setText(detailInfo.ai_book_resource.remark);
                }
            } else {
                binding.tvAiAssistant.setVisibility(View.GONE);
                binding.tvAssistantSummary.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sorts in place from highest to lowest weight by subtracting weights. For weights 1 and 3,
     * compare(1, 3) returns 2, so the weight-3 module comes first. Collections.sort is stable, so
     * equal weights keep their order. Lists with fewer than two entries are returned untouched.
     */
    private List<SMMultipleEntity> sortByWeight(List<SMMultipleEntity> entities) {
        if (entities != null && entities.size() >= 2) {
            Collections.sort(entities, new Comparator<SMMultipleEntity>() {
                @Override
                public int compare(SMMultipleEntity result, SMMultipleEntity result1) {
                    return result1.moduleInfo.weight - result.moduleInfo.weight;
                }
            });
        }
        return entities;
    }

    /**
     * Applies the same storage gate as the AI assistant button, but the dialog names the module.
     * After confirmation, ModuleClickCallback navigates once the requester runs it. When no
     * permission is needed, navigation happens at once.
     */
    private void onModuleClick(BaseQuickAdapter adapter, int position) {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            PermissionPurposeDialog.newInstance("开启存储权限", "如需正常使用"+((TeachingAssFunctionModuleEntity)adapter.getItem(position)).module_name+"功能，需开启存储权限,用于缓存数据", new ModuleClickCallback(this, adapter, position)).show(getSupportFragmentManager());
            return;
        }
        TeachingAssFunctionModuleEntity item = (TeachingAssFunctionModuleEntity) adapter.getItem(position);
        navigateModule(position, item.module_id, bookId, item.module_name);
    }

    /**
     * Values outside 1 to 4 return "暂无". onSuccess treats that value as the signal to leave out
     * the type name.
     */
    private String seasonName(int season_type) {
        switch (season_type) {
            case 1:
                return "春季";

            case 2:
                return "秋季";

            case 3:
                return "寒假";

            case 4:
                return "暑假";

            default:
                return "暂无";
        }
    }

    /**
     * Values outside 1 to 3 return "暂无", which then appears after the season name.
     */
    private String typeName(int type) {
        switch (type) {
            case 1:
                return "教材";

            case 2:
                return "教辅";

            case 3:
                return "套卷";

            default:
                return "暂无";
        }
    }

    /**
     * Starts at 0 and is overwritten with book_info.period on each successful detail load.
     */
    private int period = 0;

    /**
     * Launches without a name, so bookName stays null until the detail loads.
     */
    public static void start(Context context, int bookId) {
        Intent intent = new Intent(context, TeachingAssistantDetailActivity.class);
        intent.putExtra(BOOK_ID_KEY, bookId);
        context.startActivity(intent);
    }
    /**
     * Passes the name as well, so bookName is available before the detail arrives.
     */
    public static void start(Context context, int bookId, String bookName) {
        Intent intent = new Intent(context, TeachingAssistantDetailActivity.class);
        intent.putExtra(BOOK_ID_KEY, bookId);
        intent.putExtra(BOOK_NAME_KEY, bookName);
        context.startActivity(intent);
    }
}
