/*
 * Fills one list row with an item's email, its receiveTime formatted by TimeUtils.formatSeconds
 * with the "yyyy-MM-dd HH:mm:ss" pattern, and its amount joined with its coin type through a
 * string resource.
 */
package com.quarenia.trade.modules.cbox.binder

import android.content.Context
import android.widget.TextView
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter
import com.quarenia.trade.model.cbox.Item
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.TimeUtils

 class CBoxDetailItemBinder: ListMultiHolderAdapter.ViewTypeDelegate<Item>() {
    override fun provideContentViewRes(): Int {
        return R.layout.view_c_box_detail_item
    }

    override fun bindViewHolder(

        context: Context?,
        position: Int,
        item: Item?,
        holder: ListMultiHolderAdapter.ViewHolder?,
        listener: ListMultiHolderAdapter.ItemEventListener?,
        extra: Int
    ) {

        val tvEmail = holder?.findView<TextView>(R.id.tv_email)
        val tvTime = holder?.findView<TextView>(R.id.tv_time)
        val tvAmount = holder?.findView<TextView>(R.id.tv_amount)

        tvEmail?.text = item?.email
        // When the item or its receiveTime is null, let is skipped and the text becomes null,
        // which a TextView shows as empty.
        tvTime?.text = item?.receiveTime?.let {
            TimeUtils.formatSeconds(
                it,
                "yyyy-MM-dd HH:mm:ss"
            )
        }
        // space_middle takes amount and then coinType as its two format arguments, and a null
        // context leaves the text null.
        tvAmount?.text = context?.getString(
            R.string.space_middle,
                item?.amount, item?.coinType
        )

    }
 }
