/*
 * Binds teaching catalog entries to one of three row layouts picked by each item's type: 1 for
 * top-level entries, 2 for sub-entries and -1 for a separator row. Level-1 rows show a numbered
 * title and then either a page number or a lock icon. When the entry has children, the page
 * number, page label and lock icon are all hidden instead. Level-2 rows show a page number unless
 * page_code is -1, and a locked row shows the lock icon in its place.
 */
package com.pelbelor.xxxx.aphone.common.adapter.teach

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelbelor.xxxx.aphone.R
import com.pelbelor.xxxx.aphone.common.entity.teach.TeachCatalogEntity

class TeachingDigitalAssistantAdapter(data: MutableList<TeachCatalogEntity>) : BaseMultiItemQuickAdapter<TeachCatalogEntity, BaseViewHolder>(data){
    init {
        addItemType(1, R.layout.item_teachingdigital_level1)
        addItemType(2, R.layout.item_teachingdigital_level2)
        // convert has no branch for -1, so separator rows show their layout exactly as inflated.
        addItemType(-1, R.layout.item_teachingdigital_split)
    }


    override fun convert(helper: BaseViewHolder, item: TeachCatalogEntity) {

        when (item.itemType) {
            1 -> {
                // Positions below 10 get a leading zero, so position 7 with content "A" gives "07
                // A" and 12 gives "12   A".
                helper.getView<AppCompatTextView>(R.id.tv_teachingdigital_level1_title).text =  if(item.currentPosition<10) "0"+item.currentPosition + "   " + item.content else  ""+item.currentPosition + "   " + item.content
                val tvLevel1Num = helper.getView<AppCompatTextView>(R.id.tv_level1_page_num)
                val ivLock = helper.getView<AppCompatImageView>(R.id.iv_teachingdigital_lock)
                val llLevel = helper.getView<AppCompatTextView>(R.id.tv_level1_page)
                // An entry with non-empty children acts as a heading, so it shows neither a page
                // number nor a lock.
                if (item.children != null && item.children.isNotEmpty()) {
                    tvLevel1Num.visibility = View.INVISIBLE
                    llLevel.visibility = View.INVISIBLE
                    ivLock.visibility = View.INVISIBLE
                } else {
                    tvLevel1Num.text = "${item.page_code}"
                    // A locked leaf entry shows the lock icon where its page number would be.
                    if (item.isLock) {
                        tvLevel1Num.visibility = View.INVISIBLE
                        ivLock.visibility = View.VISIBLE
                    } else {
                        tvLevel1Num.visibility = View.VISIBLE
                        ivLock.visibility = View.INVISIBLE
                    }
                }
            }
            2 -> {
                helper.getView<AppCompatTextView>(R.id.tv_teachingdigital_level2_title).text = item.content
                val tvLevel2Num = helper.getView<AppCompatTextView>(R.id.tv_level2_page_num)
                val ivLock = helper.getView<AppCompatImageView>(R.id.iv_teachingdigital_lock)
                // A page_code of -1 means there is no page number to show.
                if (item.page_code != -1) {
                    tvLevel2Num.visibility = View.VISIBLE
                    tvLevel2Num.text = "${item.page_code}"
                } else {
                    tvLevel2Num.visibility = View.INVISIBLE
                }
                // The lock check runs after the page-number check and can override it. The
                // unlocked branch repeats the -1 test, so the number is visible only when a page
                // exists.
                if (item.isLock) {
                    tvLevel2Num.visibility = View.INVISIBLE
                    ivLock.visibility = View.VISIBLE
                } else {
                    tvLevel2Num.visibility = if (item.page_code != -1) View.VISIBLE else View.INVISIBLE
                    ivLock.visibility = View.INVISIBLE
                }
            }
        }
    }
}
