/*
 * Binds each skin row to its name, a color swatch and a check mark. The check follows the id of
 * the skin set through setSelectedSkin, or the is_default flag until one is set.
 */
package com.pelbelor.xxxx.aphone.english.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.tsdvideo.entity.RspSkin;
import com.pelbelor.xxxx.aphone.R;

import java.util.List;

/**
 * 讲解视频的皮肤：色块加名称，选中的皮肤带勾
 */
public class SkinAdapter extends BaseQuickAdapter<RspSkin, BaseViewHolder> {

    private RspSkin selectedSkin;

    public SkinAdapter(int layoutResId, List<RspSkin> data) {
        super(layoutResId, data);
    }

    /**
     * This only stores the skin; rows already on screen change only after the adapter is
     * refreshed.
     */
    public void setSelectedSkin(RspSkin skin) {
        selectedSkin = skin;
    }

    @Override
    protected void convert(BaseViewHolder helper, RspSkin item) {
        helper.setText(R.id.tv_skin_name, item.name);
        if (!TextUtils.isEmpty(item.back_img_color)) {
            // parseColor needs a color string such as #FF8800 and throws IllegalArgumentException
            // otherwise.
            helper.getView(R.id.v_skin_color).setBackgroundColor(Color.parseColor(item.back_img_color));
        }
        boolean selected = selectedSkin != null ? selectedSkin.id == item.id : item.is_default == 1;
        helper.getView(R.id.iv_skin_selected).setVisibility(selected ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
    }
}
