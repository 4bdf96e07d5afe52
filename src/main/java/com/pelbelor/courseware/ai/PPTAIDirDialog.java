/*
 * Shows the AI catalog in a bottom dialog. getInstance stores the list, the selected position and
 * the assistant helper on a new fragment, and convertView builds a vertical list with
 * AiDirAdapter, wires its home control and scrolls near the selected entry. Tapping an entry makes
 * the home control jump to that entry's slide_id and closes the dialog, and taps on the empty
 * space or the top frame also close it. A helper lookup turns a slide id into a one-based page
 * number for the listener's page-based lock check.
 */
package com.pelbelor.courseware.ai;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.courseware.R;
import com.pelbelor.courseware.dialog.BasePPTBottomDialogFragment;
import com.pelbelor.courseware.entity.Presentation;
import com.pelbelor.courseware.util.IClickItemListener;

import java.util.List;

/**
 * 类描述：ai目录
 */
public class PPTAIDirDialog extends BasePPTBottomDialogFragment implements View.OnClickListener {

    private List<Presentation.AICatalog> listEntities;
    private AiDirAdapter catalogListAdapter;
    private int selectPos = 0;
    private Dialog mDialog;
    private RecyclerView recyclerView;
    private RecyclerView.SmoothScroller smoothScroller;
    private LinearLayoutManager manager;
    private AIAssistantHelper assistantHelper;
    private View empty_space;
    private FrameLayout flTop;

    /**
     * Values go into fields, not fragment arguments, so a fragment recreated by the system comes
     * back without them; convertView checks for that case.
     */
    public static PPTAIDirDialog getInstance(List<Presentation.AICatalog> catalogList, int selectPos, AIAssistantHelper assistantHelper) {
        PPTAIDirDialog dialogFragment = new PPTAIDirDialog();
        dialogFragment.listEntities = catalogList;
        dialogFragment.assistantHelper = assistantHelper;
        dialogFragment.selectPos = selectPos;
        return dialogFragment;
    }

    @Override
    public int intLayoutId() {
        return R.layout.ppt_ai_dir_list_layout;
    }

    @Override
    public void convertView(View view, BasePPTBottomDialogFragment dialogFragment) {
        if (assistantHelper == null) {
            // Recreated by the system without the factory arguments; nothing to show.
            dismissAllowingStateLoss();
            return;
        }
        mDialog = getDialog();
        recyclerView = view.findViewById(R.id.recyclerView);
        flTop = (FrameLayout) view.findViewById(R.id.fl_top);
        empty_space = view.findViewById(R.id.empty_space);
        empty_space.setOnClickListener(this);
        flTop.setOnClickListener(this);
        manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,
                false);
        recyclerView.setLayoutManager(manager);
        //设置适配器
        catalogListAdapter = new AiDirAdapter(listEntities, selectPos, new IClickItemListener<Presentation.AICatalog>() {
            @Override
            public void onClickItem(Presentation.AICatalog data, int pos) {
                assistantHelper.pptHomeControl.toWhichPage(data.slide_id);
                PPTAIDirDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void onLongClickItem(Presentation.AICatalog data, int pos) {

            }
        });
        // Must be set before setAdapter triggers binding, since the adapter's binders call
        // homeControl.listener directly.
        catalogListAdapter.homeControl = assistantHelper.pptHomeControl;
        recyclerView.setAdapter(catalogListAdapter);
        if (selectPos >= 0) {
            // Scrolls so that one row above the selection stays visible: selectPos 5 puts position
            // 4 at the top, while 0 and 1 scroll to themselves.
            int offset = selectPos > 1 ? selectPos - 1 : selectPos;
            manager.scrollToPositionWithOffset(offset, 0);
        }
    }

    /**
     * Searches the slides in order for one whose positive id, as a string, equals slideId, and
     * returns a one-based page number. Slide index 2 gives 3, and no match or missing slide data
     * gives 0.
     */
    private int getPageNumberBySlideId(String slideId) {
        Presentation infoEntity = assistantHelper.pptHomeControl.infoEntity;
        int number = -1;
        if (infoEntity != null && infoEntity.slides != null) {
            for (int i = 0; i < assistantHelper.pptHomeControl.infoEntity.slides.size(); i++) {
                Presentation.Slide slideEntity = assistantHelper.pptHomeControl.infoEntity.slides.get(i);
                if (slideEntity.id > 0 && !TextUtils.isEmpty(slideId) && slideId.equals(String.valueOf(slideEntity.id))) {
                    number = i;
                    break;
                }
            }
        }
        return number + 1;
    }

    private boolean isNeedLock(String id) {
        // An empty id or "0" counts as unlocked without any page lookup.
        if (TextUtils.isEmpty(id) || id.equals("0")) {
            return false;
        }
        int pageNumber = getPageNumberBySlideId(id);
        return assistantHelper.pptHomeControl.listener.isNeedLock(pageNumber);
    }

    public boolean isShowing() {
        // False until convertView has captured the dialog.
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.empty_space || id == R.id.fl_top) {
            this.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        // Bottom placement is requested before super.onStart() runs.
        setShowBottom(true);
        super.onStart();
    }
}
