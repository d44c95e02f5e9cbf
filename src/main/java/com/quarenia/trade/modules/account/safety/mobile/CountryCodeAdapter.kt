/*
 * Lists country names with their formatted area codes in a RecyclerView. filter narrows the shown
 * list by a search text. findPosition drops any filter and returns the index of the first item
 * whose name starts with a letter, for jumping to it. Both work on filteredItems, which
 * onBindViewHolder reads, and clicks are passed to the listener set through
 * setOnItemClickListener.
 */
package com.quarenia.trade.modules.account.safety.mobile

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.model.account.CountryCodeItem
import com.quarenia.trade.play.R
import com.github.promeg.pinyinhelper.Pinyin

class CountryCodeAdapter(
    private val context: Context,
    private val allItems: List<CountryCodeItem>
) : RecyclerView.Adapter<CountryCodeViewHolder>() {

    /**
     * filteredItems starts as the very same list object as allItems. findPosition uses that
     * identity to tell whether a filter is active.
     */
    private var filteredItems: List<CountryCodeItem> = allItems
    private var onItemClick: ((CountryCodeItem) -> Unit)? = null

    override fun getItemCount() = filteredItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryCodeViewHolder {
        return CountryCodeViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_area_code, parent, false)
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun filter(filterText: String) {
        val filteredList = ArrayList<CountryCodeItem>()

        for (item in allItems) {
            // An item matches if its name or its pinyin contains the text, ignoring case, or if
            // its formatted area code contains it with case kept. An empty text matches every
            // item.
            if (item.value.contains(filterText, true) ||
                Pinyin.toPinyin(item.value, "")?.contains(filterText, true) == true ||
                context.getString(R.string.area_code_pattern, item.key)
                    .contains(filterText, false)
            ) {
                filteredList.add(item)
            }
        }

        filteredItems = filteredList
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun findPosition(filterText: String): Int {
        var index = -1
        // filter always builds a new ArrayList, so after any filter call, even filter(""), this is
        // true until findPosition resets it.
        val wasFiltered = filteredItems !== allItems
        filteredItems = allItems
        for ((position, item) in filteredItems.withIndex()) {
            // Only the pinyin of the first character is compared. For example, "b" finds the first
            // item whose name, or whose first character's pinyin, starts with b, and returns its
            // index in the full list.
            if (item.value.startsWith(filterText, true) ||
                Pinyin.toPinyin(item.value[0])?.startsWith(filterText, true) == true
            ) {
                index = position
                break
            }
        }

        // The list is refreshed when a match is found or when a search filter was cleared.
        if (index != -1 || wasFiltered) {
            notifyDataSetChanged()
        }
        return index
    }

    override fun onBindViewHolder(holder: CountryCodeViewHolder, position: Int) {
        val item = filteredItems[position]
        holder.countryView.text = item.value
        holder.areaCodeView.text = context.getString(R.string.area_code_pattern, item.key)
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(item)
        }
    }

    fun setOnItemClickListener(listener: ((CountryCodeItem) -> Unit)?) {
        onItemClick = listener
    }
}
