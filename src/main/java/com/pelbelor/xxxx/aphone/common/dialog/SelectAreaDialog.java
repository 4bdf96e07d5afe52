/*
 * Bottom sheet that loads a list of areas from the server and lets the user pick one, reporting
 * its code and name. bindViews seeds selectedProvince with the code given to newInstance and a
 * default name, then sends request type 760 with the parent code, region level and subject id.
 * onSuccess passes the returned list to showProvinces. showProvinces marks the entry that matches
 * the current selection and installs an adapter whose item clicks keep exactly one entry selected.
 * The commit button passes selectedProvince to AreaSelectListener and closes the sheet; the top
 * icon only closes it.
 */
package com.pelbelor.xxxx.aphone.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.adapter.SelectAreaAdapter;
import com.pelbelor.xxxx.aphone.common.entity.ExamPaperProvinceEntity;

import java.util.List;

import zhl.common.request.AbsResult;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.Request2;

public class SelectAreaDialog extends BaseBottomDialogFragment implements View.OnClickListener, RequestCallback {

    public interface AreaSelectListener {
        void onAreaSelected(String code, String name);
    }

    AreaSelectListener areaListener;
    public void setAreaListener(AreaSelectListener listener) {
        this.areaListener = listener;
    }

    private ExamPaperProvinceEntity selectedProvince;
    private RecyclerView recyclerView;
    private SelectAreaAdapter adapter;
    private TextView commitView;

    private List<ExamPaperProvinceEntity> provinces;
    /**
     * The area code the dialog opens with, which seeds the default selection.
     */
    private  String provinceCode;//试卷的 地区编码

    public static SelectAreaDialog newInstance(int regionLevel, int parentCode,int subjectId,String provinceCode) {
        SelectAreaDialog dialog = new SelectAreaDialog();
        dialog.regionLevel=regionLevel;
        dialog.parentCode=parentCode;
        dialog.subjectId=subjectId;
        dialog.provinceCode=provinceCode;
        return dialog;
    }

    private int regionLevel;
    private int parentCode;
    private int subjectId;

    @Override
    public int intLayoutId() {
        return R.layout.dialog_select_area_layout;
    }

    @Override
    public void bindViews(DialogViewHolder holder, BaseBottomDialogFragment dialog) {
        recyclerView = (RecyclerView) holder.getView(R.id.rv_area);
        commitView=(TextView) holder.getView(R.id.tv_commit);
        commitView.setOnClickListener(this);
        holder.getView(R.id.iv_top).setOnClickListener(this);
        // Because of this default entry, commit reports a result even when the user picks nothing
        // or the list fails to load: the opening code with the default name.
        selectedProvince=new ExamPaperProvinceEntity();
        selectedProvince.province_code=provinceCode;
        selectedProvince.province_name="全部地区";
        requestProvinces(parentCode, regionLevel,subjectId);
    }


    /**
     * 获取区域 省
     */
    private void requestProvinces(int parentCode, int regionLevel, int subjectId) {
        showLoading();
        // Type 760 must match the case in onSuccess, which is the only type handled there.
        Request2 request2 = RequestFactory.create(760, parentCode, regionLevel, subjectId);
        sendRequestWithListener(request2, this);
    }

    /**
     * Sets the isSelect flag of every entry to the given value and leaves a null or empty list
     * alone.
     */
    private void setAllSelected(List<ExamPaperProvinceEntity> list, boolean opertation) {
        if (list != null && list.size() > 0) {
            for (ExamPaperProvinceEntity entity : list) {
                entity.isSelect = opertation;
            }
        }
    }

    private void showProvinces(final List<ExamPaperProvinceEntity> provinces) {
        // An empty or missing list leaves the RecyclerView without a new adapter, and the default
        // selection stays in place.
        if (null == provinces || provinces.size() == 0)
            return;
        // Example: opening with code "A" and a list holding "A" and "B" marks "A" as selected; if
        // no entry has code "A", none is marked, yet selectedProvince keeps the default.
        for (int i = 0; i < provinces.size(); i++) {
            ExamPaperProvinceEntity entity = provinces.get(i);
            if (selectedProvince != null) {
                if (entity.province_code.equals(selectedProvince.province_code)) {
                    entity.isSelect = true;
                } else {
                    entity.isSelect = false;
                }
            } else {
                entity.isSelect = false;
            }
        }

        // A new adapter is built for each load, and its click handler works on this same provinces
        // list.
        adapter = new SelectAreaAdapter(provinces);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedProvince = provinces.get(position);
                // Clearing all flags and then setting one leaves exactly one entry flagged before
                // the list redraws.
                setAllSelected(provinces, false);
                provinces.get(position).isSelect = true;
                SelectAreaDialog.this.adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // The listener call is skipped when none is set, and the sheet closes either way.
                if(areaListener!=null && selectedProvince!=null) {
                    areaListener.onAreaSelected(selectedProvince.province_code, selectedProvince.province_name);
                }
                dismissAllowingStateLoss();
                break;
            case R.id.iv_top:
                dismissAllowingStateLoss();
                break;

        }

    }


    @Override
    public void onFailure(Request2 request2, String msg) {
        hideLoading();
        // A failed request hides the loading indicator and shows the message, and the list stays
        // as it was.
        showToast(msg);
    }

    @Override
    public void onSuccess(Request2 request2, AbsResult result) {
        // A false result means the server turned down the request; its message is shown and the
        // loading indicator is hidden.
        if (result.getR()) {
            switch (request2.getType()) {
                case 760:
                    hideLoading();
                    // Unchecked cast: the payload for type 760 is used as the list of areas and
                    // kept in provinces.
                    provinces = (List<ExamPaperProvinceEntity>) result.getT();
                    showProvinces(provinces);
                    break;
            }
        } else {
            hideLoading();
            showToast(result.getMsg());
        }
    }
}
