/*
 * Shows a non-cancellable dialog that downloads the single resource described by the entity passed
 * to newInstance. It shows percentage progress and opens the file once the download finishes.
 * bindView binds the views and then starts a ResourceDownloader whose listener drives the progress
 * text and bar. The exit button cancels that downloader and closes the dialog, and a failed
 * download also closes it. Because newInstance is the only place that sets downEntity, an instance
 * made any other way dismisses itself straight away.
 */
package com.pelbelor.xxxx.aphone.common.dialog

import android.widget.ProgressBar
import android.widget.TextView

import com.pelbelor.xxxx.aphone.R
import com.pelbelor.xxxx.aphone.common.entity.TeachDownLoadEntity
import com.pelbelor.xxxx.aphone.common.fragment.BaseNoTitileDialogFragment
import com.pelbelor.xxxx.aphone.common.util.FileUtils
import com.pelbelor.xxxx.aphone.entity.ResourceFileEn
import com.pelbelor.xxxx.aphone.util.ResourceDownloader
import zhl.common.utils.CacheUtils

class TeachFileDownLoadDialog : BaseNoTitileDialogFragment(){


    lateinit var tvPbNum : TextView
    lateinit var pbFile : ProgressBar
    lateinit var tvExit : TextView


    lateinit var downEntity: TeachDownLoadEntity
    lateinit var downLoadUtil: ResourceDownloader






    companion object {
        @JvmStatic
        fun newInstance(entity: TeachDownLoadEntity) : TeachFileDownLoadDialog {
            val dialog = TeachFileDownLoadDialog()
            dialog.isCancelable = false
            dialog.setCancelOnTouchOutside(false)
            dialog.downEntity = entity
            return dialog
        }


    }


    override fun intLayoutId(): Int = R.layout.teach_download_dialog


    override fun bindView(holder: DialogViewHolder, dialog: BaseNoTitileDialogFragment) {
        // A recreated instance has no entity to download, so it closes itself.
        if (!::downEntity.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        tvPbNum = holder.getView(R.id.tv_pb_num)
        pbFile = holder.getView(R.id.pb_file)
        tvExit = holder.getView(R.id.tv_exit)

        // downLoadUtil is only assigned in startDownload below, which runs before any click can
        // arrive, so it is set by the time this listener fires.
        tvExit.setOnClickListener {
            downLoadUtil.cancel()
            dismissAllowingStateLoss()
        }

        startDownload()


    }

    private fun startDownload(){
        // Before downloading, the entity's name is cached under its resource id as the key.
        CacheUtils.putString(context, downEntity.resource_url_id.toString(), downEntity.name)

        val list = ArrayList<ResourceFileEn>()
        val resourceFileEn = ResourceFileEn()
        resourceFileEn.id = downEntity.resource_url_id
        resourceFileEn.type = 21
        resourceFileEn.url = downEntity.resource_url
        list.add(resourceFileEn)
        // A list holding just the one file is handed over, and the resource id is also passed
        // separately.
        downLoadUtil = ResourceDownloader(downEntity.resource_url_id,context,list,object : ResourceDownloader.ResourceDownloadListener{
            override fun onDownLoadProgressChanged(progress: Int) {
                tvPbNum?.text = "$progress%"
                pbFile?.progress = progress
            }

            override fun onDownLoadFail() {
                dismissAllowingStateLoss()
            }

            // Cancellation needs nothing here, because the exit click that cancels already
            // dismisses the dialog.
            override fun onDownLoadCancel() {

            }

            override fun onDownLoadStart() {
                tvPbNum?.text = "0%"
                pbFile?.progress = 0
            }

            override fun onDownLoadSuccess() {
                tvPbNum?.text = "下载完成"
                pbFile?.progress = 100

                // If the fragment has been detached, context is null, so the file is neither
                // opened nor the dialog dismissed.
                val context = context ?: return

                // The file opens and the dialog closes 200 ms after the bar reaches 100, posted on
                // the progress bar's handler.
                pbFile?.postDelayed( {
                    FileUtils.openFile(context, downEntity)
                    dismissAllowingStateLoss()
                } ,200)

            }
        })

        downLoadUtil.start(true)
    }
}
