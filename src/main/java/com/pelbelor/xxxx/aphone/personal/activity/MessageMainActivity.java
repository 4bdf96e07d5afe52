/*
 * Message screen that hosts MessageSysFragment in the fl_message container and opens what a tapped
 * message points to. The fragment is added only on a fresh start. readAnyMessage picks between an
 * explicit jump operation and the message's own target.
 */
package com.pelbelor.xxxx.aphone.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.JumpOpEntity;
import com.pelbelor.xxxx.aphone.entity.MessageEn;
import com.pelbelor.xxxx.aphone.personal.fragment.MessageSysFragment;
import com.pelbelor.xxxx.aphone.util.JumpUtil;

import zhl.common.base.BaseActivity;
import zhl.common.utils.JsonHp;

/**
 * 我的消息
 */
public class MessageMainActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageMainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_message_main_activity);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        // After recreation the FragmentManager restores the fragment by itself, so adding it again
        // here would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_message, MessageSysFragment.newInstance()).commit();
        }
    }

    /**
     * 打开消息带的页面：跳转操作优先，否则网页地址
     */
    public void readAnyMessage(Context context, MessageEn message) {
        // When needGoPage is true, the jump_op JSON string is parsed with the shared Gson into a
        // JumpOpEntity and the jump follows that. Otherwise JumpUtil works from the message
        // itself.
        if (message.needGoPage()) {
            JumpUtil.jumpByOp(context, JsonHp.getGson().fromJson(message.jump_op, JumpOpEntity.class), true);
        } else {
            JumpUtil.jumpByMessage(context, message, true);
        }
    }
}
