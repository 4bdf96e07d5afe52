/*
 * Module list whose rows take their view type from moduleInfo.dynamic_type. Types 10 and 12 use a
 * title layout, the MODULE_TYPES ids use a module layout, and 33 builds one tappable row per
 * teaching resource, each opening a download dialog. updateModules swaps in fresh module data from
 * groups while keeping each row's type.
 */
package com.pelbelor.xxxx.aphone.qiaokao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.TeachFileDownLoadDialog;
import com.pelbelor.xxxx.aphone.common.entity.TeachDownLoadEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SMInfo;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SMMultipleEntity;
import com.pelbelor.xxxx.aphone.qiaokao.req.SMReq;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块列表：dynamic_type 10、12 为分组标题，33 为教学资源（点一项下载），其他为模块
 */
public class SMAdapter extends BaseMultiItemQuickAdapter<SMMultipleEntity, BaseViewHolder> {

    /**
     * Every dynamic_type that shares the plain module layout; any type outside this list, 10, 12
     * and 33 has no layout registered here.
     */
    private static final int[] MODULE_TYPES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 19, 20};
    private SMReq request;

    public SMAdapter() {
        super(new ArrayList<>());
        addItemType(10, R.layout.sm_item_title);
        addItemType(12, R.layout.sm_item_title);
        for (int type : MODULE_TYPES) {
            addItemType(type, R.layout.sm_item_module);
        }
        addItemType(33, R.layout.sm_item_resource);
    }

    public void setRequest(SMReq request) {
        this.request = request;
    }

    /**
     * 用分组里同id的模块替换列表中的模块，保留其显示类型
     */
    public void updateModules(List<SMInfo> smInfoList) {
        if (smInfoList == null) {
            return;
        }
        for (SMInfo smInfo : smInfoList) {
            for (SMMultipleEntity.ModuleInfo module : smInfo.module_list) {
                for (SMMultipleEntity row : getData()) {
                    // Title rows are excluded by type before moduleInfo.id is read. Every row with
                    // a matching id is replaced, so duplicate ids end up sharing one module
                    // object. The row's dynamic_type is copied first so getItemType and the layout
                    // stay the same. Weight and name are taken from the group, overwriting the
                    // module's own values.
                    if (row.getItemType() != 10 && row.getItemType() != 12 && row.moduleInfo.id == module.id) {
                        module.dynamic_type = row.moduleInfo.dynamic_type;
                        module.weight = smInfo.weight;
                        module.name = smInfo.name;
                        row.moduleInfo = module;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void release() {
        request = null;
    }

    @Override
    protected void convert(BaseViewHolder helper, SMMultipleEntity item) {
        if (item.getItemType() == 33) {
            LinearLayout list = (LinearLayout) helper.itemView;
            // The row view is reused, so old resource rows are cleared first or they would pile up
            // on every bind.
            list.removeAllViews();
            for (TeachDownLoadEntity entity : item.moduleInfo.teach_resource_list) {
                View row = LayoutInflater.from(mContext).inflate(R.layout.sm_item_module, list, false);
                ((TextView) row.findViewById(R.id.tv_name)).setText(entity.name);
                row.setOnClickListener(v -> TeachFileDownLoadDialog.newInstance(entity)
                        .showDialog(((FragmentActivity) v.getContext()).getSupportFragmentManager()));
                list.addView(row);
            }
            return;
        }
        helper.setText(R.id.tv_name, item.moduleInfo.name);
    }
}
