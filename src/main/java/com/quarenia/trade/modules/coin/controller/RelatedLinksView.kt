/*
 * Lays out a coin's related links under a title, in horizontal rows of at most four equal cells
 * inside a vertical container. setLinks hides both views for an empty list and otherwise rebuilds
 * every row. Each cell shows a logo and a label. A link with a name-to-URL map opens a bottom list
 * of names, and a plain link opens its URL in an external app.
 */
package com.quarenia.trade.modules.coin.controller

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.quarenia.trade.model.coin.viewmodels.CoinRelatedLinkModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.widget.dialog.BottomListDialog
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setCompoundDrawableRes
import com.quarenia.uicommon.extension.setEndDrawableRes
import com.quarenia.uicommon.utils.DensityUtils

/**
 * 相关链接的渲染：每行 4 个
 */
internal class RelatedLinksView(
    private val context: Context,
    private val titleView: TextView,
    private val container: LinearLayout,
) {
    //添加链接按钮
    private fun addLinkView(item: CoinRelatedLinkModel, parent: LinearLayout) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_coin_related_links, parent, false)
        view.setOnClickListener { onLinkClicked(item, it) }
        // Zero width with weight 1 gives each cell an equal share of the row.
        val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.weight = 1f
        view.layoutParams = params
        parent.addView(view)

        val logo = view.findViewById<ImageView>(R.id.iv_link_logo)
        val label = view.findViewById<TextView>(R.id.tv_link_label)
        logo.setImageResource(item.logoRes)
        label.text = item.label
        TextViewCompat.setCompoundDrawableTintList(
            label,
            ContextCompat.getColorStateList(context, R.color.color_text_secondary),
        )
        // A down arrow marks cells that open a choice list; other cells have their compound
        // drawables cleared.
        if (item.name2urlMap != null) {
            label.setEndDrawableRes(R.drawable.ic_uniform_stroke_arrow_down_s24, 14.pxFromDpInt())
        } else {
            label.setCompoundDrawableRes(0)
        }
    }

    //跳转链接逻辑
    private fun onLinkClicked(item: CoinRelatedLinkModel, view: View) {
        MetricsUtil.recordCounter(1739)
        MetricsUtil.recordUniqueCounter(1740)
        // Picking a name opens its URL and closes the dialog. A plain link with a null or empty
        // url does nothing.
        if (item.name2urlMap != null) {
            val dialog = BottomListDialog(context)
            dialog.setItems(item.name2urlMap!!.keys.toList())
            dialog.setOnItemSelectedListener { _, name ->
                val url = item.name2urlMap!![name]
                val uri = Uri.parse(url)
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                dialog.dismiss()
            }
            dialog.show()
        } else {
            val url = item.url
            if (url.isNullOrEmpty()) return
            val uri = Uri.parse(item.url)
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    private fun addRow(items: List<CoinRelatedLinkModel>) {
        val view = LinearLayout(context)
        view.orientation = LinearLayout.HORIZONTAL
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        params.marginStart = DensityUtils.dpToPx(16f)
        params.marginEnd = DensityUtils.dpToPx(16f)
        view.layoutParams = params

        container.addView(view)
        for (item in items) {
            addLinkView(item, view)
        }
        // A short row gets a Space weighted by the missing cells, so its links keep the width they
        // have in full rows: three links get a spacer of weight 1.
        if (items.size != MAX_COLUMN) {
            addSpacer((MAX_COLUMN - items.size), view)
        }
    }

    private fun addSpacer(weight: Int, parent: LinearLayout) {
        val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.weight = weight.toFloat()
        val spacer = Space(context)
        parent.addView(spacer)
        spacer.layoutParams = params
    }

    fun setLinks(links: List<CoinRelatedLinkModel>) {
        if (links.isEmpty()) {
            titleView.visibility = View.GONE
            container.visibility = View.GONE
            return
        } else {
            titleView.visibility = View.VISIBLE
            container.visibility = View.VISIBLE
            // Clearing first stops repeated calls from stacking old rows.
            container.removeAllViews()
            // Links are cut into chunks of four: ten links give rows of 4, 4 and 2, and the last
            // row is padded with a spacer of weight 2.
            for (i in links.indices step MAX_COLUMN) {
                val items = links.subList(i, minOf(i + MAX_COLUMN, links.size))
                addRow(items)
            }
        }
    }

    companion object {
        private const val MAX_COLUMN = 4
    }
}
