/*
 * Presents a bottom sheet of textbook editions for one subject, lets the user pick one, and hands
 * the choice back through BookChooseListener. bindViews loads the editions with a request keyed by
 * the subject id. Each result becomes an EditionEntity, marked selected when it matches the id and
 * book type passed to newInstance, and is shown as a tag. Tapping a tag moves the selection and
 * updates editionId, editionName and bookType. On commit, with syncRemote set, the choice is first
 * sent to the server together with the user's grade and volume for this subject; otherwise the
 * listener is called at once.
 */
package com.pelbelor.xxxx.aphone.summer.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.unicorn.widget.flowlayout.FlowLayout;
import com.qiyukf.unicorn.widget.flowlayout.TagAdapter;
import com.qiyukf.unicorn.widget.flowlayout.TagFlowLayout;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.BaseBottomDialogFragment;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.data.StudyDataManager;
import com.pelbelor.xxxx.aphone.entity.BookGradeVolumeEntity;
import com.pelbelor.xxxx.aphone.entity.NewUserBookInfoEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.personal.entity.EditionEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;

public class SummerChooseBookDialog extends BaseBottomDialogFragment implements View.OnClickListener{
    public interface BookChooseListener {
        void onBookChosen(int editionId, String editionName, int bookType);
    }

    private ImageView topImage;
    private View emptySpace;
    private TagFlowLayout tagLayout;
    private TextView commitButton;

    BookChooseListener listener;

    /**
     * Filled only when the edition request succeeds; tag clicks index into it, which works because
     * tags exist only after that point.
     */
    private List<EditionEntity> editions;

    private int subjectId; // 学科id
    /**
     * editionId and bookType start as the values given to newInstance and change on each tag tap;
     * together they identify the chosen entry.
     */
    private int editionId; //课本id
    private int bookType;
    /**
     * Stays null until a loaded entry matches the starting id and type, or until a tag is tapped.
     */
    private String editionName; //课本名称

    // 是否将选择提交到远程
    private boolean syncRemote;

    // 提交远程
    private int gradeId;
    /**
     * gradeId and volume are read from the user's books on commit and sent with the remote
     * request; they stay 0 if no book has ever matched the subject.
     */
    private int volume;
    private UserEntity user;

    public static SummerChooseBookDialog newInstance(int subjectId, int editionId, int bookType, boolean syncRemote){
        SummerChooseBookDialog dialog = new SummerChooseBookDialog();
        dialog.subjectId = subjectId;
        dialog.editionId = editionId;
        dialog.bookType = bookType;
        dialog.syncRemote = syncRemote;
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.summer_choose_book_dialog;
    }

    public void setListener(BookChooseListener listener) {
        this.listener = listener;
    }


