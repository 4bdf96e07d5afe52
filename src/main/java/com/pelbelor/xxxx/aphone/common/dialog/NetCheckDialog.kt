/*
 * Shows a cancellable dialog with exit and download buttons. Each click first reports to the
 * optional NetCheckListener and then dismisses the dialog. With no listener set, either button
 * just closes it.
 */
package com.pelbelor.xxxx.aphone.common.dialog

import android.widget.TextView

import com.pelbelor.xxxx.aphone.R
import com.pelbelor.xxxx.aphone.common.fragment.BaseNoTitileDialogFragment

class NetCheckDialog : BaseNoTitileDialogFragment(){

    lateinit var tvExit : TextView
    lateinit var tvDownLoad : TextView

    var netCheckListener : NetCheckListener? = null

    companion object {
        @JvmStatic
        fun newInstance() : NetCheckDialog {
            val dialog = NetCheckDialog()
            dialog.isCancelable = true
            dialog.setCancelOnTouchOutside(true)
            return dialog
        }
    }


    override fun intLayoutId(): Int = R.layout.net_check_dialog


    override fun bindView(holder: DialogViewHolder, dialog: BaseNoTitileDialogFragment) {
        tvExit = holder.getView(R.id.tv_exit)
        tvDownLoad = holder.getView(R.id.tv_download)

        tvExit.setOnClickListener {
            netCheckListener?.onExit()
            // dismissAllowingStateLoss still closes the dialog when the host's state has already
            // been saved, where dismiss would throw.
            dismissAllowingStateLoss()
        }
        tvDownLoad.setOnClickListener {
            netCheckListener?.onDownload()
            dismissAllowingStateLoss()
        }

    }

    /**
     * Callbacks for the two buttons, each called once per click just before the dialog closes.
     */
    interface NetCheckListener{
        fun onExit()
        fun onDownload()
    }

    fun setListener(listener: NetCheckListener){
        this.netCheckListener = listener
    }
}
