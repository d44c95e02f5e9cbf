/*
 * Renders one row of the received-records list in a layout it shares with the sent-records list.
 * On each bind it first hides the arrow, count and status views and sets the account, amount, type
 * and time captions for the receive case. It then fills the values from the bean: sender email,
 * receive time, amount with coin type, a type label chosen from receiveType, and the coin code.
 * Last, it loads the coin's thumbnail logo into a circular image, with a default coin drawable as
 * both placeholder and error image.
 */
package com.quarenia.trade.modules.cbox.binder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter
import com.quarenia.trade.model.cbox.CBoxReceiveDataBean
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.TimeUtils

class CBoxReceiveRecordBinder: MultiHolderAdapter.ItemViewRenderer<CBoxReceiveDataBean>() {
    override fun getLayoutResId(): Int {
        return R.layout.view_c_box_record_item
    }

    override fun bind(
        context: Context?,
        position: Int,
        bean: CBoxReceiveDataBean?,
        holder: MultiHolderAdapter.ItemViewHolder?,
        listener: MultiHolderAdapter.OnChildEventListener?,
        extra: Int
    ) {
        val ivCoin = holder?.findView<ImageView>(R.id.iv_coin)
        val ivArrow = holder?.findView<ImageView>(R.id.iv_arrow)
        val tvCoinType = holder?.findView<TextView>(R.id.tv_coin_type)
        val tvAccount = holder?.findView<TextView>(R.id.tv_account)
        val tvAccountValue = holder?.findView<TextView>(R.id.tv_account_value)
        val tvCount = holder?.findView<View>(R.id.tv_count)
        val tvCountValue = holder?.findView<View>(R.id.tv_count_value)
        val tvAmount = holder?.findView<TextView>(R.id.tv_amount)
        val tvAmountValue = holder?.findView<TextView>(R.id.tv_amount_value)
        val tvType = holder?.findView<TextView>(R.id.tv_type)
        val tvTypeValue = holder?.findView<TextView>(R.id.tv_type_value)
        val tvStatus = holder?.findView<View>(R.id.tv_status)
        val tvStatusValue = holder?.findView<View>(R.id.tv_status_value)
        val tvTime = holder?.findView<TextView>(R.id.tv_time)
        val tvTimeValue = holder?.findView<TextView>(R.id.tv_time_value)

        // The shared layout has arrow, count and status views that this row does not show, so they
        // are hidden on every bind.
        ivArrow?.visibility = View.GONE

        tvCount?.visibility = View.GONE
        tvCountValue?.visibility = View.GONE

        tvStatus?.visibility = View.GONE
        tvStatusValue?.visibility = View.GONE

        //因为界面是同用的，此处根据当前界面（发送/领取）做了不同文案的标记
        tvAccount?.text = context?.getString(R.string.c_box_record_send_account)
        tvAmount?.text = context?.getString(R.string.c_box_record_receive_amount)

        tvType?.text = context?.getString(R.string.type)

        tvTime?.text = context?.getString(R.string.c_box_record_receive_time)

        // When bean is null, only the captions are set, and the value views keep whatever text
        // they already held.
        bean?.let {
            tvAccountValue?.text = it.senderEmail
            tvTimeValue?.text = TimeUtils.formatSeconds(it.receiveTime, "yyyy/MM/dd HH:mm:ss")
            tvAmountValue?.text = context?.getString(R.string.space_middle,
                it.amount, it.coinType)

            // Only the exact value "email" maps to the normal label, and any other receiveType
            // shows the password label.
            tvTypeValue?.text = if(it.receiveType == "email") {
                context?.getString(R.string.normal)
            }else {
                context?.getString(R.string.c_box_password)
            }
            tvCoinType?.text = it.coinType

            // This needs a non-null context whenever bean is non-null. If ivCoin is null, the let
            // block returns before into runs, so no image is loaded.
            GlideWith
                .with(context!!)
                .load(
                    ProjectItemUtils.getThumbnailLogoByShortName(it.coinType)
                )
                .placeholder(R.drawable.ic_default_coin_new)
                .error(R.drawable.ic_default_coin_new)
                .circleCrop()
                .into(ivCoin ?: return@let)
        }


    }
}
