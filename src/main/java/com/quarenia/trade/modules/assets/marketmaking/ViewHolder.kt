/*
 * Holds one View, which only bindView can set or replace.
 */
package com.quarenia.trade.modules.assets.marketmaking

import android.view.View

class ViewHolder {
    var view: View? = null
        private set

    fun bindView(view: View) {
        this.view = view
    }
}
