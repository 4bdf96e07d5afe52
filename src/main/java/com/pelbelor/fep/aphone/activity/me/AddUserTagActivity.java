/*
 * Collects one custom tag name from the user and hands it back to the caller as an activity
 * result. start launches the screen for a result with REQUEST_CODE_ADD_TAG. While the user types,
 * a watcher rewrites the hint from the trimmed length. The add button checks the same trimmed text
 * before returning it under EXTRA_TAG with RESULT_OK.
 */
package com.pelbelor.fep.aphone.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.ui.normal.EditText;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;
import com.pelbelor.yryy.aphone.R;

import zhl.common.base.BaseActivity;

/**
 * 自定义标签添加界面
 */

public class AddUserTagActivity extends BaseActivity {

    /**
     * Request code that ChooseTagActivity.onActivityResult matches before it reads EXTRA_TAG from
     * the returned intent.
     */
    public static final int REQUEST_CODE_ADD_TAG = 101;
    public static final String EXTRA_TAG = "key_tag";

    /**
     * Limit on the trimmed tag length, shared by the live hint and by the check on the add button.
     */
    private final int MAX_LENGTH = 8;

    @ViewInject(R.id.et_input_tag)
    EditText inputTagEdit;
    @ViewInject(R.id.tv_hint)
    TextView hintView;
    @ViewInject(R.id.tv_back)
    TextView backView;
    @ViewInject(R.id.tv_add)
    TextView addView;

    public static void start(BaseActivity activity){
        activity.startActivityForResult(new Intent(activity, AddUserTagActivity.class), REQUEST_CODE_ADD_TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_tag);
        // Views are injected here, so both init methods must run after this call or they would
        // touch null fields.
        ViewUtils.inject(this);
        initComponentEvent();
        initComponentValue();
    }

    @Override
    public void initComponentEvent() {
        super.initComponentEvent();
        backView.setOnClickListener(this);
        addView.setOnClickListener(this);
    }

    @Override
    public void initComponentValue() {
        super.initComponentValue();
        inputTagEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is counted after trim, as the add button does, so spaces at either end
                // don't count; e.g. 11 characters give the limit hint formatted with 8 and an
                // overflow of 3.
                int length = s.toString().trim().length();
                if (length > MAX_LENGTH) {
                    hintView.setText(getString(R.string.input_tag_limit_hint, MAX_LENGTH, length - MAX_LENGTH));
                } else {
                    hintView.setText(R.string.add_user_tag_more_limit);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_add:
                String inputStr = inputTagEdit.getText().toString().trim();
                // Blank or whitespace-only input is refused, and so is an over-long entry; in both
                // cases a toast is shown and the screen stays open.
                if (TextUtils.isEmpty(inputStr)) {
                    showToast("自定义标签不能为空");
                } else if (inputStr.length() > MAX_LENGTH) {
                    showToast("自定义标签最多" + MAX_LENGTH + "个字");
                } else {
                    // Only a non-empty, trimmed name of at most MAX_LENGTH characters reaches the
                    // caller.
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_TAG, inputStr);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
