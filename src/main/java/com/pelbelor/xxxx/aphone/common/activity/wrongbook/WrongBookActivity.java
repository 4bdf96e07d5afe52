/*
 * Hub screen of the wrong book: it loads one RspWrongBookEntity through WrongBookViewModel and
 * shows its review_paper list vertically and its my_error_note list as a three-column grid.
 * Loading runs on every resume, on pull-to-refresh and on reload, and each result replaces both
 * lists wholesale in onDataLoaded. Paper taps go to ReviewPaperListActivity when the subject has
 * papers, otherwise to the subject's wrong book; note taps always go to the subject's wrong book.
 * The take-photo button opens TakePhotoActivity.
 */
package com.pelbelor.xxxx.aphone.common.activity.wrongbook;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.adapter.WrongBookListAdapter;
import com.pelbelor.xxxx.aphone.common.adapter.WrongBookPaperListAdapter;
import com.pelbelor.xxxx.aphone.common.base.QKBaseActivity;
import com.pelbelor.xxxx.aphone.common.entity.RspWrongBookEntity;
import com.pelbelor.xxxx.aphone.common.util.BookLauncher;
import com.pelbelor.xxxx.aphone.common.viewmodel.WrongBookViewModel;
import com.pelbelor.xxxx.aphone.databinding.MeWrongBookActivityBinding;
import com.pelbelor.xxxx.aphone.util.PermissionRequester;

import zhl.common.base.BaseActivity;

/**
 * 错题本
 */
public class WrongBookActivity extends QKBaseActivity {

    private WrongBookViewModel viewModel;

    private WrongBookPaperListAdapter paperAdapter;

    private WrongBookListAdapter noteAdapter;

    /**
     * Kept so onRequestPermissionsResult can forward results; stays null until
     * requestCameraPermission assigns it.
     */
    PermissionRequester permissionHelper;

    private MeWrongBookActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate because init sets the data-binding root as the content
        // view itself.
        isNeedSetContentView = false;
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.me_wrong_book_activity, null, false);
        setContentView(binding.getRoot());

        setTitleText("错题本");
        setupViews();
        setupPaperList();
        setupNoteList();
        // Observers are registered in onCreate, before onResume triggers the first load.
        observeViewModel();
    }

    private void setupViews() {
        if (rightTitleView.getVisibility() != View.VISIBLE) {
            rightTitleView.setVisibility(View.VISIBLE);
        }
        rightTitleView.setText("使用引导");
        rightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookLauncher.openUsageGuide(WrongBookActivity.this);
            }
        });

        // Fake bold on the paint makes the two section headings bold.
        binding.tvBookHint.getPaint().setFakeBoldText(true);
        binding.tvPaperHint.getPaint().setFakeBoldText(true);

        initRefreshLayout();
        prepareContentView();

        // Assigned after the inherited setup calls, so the refresh listener is attached to this
        // layout's own swipe view; a pull reloads the whole wrong book.
        swipeRefreshLayout = binding.baseSwipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(() -> { refreshData(); });
    }

    private void setupPaperList() {
        paperAdapter = new WrongBookPaperListAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);

        binding.recyclerViewPaper.setLayoutManager(manager);
        binding.recyclerViewPaper.setAdapter(paperAdapter);

        paperAdapter.setOnItemClickListener((adapter, view, position) -> {
            RspWrongBookEntity.ReviewPaper paper = (RspWrongBookEntity.ReviewPaper) adapter.getItem(position);
            // A subject with total_count 0 has no papers to list, so the tap goes to its wrong
            // book instead.
            if (paper.total_count > 0) {
                ReviewPaperListActivity.start(WrongBookActivity.this, paper);
            } else {
                BookLauncher.openSubjectWrongBook(WrongBookActivity.this, paper.subject_id, paper.subject_name);
            }
        });
    }

    private void setupNoteList() {
        // GridLayoutManager is a LinearLayoutManager, so the vertical orientation applies to a
        // grid of three columns.
        LinearLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerViewWrongBook.setLayoutManager(manager);

        noteAdapter = new WrongBookListAdapter();
        binding.recyclerViewWrongBook.setAdapter(noteAdapter);

        noteAdapter.setOnItemClickListener((adapter, view, position) -> {
            RspWrongBookEntity.MyErrorNote note = (RspWrongBookEntity.MyErrorNote) adapter.getItem(position);
            BookLauncher.openSubjectWrongBook(WrongBookActivity.this, note.subject_id, note.subject_name);
        });


    }

    private void observeViewModel() {

        viewModel = ViewModelProviders.of(this).get(WrongBookViewModel.class);

        viewModel.wrongBook.observe(this, rspWrongBookEntity -> { onDataLoaded(rspWrongBookEntity); });
        viewModel.getMessageLiveData().observe(this, resource -> { handleResource(resource);  });
    }

    private void onDataLoaded(RspWrongBookEntity rspWrongBookEntity) {
        finishLoading();
        showContentView();

        // Both adapters get fresh lists on every load, so counts changed elsewhere appear after
        // returning to this screen.
        paperAdapter.setNewData(rspWrongBookEntity.review_paper);
        noteAdapter.setNewData(rspWrongBookEntity.my_error_note);
    }

    private void refreshData() {
        viewModel.loadWrongBook();
    }

    @Override
    protected void onReload() {
        super.onReload();
        refreshData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whenever the screen returns to the front.
        refreshData();
    }

    @Override
    public void onClick(View view) {
        // Only the take-photo button is handled here; it opens the camera screen directly with
        // TYPE_ENTER_BOOK.
        if (view.getId() == R.id.tv_take_pic) {
           TakePhotoActivity.start(this, TakePhotoActivity.TYPE_ENTER_BOOK);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            // Hands the result to the requester so it can act on the user's answer.
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void requestCameraPermission() {
        // The returned requester is stored for result forwarding; the Runnable given to it opens
        // the camera screen with TYPE_ENTER_BOOK.
        permissionHelper = PermissionRequester.request(this, new String[]{Manifest.permission.CAMERA},
            "相机权限", "拍摄照片", new Runnable() {
                @Override
                public void run() {
                    TakePhotoActivity.start(WrongBookActivity.this, TakePhotoActivity.TYPE_ENTER_BOOK);
                }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WrongBookActivity.class);
        // Any context that isn't a BaseActivity needs FLAG_ACTIVITY_NEW_TASK for startActivity to
        // be allowed.
        if (!(context instanceof BaseActivity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
