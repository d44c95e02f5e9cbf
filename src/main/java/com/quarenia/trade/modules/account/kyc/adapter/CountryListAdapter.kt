/*
 * Shows countries in a RecyclerView from two lists: the full list given to setCountries, and a
 * displayed subset that filter narrows by name or by pinyin. Rows, item count and clicks read the
 * displayed subset, and a click passes that row's country to the listener. findPosition restores
 * the full list before searching it for a prefix, while getSectionLetter always reads the full
 * list.
 */
package com.quarenia.trade.modules.account.kyc.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.model.account.kyc.CountryWithIdTypes
import com.quarenia.trade.play.R
import com.github.promeg.pinyinhelper.Pinyin

class CountryListAdapter(private val context: Context) :
    RecyclerView.Adapter<CountryViewHolder>() {

    /**
     * Unfiltered source that filter, findPosition and getSectionLetter read.
     */
    private var allCountries: List<CountryWithIdTypes> = listOf()
    private var displayedCountries: List<CountryWithIdTypes> = listOf()
    private var onItemClickListener: ((CountryWithIdTypes) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        return CountryViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_countries, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.countryNameView.text = displayedCountries[position].countryName
        holder.itemView.setOnClickListener { onItemClicked(position, it) }
    }

    private fun onItemClicked(position: Int, view: View) {
        onItemClickListener?.invoke(displayedCountries[position])
    }

    override fun getItemCount(): Int {
        return displayedCountries.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCountries(countries: List<CountryWithIdTypes>) {
        allCountries = countries
        // Both fields share the given list, so any earlier filter is dropped until filter is
        // called again.
        displayedCountries = countries
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: ((CountryWithIdTypes) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun filter(filterString: String) {
        val matchedCountries = ArrayList<CountryWithIdTypes>()

        // An empty filter string matches every country, because contains with an empty string is
        // true. The pinyin is joined with no separator, so a name whose pinyin is ZHONGGUO matches
        // "guo" in any case.
        for (country in allCountries) {
            val countryName = country.countryName
            // The pinyin form is only computed when the name itself does not match
            if (countryName.contains(filterString, ignoreCase = true)
                || Pinyin.toPinyin(countryName, "")?.contains(filterString, ignoreCase = true) == true
            ) {
                matchedCountries.add(country)
            }
        }

        displayedCountries = matchedCountries
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun findPosition(s: String): Int {
        val targetPosition: Int
        // Clears any filter so the returned index refers to the full list; -1 comes back when no
        // country matches.
        displayedCountries = allCountries

        targetPosition = displayedCountries.indexOfFirst {
            it.countryName.startsWith(s, ignoreCase = true)
                    || Pinyin.toPinyin(it.countryName[0])?.startsWith(s, ignoreCase = true) == true
        }

        notifyDataSetChanged()
        return targetPosition
    }

    fun getSectionLetter(i: Int): String {
        // Indexes the full list rather than the displayed one, and gives an empty string for an
        // index outside it.
        return if (i in allCountries.indices) allCountries[i].countryName[0].toString() else ""
    }
}
