/*
 * Holds one country row and looks up its name TextView once, when the holder is created.
 */
package com.quarenia.trade.modules.account.kyc.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.play.R

class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val countryNameView: TextView = itemView.findViewById<TextView>(R.id.tv_country)
}
