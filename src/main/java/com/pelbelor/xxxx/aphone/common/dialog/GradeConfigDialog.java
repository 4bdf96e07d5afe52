/*
 * Shows the grade and term detected for the current time and reports whether the user accepted
 * them. newInstance stores the GradeConfigEntity and makes the dialog cancelable by the back key
 * or an outside touch. bindView fills the text from the entity. The two buttons only record result
 * and dismiss; the report itself happens in onDismiss, which passes the entity and result to
 * GradeConfirmListener on every dismissal.
 */
package com.pelbelor.xxxx.aphone.common.dialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.fragment.BaseNoTitileDialogFragment;
import com.pelbelor.xxxx.aphone.entity.GradeConfigEntity;
import com.pelbelor.xxxx.aphone.util.constant.Constants;

public class GradeConfigDialog extends BaseNoTitileDialogFragment {

    /**
     * Receives the entity with 1 when the OK button closed the dialog, or 0 when the exit button
     * or any other dismissal, such as a cancel, closed it.
     */
    public interface GradeConfirmListener {
        void onConfirm(GradeConfigEntity entity, int result);
    }

    private Unbinder unbinder;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_grade)
    AppCompatTextView tvGrade;
    @BindView(R.id.tv_ok)
    AppCompatTextView tvOk;
    @BindView(R.id.iv_exit)
    AppCompatTextView tvExit;
    @BindView(R.id.tv_content)
    AppCompatTextView tvContent;

    private GradeConfigEntity entity;
    public GradeConfirmListener listener;
    /**
     * Starts at 0, so a cancel with no button press is reported as declined.
     */
    private int result=0;

    private void showGradeInfo() {
        // A volume of 1 selects the first-term text; any other value selects the second-term text.
        String xq = entity.volume == 1 ? "上学期" : "下学期";
        String gradeInfo = "【" + Constants.getGradeName(entity.grade_id,entity.volume) + "】";
        tvContent.setText("系统检测到当前时间为" + xq);
        tvGrade.setText(gradeInfo);
    }


    public static GradeConfigDialog newInstance(GradeConfigEntity entity) {
        GradeConfigDialog dialog = new GradeConfigDialog();
        dialog.entity = entity;
        dialog.setCancelable(true);
        dialog.setCancelOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void bindView(DialogViewHolder holder, BaseNoTitileDialogFragment dialog) {
        unbinder = ButterKnife.bind(this, holder.getConvertView());
        if (null == entity) {
            // Rebuilt by the system without an entity, so there is nothing to show.
            dismissAllowingStateLoss();
            return;
        }
        showGradeInfo();
    }

    public void setListener(GradeConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public int intLayoutId() {
        return R.layout.grade_config_layout;
    }

    @Override
    public void onDestroy() {
        // Unbinds here rather than in onDestroyView; the null check covers a fragment destroyed
        // before bindView ran.
        if (null != unbinder)
            unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for button presses and cancels alike, so the listener is the one place that sees
        // the outcome, whichever way the dialog closed.
        if (null != listener) {
            listener.onConfirm(entity,result);
        }
    }


    @OnClick({R.id.iv_exit, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                result=0;
                dismissAllowingStateLoss();
                break;
            case R.id.tv_ok:
                result=1;
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }
}
