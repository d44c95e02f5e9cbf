/*
 * Shows a centered dialog listing the given payment channels as colored swatches with names, laid
 * out in wrapping rows. The base dialog calls initViews to find the views, wire the close button
 * and fill the list. onCreate then sizes the window to a fraction of the screen width.
 * createViewHolder builds each row and ChannelViewHolder fills it, while isSameChannel lets the
 * list match items by name.
 */
package com.quarenia.trade.modules.p2p.ad.edit.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.ItemPayChannelBinding
import com.quarenia.trade.modules.p2p.home.PayChanelIdsView.PayChannelIdEntity
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.base.BaseDialog
import com.quarenia.trade.widget.SpaceItemDecoration
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.setDataList
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class PayChannelDialog(
    context: Context,
    private val channels: List<PayChannelIdEntity>
) : BaseDialog(context, R.style.CenterDialogStyle) {
    /**
     * These are set in initViews, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ivClose: ImageView
    private lateinit var rvPayChannel: RecyclerView
    private lateinit var tvTitle: TextView

    override fun getLayoutId(): Int {
        return R.layout.dialog_p2p_ad_channels
    }

    override fun initViews() {
        super.initViews()

        ivClose = findViewById(R.id.iv_close)
        rvPayChannel = findViewById(R.id.rv_pay_channels)
        tvTitle = findViewById(R.id.tv_title)

        ivClose.setOnSafeClick { dismissDialog() }

        // Items are matched by name only, so two channels with equal names but different colors
        // count as the same item to the builder.
        setDataList(
            RecyclerViewBuilder(rvPayChannel, ::createViewHolder)
                .setItemsComparator { old: PayChannelIdEntity, new: PayChannelIdEntity ->
                    isSameChannel(old, new)
                }.build(),
            channels
        )

        // Row direction with FLEX_START packs swatches from the start edge and wraps them onto a
        // new line when a row fills.
        val layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
        layoutManager.justifyContent = JustifyContent.FLEX_START
        rvPayChannel.layoutManager = layoutManager

        rvPayChannel.addItemDecoration(
            SpaceItemDecoration(
                context,
                8,
                0,
                8,
                0,
                false,
                true
            )
        )
    }

    override fun updateViews() {
        // empty
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateDialogWidth()
    }

    private fun dismissDialog() {
        dismiss()
    }

    private fun createViewHolder(parent: ViewGroup): ChannelViewHolder {
        val binding = ItemPayChannelBinding.inflate(LayoutInflater.from(context), parent, false)
        return ChannelViewHolder(binding)
    }

    private fun isSameChannel(a: PayChannelIdEntity, b: PayChannelIdEntity): Boolean {
        return a.name == b.name
    }

    private fun updateDialogWidth() {
        // If the dialog has no window, nothing is resized.
        window?.run {
            val params = attributes
            // Phones and tablets get 75% of the screen width and other devices 91%. On a
            // 1080-pixel screen that is 810, or 982 after toInt truncates 982.8.
            val multiple = if (DensityUtils.isPhone(context) || DensityUtils.isTablet(context)) {
                0.75f
            } else {
                0.91f
            }
            params.width = (DensityUtils.getScreenWidth(context) * multiple).toInt()
            // Assigning the attributes back is what applies the new width to the window.
            attributes = params
        }
    }

    private inner class ChannelViewHolder(
        private val binding: ItemPayChannelBinding
    ) : BindingViewHolder<PayChannelIdEntity>(binding.root) {
        override fun bind(item: PayChannelIdEntity) {
            // Color.parseColor throws IllegalArgumentException if item.color is not a valid color
            // string such as #RRGGBB.
            binding.payMethodColor.setBackgroundColor(Color.parseColor(item.color))
            binding.payChannelText.text = item.name
        }
    }
}
