/*
 * Binds one picture-book course per row. Each row shows the English book name, which collapses
 * when empty, and a cover loaded by Glide with rounded corners and a placeholder.
 */
package com.pelbelor.xxxx.aphone.english.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.abctime.BookCoursesEntity;
import com.pelbelor.xxxx.aphone.util.DensityUtils;

import java.util.List;

/**
 * 绘本课程中心
 */
public class BookCourseAdapter extends BaseQuickAdapter<BookCoursesEntity, BaseViewHolder> {

    public BookCourseAdapter(int layoutResId, @Nullable List<BookCoursesEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookCoursesEntity item) {

        TextView bookName = helper.getView(R.id.book_course_en);
        if (TextUtils.isEmpty(item.book_name)) {
            // GONE rather than INVISIBLE, so a course with no name leaves no blank gap where the
            // title would be; both branches run because holders are reused.
            bookName.setVisibility(View.GONE);
        } else {
            bookName.setVisibility(View.VISIBLE);
            bookName.setText(item.book_name);
        }

        TextView bookNameCN = helper.getView(R.id.book_course_cn);
        // The Chinese name view is hidden for every item, whatever the data holds.
        bookNameCN.setVisibility(View.GONE);

        ImageView imageBookCover = helper.getView(R.id.book_course_img);
        // The corner radius is 12 dp converted to pixels. The image is requested at 264 by 354
        // pixels, and ic_load_book shows until loading ends.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(mContext, 12.0f))).override(264, 354).placeholder(R.drawable.ic_load_book);
        Glide.with(mContext)
                .load(item.cover_image_url)
                .apply(options)
                .into(imageBookCover);


    }
}
