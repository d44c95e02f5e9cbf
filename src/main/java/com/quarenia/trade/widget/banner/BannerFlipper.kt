/*
 * Rebuilds a ViewFlipper from scratch with one factory-made view per item; a null list just clears
 * it.
 */
package com.quarenia.trade.widget.banner

import android.view.LayoutInflater
import android.widget.ViewFlipper

class BannerFlipper<Item>(
    private val flipper: ViewFlipper,
    private val viewFactory: BannerViewFactory<Item>
) {

    private val inflater = LayoutInflater.from(flipper.context)

    fun setItems(items: List<Item>?) {
        flipper.removeAllViews()
        items ?: return
        repeat(items.size) { position ->
            flipper.addView(viewFactory.createItemView(inflater, flipper, position, items))
        }
    }
}
