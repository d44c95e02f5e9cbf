/*
 * Renders one row of the sent-records list in the layout it shares with received records. It hides
 * the account pair and sets the count, amount, type, status and time captions for the send case.
 * The values come from the bean: count, send time, total amount with coin type, a type label from
 * receiveType, a status label and colour from status, and the coin code. The coin logo is loaded
 * as a circular image with a default drawable. The whole item view is also made clickable, and a
 * click passes the bean, wrapped in a Message, to the child-event listener.
 */
package com.quarenia.trade.modules.cbox.binder

import android.content.Context
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter
import com.quarenia.trade.model.cbox.CBoxSendDataBean
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.setOnSafeClick

 class CBoxSendRecordBinder: MultiHolderAdapter.ItemViewRenderer<CBoxSendDataBean>() {
    override fun getLayoutResId(): Int {
        return R.layout.view_c_box_record_item
    }

    override fun bind(
        context: Context?,
        position: Int,
        bean: CBoxSendDataBean?,
        holder: MultiHolderAdapter.ItemViewHolder?,
        listener: MultiHolderAdapter.OnChildEventListener?,
        extra: Int
    ) {
        val ivCoin = holder?.findView<ImageView>(R.id.iv_coin)
        val tvCoinType = holder?.findView<TextView>(R.id.tv_coin_type)
        val tvAccount = holder?.findView<View>(R.id.tv_account)
        val tvAccountValue = holder?.findView<View>(R.id.tv_account_value)
        val tvCount = holder?.findView<TextView>(R.id.tv_count)
        val tvCountValue = holder?.findView<TextView>(R.id.tv_count_value)
        val tvAmount = holder?.findView<TextView>(R.id.tv_amount)
        val tvAmountValue = holder?.findView<TextView>(R.id.tv_amount_value)
        val tvType = holder?.findView<TextView>(R.id.tv_type)
        val tvTypeValue = holder?.findView<TextView>(R.id.tv_type_value)
        val tvStatus = holder?.findView<TextView>(R.id.tv_status)
        val tvStatusValue = holder?.findView<TextView>(R.id.tv_status_value)
        val tvTime = holder?.findView<TextView>(R.id.tv_time)
        val tvTimeValue = holder?.findView<TextView>(R.id.tv_time_value)

        // The account caption and value only apply to received records, so this row hides them.
        tvAccount?.visibility = View.GONE
        tvAccountValue?.visibility = View.GONE

        //因为界面是同用的，此处根据当前界面（发送/领取）做了不同文案的标记
        tvCount?.text = context?.getString(R.string.c_box_record_send_count)
        tvAmount?.text = context?.getString(R.string.c_box_record_send_amount)

        tvType?.text = context?.getString(R.string.type)
        tvStatus?.text = context?.getString(R.string.status)

        tvTime?.text = context?.getString(R.string.c_box_record_send_time)

        bean?.let {
            // count is shown through toString, so a count of 5 is displayed as "5".
            tvCountValue?.text = it.count.toString()
            tvTimeValue?.text = TimeUtils.formatSeconds(it.time, "yyyy/MM/dd HH:mm:ss")
            tvAmountValue?.text = context?.getString(R.string.space_middle,
                it.totalAmount, it.coinType)

            // Only the exact value "email" gives the normal label, and anything else gives the
            // password label.
            tvTypeValue?.text = if(it.receiveType == "email") {
                context?.getString(R.string.normal)
            }else {
                context?.getString(R.string.c_box_password)
            }
            // Only "expired", "pass" and "finish" set status text and color. Any other value,
            // including null, clears the status text.
            when (it.status) {
                "expired" -> {
                    tvStatusValue?.text = context?.getString(R.string.refer_status_expired)
                    // context!! means that a null context throws as soon as status matches one of
                    // these three cases.
                    tvStatusValue?.setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.color_text_quaternary
                        )
                    )
                }
                "pass" -> {
                    tvStatusValue?.text = context?.getString(R.string.red_packet_status_pass)
                    tvStatusValue?.setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.color_bamboo_500
                        )
                    )
                }
                "finish" -> {
                    tvStatusValue?.text = context?.getString(R.string.red_packet_status_finish)
                    tvStatusValue?.setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.color_volcano_500
                        )
                    )
                }
                else -> {
                    tvStatusValue?.text = ""
                }
            }

            tvCoinType?.text = it.coinType

            // This needs a non-null context whenever bean is non-null. A null ivCoin returns from
            // let before into, so no image is loaded.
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

        // The handler captures this bind's position and bean, so a click reports the data the row
        // was last bound with, and it is still set when bean is null. If listener is null, a click
        // does nothing.
        holder?.itemView?.setOnSafeClick {
            if(listener != null) {
                // Message.obtain takes a Message from the platform pool. Its obj carries the bean,
                // and the event is reported with 0 as the second argument together with the item
                // view.
                val message = Message.obtain()
                message.obj = bean
                listener.onChildEvent(position, 0, holder.itemView, message)
            }
        }
    }
}
