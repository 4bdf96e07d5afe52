/*
 * Shows the paged review papers of one subject and lets the user flip the time order or enter an
 * edit mode to select and delete papers. The subject comes from the saved state or the launching
 * intent. loadData turns it, the sort order and the inherited paging values into a request to
 * ReviewPaperViewModel. Loaded pages return through reviewPapers to onPapersLoaded. Deletion runs
 * from the delete button through the confirm dialog to deleteSelectedPapers, then back through
 * updateResult to onDeleteSuccess. Selection lives in each item's isChecked flag, and the right
 * title text ("编辑"/"取消") doubles as the edit toggle state.
 */
package com.pelbelor.xxxx.aphone.common.activity.wrongbook;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.adapter.ReviewPaperListAdapter;
import com.pelbelor.xxxx.aphone.common.base.QKBaseActivity;
import com.pelbelor.xxxx.aphone.common.entity.ComDialog;
import com.pelbelor.xxxx.aphone.common.entity.ReqPaperList;
import com.pelbelor.xxxx.aphone.common.entity.ReviewPaperItem;
import com.pelbelor.xxxx.aphone.common.entity.RspWrongBookEntity;
import com.pelbelor.xxxx.aphone.common.ui.CommonCenterDialog;
import com.pelbelor.xxxx.aphone.common.util.BookLauncher;
import com.pelbelor.xxxx.aphone.common.viewmodel.Resource;
import com.pelbelor.xxxx.aphone.common.viewmodel.ReviewPaperViewModel;
import com.pelbelor.xxxx.aphone.databinding.MeReviewPaperListActivityBinding;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.utils.AppStorage;

/**
 * 错题本-复习试卷列表
 */
public class ReviewPaperListActivity extends QKBaseActivity {

    /**
     * Created in observeViewModel, which init runs before anything can request a page, so loadData
     * always finds it set.
     */
    private ReviewPaperViewModel viewModel;

    /**
     * Same instance as the inherited listAdapter, kept with its own type so the checked-state
     * methods can be called; its items' isChecked flags are the only record of the selection.
     */
    private ReviewPaperListAdapter adapter;

    /**
     * Subject being listed: subject_id goes into every request and subject_name into the title;
     * parseIntentData fills it before init reads it.
     */
    private RspWrongBookEntity.ReviewPaper paper;

    /**
     * loadData maps these to the request's order field: ORDER_TIME_DOWN sends 0, anything else
     * sends 1.
     */
    private static final int ORDER_TIME_DOWN = 1; // 按时间降序
    private static final int ORDER_TIME_UP = 2; // 按时间升序

    private int sortOrder = ORDER_TIME_DOWN; // 默认按时间降序排

    private static final int MODE_EDIT = 1;//编辑模式
    private static final int MODE_NORMAL = 0;//正常模式

    /**
     * Decides what an item tap does: toggle its check in MODE_EDIT, open the paper otherwise.
     */
    private int editMode = MODE_NORMAL;//标识页面编辑模式

    private MeReviewPaperListActivityBinding binding;

    /**
     * Saved state wins over the intent extras, so a recreated activity keeps the paper stored by
     * onSaveInstanceState; with neither bundle an empty ReviewPaper is used.
     */
    private void parseIntentData(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }

        if (bundle != null) {
            paper = bundle.getParcelable("KEY_FIRST");
        } else {
            paper = new RspWrongBookEntity.ReviewPaper();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Same key that parseIntentData and start use.
        outState.putParcelable("KEY_FIRST", paper);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate because init sets the data-binding root as the content
        // view itself.
        isNeedSetContentView = false;
        super.onCreate(savedInstanceState);
        // Must precede init, which reads paper.subject_name for the title.
        parseIntentData(savedInstanceState);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the front, e.g. after viewing a paper or the
        // subject's wrong book.
        refreshList();
    }

