/*
 * Holds the country name and area code text views of one item_area_code row for
 * CountryCodeAdapter.
 */
package com.quarenia.trade.modules.account.safety.mobile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.play.R

class CountryCodeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val countryView: TextView = itemView.findViewById(R.id.tv_country)
    val areaCodeView: TextView = itemView.findViewById(R.id.tv_area_code)
}
