/*
 * BannerFlipper calls this once per position to build that item's view from the full list.
 */
package com.quarenia.trade.widget.banner

import android.view.LayoutInflater
import android.view.View
import android.widget.ViewFlipper

interface BannerViewFactory<Item> {
    fun createItemView(inflater: LayoutInflater, flipper: ViewFlipper, position: Int, datas: List<Item>): View
}