    private void init() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.me_review_paper_list_activity, null, false);
        setContentView(binding.getRoot());

        setTitleText(paper.subject_name + "复习试卷");

        observeViewModel();
        setupRecyclerView();

        initRefreshLayout();
    }

    private void setupRecyclerView() {
        initRecyclerView();

        adapter = new ReviewPaperListAdapter();
        // The inherited listAdapter is set to the same adapter so the inherited paging helpers
        // operate on this list.
        listAdapter = adapter;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            ReviewPaperItem item = (ReviewPaperItem) adapter.getItem(position);

            if (editMode == MODE_EDIT) {
                item.isChecked = !item.isChecked;
                this.adapter.setItemChecked(item.isChecked, position);
                updateSelectionCount();
            } else {
                try {
                    // URLEncoder turns spaces into '+', so they are rewritten as %20: "Unit 1
                    // Test" becomes "Unit+1+Test", then "Unit%201%20Test".
                    String name = URLEncoder.encode(item.name, "utf-8").replaceAll("\\+", "%20");
                    BookLauncher.openPaperDetail(ReviewPaperListActivity.this, item.paper_id, name, String.valueOf(paper.subject_id));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });

        initLoadMore();

        // Inflated against the list's parent only for layout params; it is not attached here.
        emptyView = getLayoutInflater().inflate(R.layout.review_paper_list_empty_layout, (ViewGroup) recyclerView.getParent(), false);
        emptyView.findViewById(R.id.tv_do).setOnClickListener(view -> BookLauncher.openSubjectWrongBook(ReviewPaperListActivity.this, paper.subject_id, paper.subject_name));
    }

    /**
     * pageNo and pageSize are inherited paging state; the sort order is read at request time, so a
     * toggle takes effect on the next load.
     */
    @Override
    protected void loadData() {
        ReqPaperList reqPaperList = new ReqPaperList();
        reqPaperList.subject_id = paper.subject_id;
        if (sortOrder == ORDER_TIME_DOWN) {
            reqPaperList.order = 0;
        } else {
            reqPaperList.order = 1;
        }
        reqPaperList.page_no = pageNo;
        reqPaperList.page_size = pageSize;

        viewModel.loadReviewPapers(reqPaperList);
    }

    @Override
    protected void onReload() {
        super.onReload();
        refreshList();
    }

    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(ReviewPaperViewModel.class);
        viewModel.getMessageLiveData().observe(this, resource -> { handleResource(resource); });
        viewModel.reviewPapers.observe(this, reviewPaperItems -> { onPapersLoaded(reviewPaperItems); });

        // The loading dialog from deleteSelectedPapers is dismissed on both outcomes; on failure
        // the selection stays in place so the user can retry.
        viewModel.updateResult.observe(this, resource -> {
            if (resource.status == Resource.Status.SUCCESS) {
                dismissLoadingDialog();
                onDeleteSuccess();
            } else {
                dismissLoadingDialog();
                toast(resource.message);
            }
        });
    }

    /**
     * Only the first page decides whether the edit entry and sort bar are shown; an empty first
     * page hides both, while later pages go straight to setPageData.
     */
    private void onPapersLoaded(List<ReviewPaperItem> data) {
        finishLoading();
        if (currentPage == 1){ //是第一页
            if (data.size() == 0) {
                hideEditEntry();
            } else {
                showEditEntry();
                if (binding.viewTimeOrder.getVisibility() != View.VISIBLE) {
                    binding.viewTimeOrder.setVisibility(View.VISIBLE);
                }
            }
        }
        setPageData(data);
    }

    /**
     * Only the right button deletes; the left one just closes the dialog.
     */
    private void showDeleteConfirmDialog() {
        ComDialog comDialog = new ComDialog();
        comDialog.title = "温馨提示";
        comDialog.content = "确认要删除试卷吗？";
        comDialog.left = "取消";
        comDialog.right = "确定";
        CommonCenterDialog dialog = CommonCenterDialog.newInstance(comDialog);
        dialog.setOnViewClickListener((v, dialog1) -> {
            if (v.getId() == R.id.tv_left) {
                dialog1.dismiss();
            } else if (v.getId() == R.id.tv_right) {
                dialog1.dismiss();
                deleteSelectedPapers();
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    private void deleteSelectedPapers() {
        showLoadingDialog();
        // Collects ids from all loaded items, not only the visible ones.
        List<Integer> ids = new ArrayList<>();
        for (ReviewPaperItem item : adapter.getData()) {
            if (item.isChecked) {
                ids.add(item.paper_id);
            }
        }
        viewModel.markPapers(ids);
    }

    /**
     * Removes the deleted rows locally instead of reloading. With an empty list,
     * updateSelectionCount sees 0 of 0 and shows the check-all icon checked, but exitEditMode then
     * hides that bar.
     */
    private void onDeleteSuccess() {
        adapter.removeCheckedItems();

        updateSelectionCount();

        if (adapter.getData().size() == 0) {
            setPageData(new ArrayList<>());
            exitEditMode();
            hideEditEntry();
        } else {
            // exitEditMode does not touch the title, so the toggle text is reset here to match
            // normal mode.
            rightTitleView.setText("编辑");
            exitEditMode();
        }
    }

    private void hideEditEntry() {
        if (rightTitleView.getVisibility() == View.VISIBLE) {
            // INVISIBLE rather than GONE, so the title bar keeps its layout space.
            rightTitleView.setVisibility(View.INVISIBLE);
        }
        if (binding.viewTimeOrder.getVisibility() == View.VISIBLE) {
            binding.viewTimeOrder.setVisibility(View.GONE);
        }
    }

    private void showEditEntry() {
        if (rightTitleView.getVisibility() != View.VISIBLE) {
            rightTitleView.setVisibility(View.VISIBLE);
        }

        // Re-armed on each non-empty first page; the click handler reads the current text to
        // decide the direction of the toggle.
        rightTitleView.setText("编辑");
        rightTitleView.setOnClickListener(v -> {
            if (ReviewPaperListActivity.this.rightTitleView.getText().equals("编辑")) {
                enterEditMode();
                ReviewPaperListActivity.this.rightTitleView.setText("取消");
            } else {
                exitEditMode();
                ReviewPaperListActivity.this.rightTitleView.setText("编辑");
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_time_order) {
            toggleTimeOrder();
        } else if (view.getId() == R.id.tv_delete) {
            // Deletion requires at least one checked item.
            if (adapter.getCheckedCount() == 0) {
                toast("请选择要删除的内容");
            } else {
                showDeleteConfirmDialog();
            }
        } else if (view.getId() == R.id.img_check_all) {
            // Anything short of all checked selects all: 3 of 5 checked gives checkAll, 5 of 5
            // gives uncheckAll.
            if (adapter.getCheckedCount() != adapter.getData().size()) {
                adapter.checkAll();
            } else {
                adapter.uncheckAll();
            }
            updateSelectionCount();
        }
    }

    private void toggleTimeOrder() {
        if (sortOrder == ORDER_TIME_DOWN) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_paper_time_up);
            // setCompoundDrawables draws nothing unless bounds are set, so the intrinsic minimum
            // size is applied first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvTimeOrder.setCompoundDrawables(null, null, drawable,  null);
            sortOrder = ORDER_TIME_UP;
        } else  {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_paper_time_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvTimeOrder.setCompoundDrawables(null, null, drawable,  null);
            sortOrder = ORDER_TIME_DOWN;
        }

        // Requests the list again so the server returns it in the new order.
        refreshList();
    }

    /**
     * 进入编辑模式
     */
    private void enterEditMode() {
        adapter.setEditMode(true);
        // Rows are redrawn so every row shows its checkbox.
        adapter.notifyDataSetChanged();
        binding.viewFunDelete.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.viewRvContent.getLayoutParams();
        // Makes 60dp of room for the delete bar so it doesn't cover the last rows.
        params.bottomMargin = AppStorage.dpToPx(getApplicationContext(), 60.0F);
        binding.viewRvContent.setLayoutParams(params);

        // Pull-to-refresh is disabled while selecting so a reload can't replace the list
        // mid-selection.
        swipeRefreshLayout.setEnabled(false);
        editMode = MODE_EDIT;
        updateSelectionCount();
        // Forces the unchecked icon even when updateSelectionCount found the counts equal.
        setCheckAllUnchecked();
    }



    /**
     * 退出编辑模式，还原到正常模式
     */
    private void exitEditMode() {
        adapter.setEditMode(false);
        // Clears all flags so a later edit session starts with nothing selected.
        adapter.uncheckAll();
        binding.viewFunDelete.setVisibility(View.GONE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.viewRvContent.getLayoutParams();
        params.bottomMargin = AppStorage.dpToPx(getApplicationContext(), 0.0F);
        binding.viewRvContent.setLayoutParams(params);
        swipeRefreshLayout.setEnabled(true);

        editMode = MODE_NORMAL;
    }

    /**
     * 更新选中数量
     */
    private void updateSelectionCount() {
        binding.boxAll.setText("已选（" + adapter.getCheckedCount() + "）");
        // The check-all icon is checked exactly when the checked count equals the number of loaded
        // items.
        if (adapter.getCheckedCount() == adapter.getData().size()) {
            setCheckAllChecked();
        } else {
            setCheckAllUnchecked();
        }
    }

    /**
     * 设置全选按钮为勾选状态
     */
    private void setCheckAllChecked() {
        binding.imgCheckAll.setImageResource(R.drawable.ic_box_paer_checked);
    }

    /**
     * 设置全选按钮为未勾选状态
     */
    private void setCheckAllUnchecked() {
        binding.imgCheckAll.setImageResource(R.drawable.ic_box_paer_nomal);
    }

    /**
     * @param activity 用于启动的Context
     * @param paper 复习试卷信息
     */
    public static void start(Context activity, RspWrongBookEntity.ReviewPaper paper) {
        Intent intent = new Intent(activity, ReviewPaperListActivity.class);
        // Any context that isn't a BaseActivity, such as an application context, needs
        // FLAG_ACTIVITY_NEW_TASK for startActivity to be allowed.
        if (!(activity instanceof BaseActivity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("KEY_FIRST", paper);
        activity.startActivity(intent);
    }

}
