/*
 * Gender picker that offers two list items and saves the choice on the server. The chosen value is
 * the item index plus one. On a successful reply the returned user is stored as the logged-in user
 * and an EventBus MeUpdateEvent is posted, so screens that listen can refresh.
 */
package com.pelbelor.xxxx.aphone.personal.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.eventbus.MeUpdateEvent;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import de.greenrobot.event.EventBus;
import zhl.common.base.BaseDialogFragment;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.RequestManager;

/**
 * 性别设置：男 1，女 2
 */
public class SexSetDialog extends BaseDialogFragment {

    public static SexSetDialog newInstance() {
        return new SexSetDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An AlertDialog list closes itself when an item is tapped, so no dismiss call is needed.
        // Index 0 sends 1 and index 1 sends 2, matching the 1/2 values of UserEntity.sex.
        return new AlertDialog.Builder(requireContext())
                .setTitle("性别设置")
                .setItems(new String[]{"男", "女"}, (d, which) -> updateSex(which + 1))
                .create();
    }

    private void updateSex(int sex) {
        // The request is given the field name, the value as a string and an empty extra value. The
        // callback is called through RequestManager directly and does not depend on this dialog
        // still being shown.
        RequestManager.execute(RequestFactory.create(15, "sex", String.valueOf(sex), ""), new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                if (result.getR()) {
                    // The reply payload replaces the stored user wholesale, so it has to be the
                    // full updated UserEntity.
                    OwnApplicationLike.loginUser((UserEntity) result.getT());
                    // The event carries the new value, for example 2 after picking the second
                    // item, so listeners can update without reloading the user.
                    EventBus.getDefault().post(new MeUpdateEvent(MeUpdateEvent.EventType.UPDATE_SEX, sex));
                }
            }

            @Override
            public void onFailure(Request2 request, String msg) {
            }
        });
    }
}