    @Override
    public void bindViews(DialogViewHolder dialogViewHolder, BaseBottomDialogFragment dialogFragment) {
        topImage = (ImageView) dialogViewHolder.getView(R.id.iv_top);
        topImage.setOnClickListener(this);
        emptySpace = dialogViewHolder.getView(R.id.empty_space);
        emptySpace.setOnClickListener(this);
        tagLayout = (TagFlowLayout) dialogViewHolder.getView(R.id.fl_book);
        commitButton = (TextView) dialogViewHolder.getView(R.id.tv_commit);
        commitButton.setOnClickListener(this);

        sendRequestWithListener(RequestFactory.create(222, subjectId), new RequestCallback() {
            @Override
            public void onFailure(Request2 request2, String s) {

            }

            @Override
            public void onSuccess(Request2 request2, AbsResult absResult) {
                List<BookGradeVolumeEntity> list = (List<BookGradeVolumeEntity>) absResult.getT();
                editions = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    BookGradeVolumeEntity bookGradeVolumeEntity = list.get(i);
                    EditionEntity edition = new EditionEntity();
                    edition.name = bookGradeVolumeEntity.edition_name;
                    edition.edition_id = bookGradeVolumeEntity.edition_id;
                    edition.book_type = bookGradeVolumeEntity.book_type;
                    // Both fields must match: with editionId 3 and bookType 1, an entry with
                    // edition 3 and type 2 stays unselected.
                    edition.isSelect = editionId == edition.edition_id && bookType == edition.book_type;
                    if (edition.isSelect) {
                        editionName = edition.name;
                    }
                    editions.add(edition);
                }

                tagLayout.setAdapter(new TagAdapter<EditionEntity>(editions) {
                    @Override
                    public View getView(FlowLayout parent, int position, EditionEntity s) {
                        TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.book_set_r8_item,
                                parent, false);
                        tv.setCompoundDrawables(null, null, null, null);
                        tv.setText(s.name);
                        // Selected entries get the green style; the rest use the gray style when
                        // canUse is true and a dimmer unusable style otherwise. canUse is never
                        // assigned in this class.
                        if (s.isSelect) {
                            tv.setTextColor(getResources().getColor(R.color.white));
                            tv.setBackgroundResource(R.drawable.bg_green_r8);
                        } else if (s.canUse) {
                            tv.setTextColor(getResources().getColor(R.color.text_666666));
                            tv.setBackgroundResource(R.drawable.bg_gray_r8);
                        } else {
                            tv.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                            tv.setBackgroundResource(R.drawable.bg_gray_unuse_r8);
                        }
                        return tv;
                    }
                });
            }
        });

        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Clearing every flag before setting the tapped one leaves a single selected
                // entry; notifyDataChanged then redraws the tags so their colors follow. Returning
                // true marks the tap as handled.
                for (EditionEntity editionEntity : editions) {
                    editionEntity.isSelect = false;
                }
                EditionEntity tempEdition = editions.get(position);
                tempEdition.isSelect = true;
                editionId = tempEdition.edition_id;
                editionName = tempEdition.name;
                bookType = tempEdition.book_type;
                tagLayout.getAdapter().notifyDataChanged();
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Tapping the top image or the empty space view closes the dialog without notifying the
        // listener.
        switch (view.getId()) {
            case R.id.iv_top:
            case R.id.empty_space:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_commit:
                user = OwnApplicationLike.getUserInfo();
                if (user.books != null) {
                    // The loop does not stop at the first match, so if several books share the
                    // subject, the last one supplies gradeId and volume; with no match, the fields
                    // keep their earlier values.
                    for (NewUserBookInfoEntity book : user.books) {
                        if (subjectId == book.subject_id) {
                            gradeId = book.grade_id;
                            volume = book.volume;
                        }
                    }
                }
                if (syncRemote) {
                    // The request carries the current selection, not the one the dialog opened
                    // with, along with the grade and volume found above.
                    sendRequestWithListener(RequestFactory.create(190, volume, gradeId, subjectId, editionId, 0, bookType), new RequestCallback() {
                        @Override
                        public void onFailure(Request2 request2, String s) {
                            // On failure the dialog stays open and shows the server message, so
                            // the user can retry or pick another edition.
                            hideLoading();
                            showToast(s);
                        }

                        @Override
                        public void onSuccess(Request2 request2, AbsResult absResult) {
                            hideLoading();
                            if (user.books != null) {
                                for (NewUserBookInfoEntity book : user.books) {
                                    if (subjectId == book.subject_id) {
                                    }
                                }
                            }

                            // The edition id is stored app-wide only for English; for every
                            // subject the user record is saved again and study data refreshed
                            // before the listener runs.
                            if (SubjectEnum.ENGLISH.getSubjectId() == subjectId) {
                                OwnApplicationLike.setEditionId(editionId);
                            }
                            OwnApplicationLike.loginUser(user);
                            StudyDataManager.refresh();

                            if (listener != null) {
                                listener.onBookChosen(editionId, editionName, bookType);
                            }

                            dismissAllowingStateLoss();
                        }
                    });
                } else {
                    // Without syncRemote nothing is sent or stored; the caller receives the
                    // selection and decides what to do with it.
                    if(listener!=null){
                        listener.onBookChosen(editionId, editionName, bookType);
                    }
                    dismissAllowingStateLoss();
                }
                break;
        }
    }

    @Override
    public void onStart() {
        // The flag is set ahead of super.onStart(), so it is already in place when the base
        // class's start logic runs.
        setShowBottom(true);
        super.onStart();
    }
}
