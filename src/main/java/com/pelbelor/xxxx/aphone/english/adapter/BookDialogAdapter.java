/*
 * Binds one coaching book per row. Each row shows its name and a rounded thumbnail cover whose
 * scale mode depends on cover_type. A badge shows only when lock equals 1.
 */
package com.pelbelor.xxxx.aphone.english.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.CoachingBooksEntity;
import com.pelbelor.xxxx.aphone.util.DensityUtils;

import java.util.List;

public class BookDialogAdapter extends BaseQuickAdapter<CoachingBooksEntity, BaseViewHolder> {

    public BookDialogAdapter(int layoutResId, @Nullable List<CoachingBooksEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoachingBooksEntity item) {
        helper.setText(R.id.coaching_books_name, item.name);
        ImageView imageBookCover = helper.getView(R.id.coaching_books_img);
        // Both branches set the scale type because holders are reused. cover_type 0 stretches the
        // image to fill, and any other value keeps its aspect ratio and may leave margins.
        if (item.cover_type == 0) {
            imageBookCover.setScaleType(ImageView.ScaleType.FIT_XY);//全部铺满
        } else {
            imageBookCover.setScaleType(ImageView.ScaleType.FIT_CENTER);//纵向或者横向铺满 不变形 会有空隙
        }
        // The corner radius is 10 dp in pixels, and the image comes from cover_image_thum_url
        // rather than a full-size cover field.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(mContext, 10.0f)))
                .placeholder(R.drawable.ic_load_book);
        Glide.with(mContext)
                .load(item.cover_image_thum_url)
                .apply(options)
                .into(imageBookCover);

        ImageView imgFree = helper.getView(R.id.coaching_books_free);
        // INVISIBLE keeps the badge's space, so rows line up whether or not the badge shows;
        // setting both states matters for reused holders.
        if (item.lock == 1) {
            imgFree.setVisibility(View.VISIBLE);
        } else {
            imgFree.setVisibility(View.INVISIBLE);
        }
    }
}
