/*
 * Shows a bottom sheet where the user picks a grade and a volume (first or second) for a subject's
 * textbook. newInstance stores the starting values and the listener in plain fields. bindViews
 * builds one radio button per grade from the size of Constants.getGradeList() and checks the
 * current grade and volume. onCheckedChanged keeps the grade and volume fields in step with the
 * two radio groups. The confirm button then passes the latest pair to the listener.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.BaseBottomDialogFragment;
import com.pelbelor.xxxx.aphone.common.dialog.DialogStyleHelper;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.util.constant.Constants;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;

public class LWGradeVolumeDialog extends BaseBottomDialogFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Grade number starting at 1, matching the position of its button in the grade group.
     */
    private int grade;
    /**
     * 1 means the volume-up button and 2 the volume-down button; any other value leaves both
     * unchecked.
     */
    private int volume;
    private int subjectId;

    /**
     * May be null; the confirm handler checks for null before calling it.
     */
    GradeVolumeConfirmListener confirmListener;
    private TextView titleView;
    private RadioGroup gradeGroup;
    private RadioGroup volumeGroup;
    private RadioButton volumeUpButton;
    private RadioButton volumeDownButton;
    private FrameLayout topLayout;
    /*年级按钮之间的间距*/
    private int itemSpacing =  0;

    /**
     * Sets fields directly rather than through an arguments bundle, so the values live only in
     * this instance.
     */
    public static LWGradeVolumeDialog newInstance(int subjectId,int grade, int volume,GradeVolumeConfirmListener confirmListener) {
        LWGradeVolumeDialog exampleDialog = new LWGradeVolumeDialog();
        exampleDialog.grade = grade;
        exampleDialog.volume = volume;
        exampleDialog.subjectId = subjectId;
        exampleDialog.confirmListener = confirmListener;
        return exampleDialog;
    }

    @Override
    public void bindViews(DialogViewHolder holder, BaseBottomDialogFragment dialog) {
        topLayout = holder.getView(R.id.fl_top);
        titleView = holder.getView(R.id.tv_title);
        gradeGroup = holder.getView(R.id.rg_grade);
        volumeGroup = holder.getView(R.id.rg_volume);
        volumeUpButton = holder.getView(R.id.rb_volume_up);
        volumeDownButton = holder.getView(R.id.rb_volume_down);

        // Dismisses first, then reports the fields as onCheckedChanged last left them.
        holder.setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (confirmListener != null) {
                    confirmListener.onConfirm(grade, volume);
                }
            }
        });

        // Listeners are attached before any button is checked, so the initial checks below also
        // run onCheckedChanged, which writes back the same grade and volume.
        gradeGroup.setOnCheckedChangeListener(this);
        volumeGroup.setOnCheckedChangeListener(this);

        DialogStyleHelper.bindTopLayout(topLayout, this);


        // The size of the grade list decides how many buttons are built and which label the last
        // one gets.
        int gradeCount = Constants.getGradeList().size();
        /*屏幕宽度减去左右边距和所有按钮宽度后平分*/
        itemSpacing =  (DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 60.0f) - DisplayUtil.dip2px(getContext(), 40.0f) * gradeCount) / (gradeCount - 1);
        // Builds 40dp by 40dp buttons with i as the grade number. Every button except the last
        // gets itemSpacing as its right margin, so the gap appears only between buttons. For
        // example, on a screen 1080px wide at density 3 with 6 grades, the spacing is (1080 - 180
        // - 6*120) / 5 = 36px.
        for (int i = 1; i <= gradeCount; i++) {
            RadioGroup.LayoutParams radioButtonLayoutParams =new RadioGroup.LayoutParams(DisplayUtil.dip2px(getContext(),40.0f), DisplayUtil.dip2px(getContext(),40.0f));
            View item = View.inflate(getContext(),R.layout.lw_grade_rb_item,null);
            RadioButton button = (RadioButton) item;
            // The last button takes its label and id from gradeCount, so a list of 5 ends at grade
            // 5 and a list of 6 ends at grade 6.
            if (i == gradeCount) {
                if (gradeCount == 6) {
                    button.setText("六");
                    button.setId(R.id.rb_lw_grade_6);
                }else if (gradeCount == 5 ){
                    button.setText("五");
                    button.setId(R.id.rb_lw_grade_5);
                }
                // The last button gets no right margin, so the row ends flush with the group's
                // edge.
                radioButtonLayoutParams.rightMargin = 0;
                if(grade == gradeCount){
                    button.setChecked(true);
                }
            } else {
                radioButtonLayoutParams.rightMargin = itemSpacing;
                if (i == 1) {
                    if(grade == 1){
                        button.setChecked(true);
                    }
                    button.setText("一");
                    button.setId(R.id.rb_lw_grade_1);
                } else if (i == 2) {
                    if(grade == 2){
                        button.setChecked(true);
                    }
                    button.setText("二");
                    button.setId(R.id.rb_lw_grade_2);
                } else if (i == 3) {
                    if(grade == 3){
                        button.setChecked(true);
                    }
                    button.setText("三");
                    button.setId(R.id.rb_lw_grade_3);
                }else if (i == 4) {
                    button.setText("四");
                    if(grade == 4){
                        button.setChecked(true);
                    }
                    button.setId(R.id.rb_lw_grade_4);
                }else if (i == 5) {
                    button.setText("五");
                    if(grade == 5){
                        button.setChecked(true);
                    }
                    button.setId(R.id.rb_lw_grade_5);
                }
            }
            // The id is set before addView, so when the group sees a checked child it records the
            // right id and onCheckedChanged maps it to a grade.
            button.setLayoutParams(radioButtonLayoutParams);
            gradeGroup.addView(button);
        }

        // Volume values other than 1 or 2 check neither button.
        if (volume == 1) {
            volumeUpButton.setChecked(true);

        } else if (volume == 2) {
            volumeDownButton.setChecked(true);
        }
        // Subjects other than English and Chinese keep the title from the layout.
        if (subjectId == SubjectEnum.ENGLISH.getSubjectId()) {
            titleView.setText("选择英语课本");
        } else if (subjectId == SubjectEnum.CHINESE.getSubjectId()) {
            titleView.setText("选择语文课本");
        }


    }

    /**
     * Maps the checked button id back to a number. Unknown ids, including -1 when a group is
     * cleared, leave the field unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int resId) {
        switch (radioGroup.getId()) {
            case R.id.rg_grade:
                switch (resId) {
                    case R.id.rb_lw_grade_1:
                        grade = 1;
                        break;
                    case R.id.rb_lw_grade_2:
                        grade = 2;
                        break;
                    case R.id.rb_lw_grade_3:
                        grade = 3;
                        break;
                    case R.id.rb_lw_grade_4:
                        grade = 4;
                        break;
                    case R.id.rb_lw_grade_5:
                        grade = 5;
                        break;
                    case R.id.rb_lw_grade_6:
                        grade = 6;
                        break;
                    default:
                        break;
                }
                break;
            case R.id.rg_volume:
                switch (resId) {
                    case R.id.rb_volume_up:
                        volume = 1;
                        break;
                    case R.id.rb_volume_down:
                        volume = 2;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        setShowBottom(true);
        super.onStart();
    }

    @Override
    public int intLayoutId() {
        return R.layout.lw_grade_volume_dialog_layout;
    }

    /**
     * Receives the 1-based grade and the volume, where 1 means up and 2 means down.
     */
    public interface GradeVolumeConfirmListener {
        void onConfirm(int grade, int volume);
    }
}
