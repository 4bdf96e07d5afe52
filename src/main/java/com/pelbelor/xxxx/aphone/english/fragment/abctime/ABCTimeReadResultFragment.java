/*
 * Shows the end-of-reading panel for one book, passed in as a serialized argument, in one of two
 * modes chosen by the book's oral_status. The read-end mode shows an artwork picked by book type.
 * The result mode shows a score, taken from a per-user cache entry or from the book's stored
 * maximum. While the view exists, a ReadScoreEvent for the same book id arriving over EventBus
 * replaces that score. Tapping retry posts a ReadRetryEvent, and books with a positive homework_id
 * hide retry in both modes.
 */
package com.pelbelor.xxxx.aphone.english.fragment.abctime;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeBookEntity;

import de.greenrobot.event.EventBus;

import event.ReadRetryEvent;
import event.ReadScoreEvent;

import zhl.common.base.BaseFragment;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.utils.CacheUtils;

public class ABCTimeReadResultFragment extends BaseFragment {

    /**
     * Argument keys shared by the two factories and onCreate; a book stored under BOOK_KEY without
     * BOOK_TYPE_KEY reads back type 1.
     */
    public static final String BOOK_KEY = "BOOK";
    public static final String BOOK_TYPE_KEY = "BOOK_TYPE";

    @ViewInject(R.id.iv_new)
    ImageView ivNew;

    @ViewInject(R.id.iv_price)
    ImageView ivPrice;

    @ViewInject(R.id.tv_score)
    TextView tvScore;

    @ViewInject(R.id.tv_newest)
    TextView tvNewest;

    @ViewInject(R.id.tv_retry)
    TextView tvRetry;

    @ViewInject(R.id.iv_right_end)
    ImageView ivRightEnd;

    /**
     * Picks the artwork in the read-end mode: 2 and 3 have their own images and any other value
     * falls back to the default. Stays 1 when no type was passed.
     */
    private int bookType = 1;
    private ABCTimeBookEntity book;

    /**
     * Read-end mode: hides the score views and the new-score marker, then picks the right-hand
     * artwork from bookType.
     */
    private void showReadEndState() {

        tvNewest.setVisibility(View.GONE);
        tvScore.setVisibility(View.GONE);

        ivNew.setVisibility(View.INVISIBLE);
        ivPrice.setImageResource(R.drawable.img_abc_read_end);

        switch (bookType) {
            case 2:
                ivRightEnd.setImageResource(R.drawable.e_future);
                break;
            case 3:
                ivRightEnd.setImageResource(R.drawable.read_bean_bg);
                break;
            default:
                ivRightEnd.setImageResource(R.drawable.img_abc);
                break;
        }

        // Retry is hidden only for a positive homework_id; zero or a negative value keeps the
        // layout's visibility.
        if (book.homework_id > 0) {
            tvRetry.setVisibility(View.GONE);
        }
    }

    private void showResultState() {

        tvNewest.setVisibility(View.VISIBLE);
        tvScore.setVisibility(View.VISIBLE);
        ivPrice.setImageResource(R.drawable.img_abc_read_result);

        int score;
        // Non-homework books read the score cached per book and per user, under a key like
        // ABC_READ_SCORE_<bookId>_<userId>, and get 0 when no entry exists; homework books use
        // read_score_max.
        if (book.homework_id == 0) {
            score = CacheUtils.getInt(getContext(), "ABC_READ_SCORE_" + book.id + "_" + OauthApplicationLike.getUserId(), 0);
        } else {
            score = book.read_score_max;
        }
        // Integer division by 100 drops the remainder, so a stored 8650 shows as 86.
        tvScore.setText(String.valueOf(score / 100));

        // The new marker starts hidden here and is shown only by onEventMainThread.
        ivNew.setVisibility(View.INVISIBLE);

        if (book.homework_id > 0) {
            tvRetry.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the fragment without a type, so bookType stays 1.
     */
    public static ABCTimeReadResultFragment newInstance(ABCTimeBookEntity book) {
        ABCTimeReadResultFragment fragment = new ABCTimeReadResultFragment();
        Bundle args = new Bundle();
        args.putSerializable(BOOK_KEY, book);
        fragment.setArguments(args);
        return fragment;
    }

    public static ABCTimeReadResultFragment newInstanceWithType(ABCTimeBookEntity book, int type) {
        ABCTimeReadResultFragment fragment = new ABCTimeReadResultFragment();
        Bundle args = new Bundle();
        args.putSerializable(BOOK_KEY, book);
        args.putInt(BOOK_TYPE_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_retry:
                EventBus.getDefault().post(new ReadRetryEvent());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads back what the factories stored; the type defaults to 1 when only the book was
        // passed.
        if (getArguments() != null) {
            book = (ABCTimeBookEntity) getArguments().getSerializable(BOOK_KEY);
            bookType = getArguments().getInt(BOOK_TYPE_KEY, 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_abctime_read_result, container, false);
        // Injection must come before the init calls and event registration, since both they and
        // event delivery use the injected views.
        ViewUtils.inject(this, view);

        // Registered for each created view and unregistered in onDestroyView, so score events
        // arrive only while the views exist.
        EventBus.getDefault().register(this);

        initComponentEvent();

        initComponentValue();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread by its method naming. Events for other book ids
     * are ignored; a match shows the new marker and the score divided by 100, as in
     * showResultState.
     */
    public void onEventMainThread(ReadScoreEvent event) {
        if (event != null) {

            if (event.bookId == book.id) {
                ivNew.setVisibility(View.VISIBLE);
                tvScore.setText(String.valueOf(event.score / 100));
            }
        }
    }

    @Override
    public void initComponentEvent() {

        tvRetry.setOnClickListener(this);
    }

    @Override
    public void initComponentValue() {

        // oral_status 0 selects the read-end mode; any other value shows the score.
        if (book.oral_status == 0) {
            showReadEndState();
        } else {
            showResultState();
        }
    }
}
