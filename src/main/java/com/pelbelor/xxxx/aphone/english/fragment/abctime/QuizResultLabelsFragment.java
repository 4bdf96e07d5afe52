/*
 * Shows one page of quiz results as a horizontal strip of numbered labels, each tinted by whether
 * the user's answer was right, and opens a detail dialog for a tapped label. The page's results
 * and its starting offset arrive as fragment arguments. onCreate reads them, and they feed the
 * adapter that is built when the view is created.
 */
package com.pelbelor.xxxx.aphone.english.fragment.abctime;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.dialog.ABCTimeQuizResultDialog;
import com.pelbelor.xxxx.aphone.english.adapter.HorizontalSpaceItemDecoration;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeQuizEntity;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseFragment;

public class QuizResultLabelsFragment extends BaseFragment {

    private static final String PAGE_KEY = "PAGE";
    private static final String RESULT_KEY = "RESULT";

    @ViewInject(R.id.rv_labels)
    RecyclerView rvLabels;

    /**
     * Offset added to each label's position so numbering continues from earlier pages.
     */
    private int pageIndex;
    private List<ABCTimeQuizEntity> results;

    private LabelAdapter adapter;

    /**
     * Uses the results list read in onCreate as adapter data; the decoration spaces items 12dp
     * apart, converted to pixels for this screen.
     */
    private void initRecyclerView() {

        adapter = new LabelAdapter(results);
        rvLabels.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvLabels.addItemDecoration(new HorizontalSpaceItemDecoration(getContext(), DisplayUtil.dip2px(getContext(), 12f)));
        rvLabels.setAdapter(adapter);
    }

    public static QuizResultLabelsFragment newInstance(int pageIndex, ArrayList<ABCTimeQuizEntity> results) {

        QuizResultLabelsFragment fragment = new QuizResultLabelsFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE_KEY, pageIndex);
        args.putSerializable(RESULT_KEY, results);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // newInstance stores an ArrayList, so the cast to List holds for arguments built
            // there.
            results = (List<ABCTimeQuizEntity>) getArguments().getSerializable(RESULT_KEY);
            pageIndex = getArguments().getInt(PAGE_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_quiz_result_labels, container, false);
        // Views must be injected before initComponentValue builds the list on rvLabels.
        ViewUtils.inject(this, view);

        initComponentEvent();

        initComponentValue();

        return view;
    }

    @Override
    public void initComponentEvent() {
    }

    @Override
    public void initComponentValue() {

        initRecyclerView();
    }

    private class LabelAdapter extends BaseQuickAdapter<ABCTimeQuizEntity, BaseViewHolder> {

        public LabelAdapter(@Nullable List<ABCTimeQuizEntity> data) {
            super(R.layout.item_quiz_result_label, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ABCTimeQuizEntity item) {

            // The label number is the item's layout position plus pageIndex plus one, so with
            // pageIndex 10 the first item reads 11.
            helper.setText(R.id.tv_label, String.valueOf(helper.getLayoutPosition() + pageIndex + 1));
            // Only is_right equal to 1 gets the right background; any other value shows as wrong.
            helper.getView(R.id.tv_label).setBackgroundResource(item.user_answer.is_right == 1 ? R.drawable.btn_quiz_result_label_right : R.drawable.btn_quiz_result_label_wrong);

            helper.getView(R.id.tv_label).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each label opens a dialog for its own entity, captured as the final item.
                    ABCTimeQuizResultDialog.newInstance(item).show(getActivity());
                }
            });
        }
    }
}
