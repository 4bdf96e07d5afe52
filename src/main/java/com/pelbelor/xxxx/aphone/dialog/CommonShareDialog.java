/*
 * Lets the user pick one of four share targets and passes the matching SHARE_MEDIA to a listener
 * set by the factory. Every button, including exit, goes through one onClick that maps the view id
 * to a platform and then dismisses.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.view.View;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 选择分享平台：微信、朋友圈、QQ、QQ空间
 */
public class CommonShareDialog extends BaseFragmentDialog implements View.OnClickListener {

    public interface ShareDialogListener {
        void onShare(SHARE_MEDIA share_media);
    }

    /**
     * Held only in a field, and set only by the factory.
     */
    private ShareDialogListener listener;

    public static CommonShareDialog newInstance(ShareDialogListener listener) {
        CommonShareDialog dialog = new CommonShareDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_common_share;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseFragmentDialog dialog) {
        holder.getView(R.id.share_wx_chart).setOnClickListener(this);
        holder.getView(R.id.share_wx_zone).setOnClickListener(this);
        holder.getView(R.id.share_qq).setOnClickListener(this);
        holder.getView(R.id.share_qq_zone).setOnClickListener(this);
        holder.getView(R.id.share_exit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The exit button, or any other id, maps to null, which closes the dialog without a
        // callback.
        SHARE_MEDIA media = id == R.id.share_wx_chart ? SHARE_MEDIA.WEIXIN
                : id == R.id.share_wx_zone ? SHARE_MEDIA.WEIXIN_CIRCLE
                : id == R.id.share_qq ? SHARE_MEDIA.QQ
                : id == R.id.share_qq_zone ? SHARE_MEDIA.QZONE : null;
        // Dismisses before the callback, so the dialog closes whatever the listener does. Allowing
        // state loss avoids an exception if the tap lands after state is saved.
        dismissAllowingStateLoss();
        if (media != null && listener != null) {
            listener.onShare(media);
        }
    }
}
