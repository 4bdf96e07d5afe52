/*
 * A bottom dialog that lists the articles of one book and opens the chosen one for reading aloud.
 * bindViews finds the views, builds the list adapter and then requests the courses for bookId. The
 * response is mapped into CourseItemEntity rows, stamped with subjectId and scrolled near
 * selectedPosition. A tap on a row can notify the listener, and it also requests that article's
 * content. The content is reshaped into a CnContentResourceBean and handed to
 * ReciteArticleHomeActivity, while a tap on the top strip or the empty area closes the dialog.
 */
package com.pelbelor.xxxx.aphone.summer.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelbelor.recite_article_lib.entity.CnContentResourceBean;
import com.pelbelor.recite_article_lib.entity.ParagraphEntity;
import com.pelbelor.recite_article_lib.entity.SentenceEntity;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.chinese.activity.recite.ReciteArticleHomeActivity;
import com.pelbelor.xxxx.aphone.common.adapter.GradeCourseAdapter;
import com.pelbelor.xxxx.aphone.common.dialog.BaseBottomDialogFragment;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.common.entity.CourseItemEntity;
import com.pelbelor.xxxx.aphone.entity.ReadingBookCourseDetailEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.summer.entity.ReadingBookCourseEntity;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;

public class ReadChooseArticleDialog extends BaseBottomDialogFragment implements View.OnClickListener{
    private View emptySpaceView;
    private FrameLayout topLayout;
    private RecyclerView recyclerView;
    /**
     * Index of the row to scroll to after loading; a tap on a type-2 row also sets it, but only
     * when a listener is set.
     */
    private int selectedPosition = 0;
    private GradeCourseAdapter courseAdapter;
    private LinearLayoutManager layoutManager;
    private List<CourseItemEntity> courseItems;
    OnCourseSelectListener courseListener;
    /**
     * Copied onto every row in updateCourseList and again in the load callback.
     */
    private int subjectId = SubjectEnum.ENGLISH.getSubjectId(); //课程科目,默认为英语
    public interface OnCourseSelectListener {

        void onCourseSelected(CourseItemEntity course);
    }

    /**
     * bookId keys the course request and is copied into the reading bean; subjectId is stamped
     * onto each row.
     */
    public static ReadChooseArticleDialog newInstance(int bookId,int subjectId){
        ReadChooseArticleDialog dialog = new ReadChooseArticleDialog();
        dialog.bookId = bookId;
        dialog.subjectId = subjectId;
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.read_choose_article_layout;
    }

    /**
     * Stays 0 unless the dialog is built through newInstance.
     */
    private int bookId = 0;
    @Override
    public void bindViews(DialogViewHolder holder, BaseBottomDialogFragment dialog) {

        recyclerView = (RecyclerView)holder.findView(R.id.course_recyclerView);
        topLayout = (FrameLayout)holder.findView(R.id.fl_top);
        topLayout.setOnClickListener(this);
        emptySpaceView = holder.findView(R.id.empty_space);
        emptySpaceView.setOnClickListener(this);
        setupRecyclerView();
        // setupRecyclerView must run first: the load callback uses layoutManager, and
        // updateCourseList does nothing while courseAdapter is null.
        requestCourses();

    }

    private void requestCourses() {

        RequestCallback coursesRequestListener = new RequestCallback() {
            @Override
            public void onSuccess(Request2 request2, AbsResult result) {
                List<ReadingBookCourseEntity> list = (List<ReadingBookCourseEntity>)result.getT();
                // A fresh list is built on each response, so a null or empty result gives an empty
                // list and the empty view.
                courseItems = new ArrayList<CourseItemEntity>();
                if(list!=null && list.size()>0){
                    for(ReadingBookCourseEntity item:list){
                        CourseItemEntity entity = new CourseItemEntity();
                        entity.catalog_zh_text = item.title;
                        entity.catalog_id = item.id;
                        // Every mapped row gets item_type 2, so taps on these rows take the
                        // open-article branch and never the expand/collapse one.
                        entity.lock = 1;
                        entity.item_type = 2;
                        courseItems.add(entity);
                    }
                }

                updateCourseList(courseItems);

                // If no row has isStudying set, selectedPosition keeps its earlier value, 0 on
                // first load.
                if (courseItems != null && courseItems.size() > 0) {
                    for (int i = 0; i < courseItems.size(); i++) {
                        courseItems.get(i).subject_id = subjectId;
                        if (courseItems.get(i).isStudying) {
                            selectedPosition = i;
                        }
                    }
                        // The list is scrolled so that one row above the selection shows:
                        // selectedPosition 5 scrolls to row 4 at offset 0, while 0 or 1 scroll to
                        // themselves.
                        layoutManager.scrollToPositionWithOffset(selectedPosition>1?selectedPosition-1:selectedPosition,0);
                }
            }
            @Override
            public void onFailure(Request2 request2, String msg) {
            }
        };
        sendRequestWithListener(RequestFactory.create(715, bookId), coursesRequestListener);
    }
    private void setupRecyclerView(){
        layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no data; rows arrive through updateCourseList.
        courseAdapter = new GradeCourseAdapter(getActivity(), null, "去朗读");
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // The tap is dropped when isFastClick returns true for this position within a 500
               // ms window.
               if( DisplayUtil.isFastClick(position, 500L)){
                   return;
               }
                final CourseItemEntity item = courseAdapter.getItem(position);
                if (item != null) {
                    int postType = item.getItemType();
                    if (postType == 1) {
                        // expand and collapse take an adapter position that counts header views,
                        // while getItem took the data position, so the header count is added.
                        int pos = position + courseAdapter.getHeaderLayoutCount();
                        if (item.isExpanded()) {
                            courseAdapter.collapse(pos);
                        } else {
                            courseAdapter.expand(pos);
                        }
                    } else if (postType == 2) {
                        if (courseListener != null) {
                            selectedPosition = position;
                            courseListener.onCourseSelected(item);
                        }
                    }

                }
                //阅读选择文章,请求文章数据
                 RequestCallback contentRequestListener =
                    new RequestCallback() {
                        @Override
                        public void onSuccess(Request2 request2, AbsResult result) {
                            ReadingBookCourseDetailEntity readingBookCourseDetailEntity = (ReadingBookCourseDetailEntity)result.getT();
                            //组织朗读所需的数据结构
                            CnContentResourceBean cnCourse = new CnContentResourceBean();
                            cnCourse.paragraph_list = readingBookCourseDetailEntity.paragraph_list;
                            cnCourse.author = readingBookCourseDetailEntity.author;
                            cnCourse.title = readingBookCourseDetailEntity.title;
                            // bookId and the tapped row's catalog_id tie the bean to this book and
                            // article.
                            cnCourse.bookId = bookId;
                            cnCourse.cnCourseId = item.catalog_id;
                            //段落需要单独处理
                            List<ParagraphEntity> paragraphList = cnCourse.paragraph_list;
                            // A paragraph with a null or empty sentence_list gets one sentence
                            // copied from its own content, audio_url, type and sort. For example,
                            // a paragraph with sort 3 and no sentences ends with a single sentence
                            // of sort 3, so each paragraph has at least one sentence.
                            for(int i  = 0;i<paragraphList.size();i++){
                               //手动补全句子
                               if(paragraphList.get(i).sentence_list==null || paragraphList.get(i).sentence_list.size()==0){
                                   paragraphList.get(i).sentence_list=new ArrayList<>();
                                   SentenceEntity sentenceEntity = new SentenceEntity();
                                   sentenceEntity.content = paragraphList.get(i).content;
                                   sentenceEntity.audio_url = paragraphList.get(i).audio_url;
                                   sentenceEntity.type = paragraphList.get(i).type;
                                   sentenceEntity.sort = paragraphList.get(i).sort;
                                   paragraphList.get(i).sentence_list.add(sentenceEntity);
                               }
                            }

                            //跳转朗读界面
                            ReciteArticleHomeActivity.start(getContext(), 3, cnCourse);
                        }

                        @Override
                        public void onFailure(Request2 request2, String msg) {
                        }
                    };
                // Content request 716 is keyed by the tapped row's catalog_id; a failure is
                // ignored, and nothing opens.
                sendRequestWithListener(RequestFactory.create(716, item.catalog_id), contentRequestListener);
            }
        });
        recyclerView.setAdapter(courseAdapter);
    }
    /**
     * Does nothing before bindViews has created the adapter. A non-empty list is stamped with
     * subjectId and shown. A null or empty list clears the data and installs a newly inflated
     * empty view with a message.
     */
    public void updateCourseList(List<CourseItemEntity> courseItems) {
        if(courseAdapter!=null) {
            if (courseItems != null && courseItems.size() > 0) {
                for (int i = 0; i < courseItems.size(); i++) {
                    courseItems.get(i).subject_id = subjectId;
                }
                courseAdapter.setNewData(courseItems);
            } else {
                courseAdapter.setNewData(null);
                View empty = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null, false);
                TextView tvEmpty = (TextView) empty.findViewById(R.id.tv_empty);
                tvEmpty.setText("暂无课程~请稍后再试试吧~");
                courseAdapter.setEmptyView(empty);

            }
        }
    }

    /**
     * Without a listener, a type-2 tap still opens the article but leaves selectedPosition
     * unchanged.
     */
    public void setCourseSelectListener(OnCourseSelectListener listener){
        this.courseListener = listener;
    }
    @Override
    public void onClick(View v) {
        // Both the top strip and the empty space close the dialog; dismissAllowingStateLoss does
        // not throw if the host's state is already saved.
        switch (v.getId()) {
            case R.id.empty_space:
            case R.id.fl_top:
                this.dismissAllowingStateLoss();
                break;
            default:
                break;

        }
    }

    @Override
    public void onStart() {

        // The flag is set before the base class's onStart runs.
        setShowBottom(true);

        super.onStart();

    }
}
