/*
 * Takes a news search keyword, from the search box, the keyboard's search or Enter key, or a
 * tapped history record. search() trims the keyword, moves it to the front of the history, opens
 * the result screen and closes this one. The history is a JSON array of up to 10 keywords in
 * KvStore. It is reloaded into records on every resume and written back after each change. The
 * adapter reads records directly, so each change ends with showRecords() to refresh the list and
 * hide the history header when it is empty.
 */
package com.quarenia.trade.modules.content

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityNewsSearchBinding
import com.quarenia.trade.databinding.ItemNewsSearchHistoryRecordBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.KvStore
import com.quarenia.uicommon.extension.setOnSafeClick
import org.json.JSONArray

/**
 * The news search input: the keyword typed here (or a tapped history record) opens
 * NewsSearchResultActivity, and the keyword is kept in the search history, newest first.
 */
class NewsSearchActivity : BaseViewBindingActivity<ActivityNewsSearchBinding>() {

    /**
     * An in-memory copy of the stored history, newest first. The adapter reads it directly.
     */
    private val records = ArrayList<String>()
    private val recordAdapter = RecordAdapter()

    override fun initViews() {
        binding.backIcon.setOnClickListener { finish() }
        binding.searchButton.setOnSafeClick { search(binding.searchEditText.text.toString()) }
        // Handles the keyboard's search action and a hardware Enter press. For Enter, only the
        // key-down event counts, so one press doesn't search twice.
        binding.searchEditText.setOnEditorActionListener { _, actionId, event ->
            val isEnter = event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            if (actionId == EditorInfo.IME_ACTION_SEARCH || isEnter) {
                search(binding.searchEditText.text.toString())
                // Returning true consumes the action, so the keyboard doesn't also run its default
                // handling.
                true
            } else {
                false
            }
        }
        binding.deleteIcon.setOnSafeClick { clearRecords() }
        binding.historyRecordList.layoutManager = FlexboxLayoutManager(this)
        binding.historyRecordList.adapter = recordAdapter
        binding.searchEditText.requestFocus()
    }

    /**
     * Reloaded on every resume, so the list matches whatever is stored when the screen returns.
     */
    override fun onResume() {
        super.onResume()
        loadRecords()
    }

    private fun search(text: String) {
        // A blank or whitespace-only keyword does nothing.
        val keyword = text.trim()
        if (keyword.isEmpty()) {
            return
        }
        saveRecord(keyword)
        NewsSearchResultActivity.startSearchResult(this, keyword)
        // Closing this screen keeps the search input out of the back stack, so going back from the
        // results skips it.
        finish()
    }

    private fun loadRecords() {
        records.clear()
        // The history is a JSON array of strings. With no stored value, the list is empty.
        val json = KvStore.getString2(KEY_HISTORY, null)
        if (!json.isNullOrEmpty()) {
            // If the JSON is malformed, any keywords read before the error are kept and the rest
            // are dropped, without a crash.
            runCatching {
                val array = JSONArray(json)
                for (i in 0 until array.length()) {
                    records.add(array.getString(i))
                }
            }
        }
        showRecords()
    }

    private fun saveRecord(keyword: String) {
        // A repeated keyword moves to the front instead of appearing twice. For ["a","b","c"],
        // searching "b" gives ["b","a","c"].
        records.remove(keyword)
        records.add(0, keyword)
        // Drops the oldest keywords until 10 remain.
        while (records.size > MAX_RECORDS) {
            records.removeAt(records.size - 1)
        }
        KvStore.putString2(KEY_HISTORY, JSONArray(records).toString())
        showRecords()
    }

    private fun clearRecords() {
        records.clear()
        // Removes the stored key, so the next load finds no value and shows an empty list.
        KvStore.remove2(KEY_HISTORY)
        showRecords()
    }

    private fun showRecords() {
        // The title, the delete icon and the list all hide together when there is no history.
        val visibility = if (records.isEmpty()) View.GONE else View.VISIBLE
        binding.historyRecordTitleText.visibility = visibility
        binding.deleteIcon.visibility = visibility
        binding.historyRecordList.visibility = visibility
        // Rebinds the whole list, because records can change anywhere: reordered, trimmed or
        // cleared.
        recordAdapter.notifyDataSetChanged()
    }

    private inner class RecordAdapter : RecyclerView.Adapter<RecordHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordHolder {
            return RecordHolder(
                ItemNewsSearchHistoryRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun getItemCount(): Int = records.size

        override fun onBindViewHolder(holder: RecordHolder, position: Int) {
            val keyword = records[position]
            holder.binding.root.text = keyword
            // Tapping a record runs the same search as typing it, so that record also moves to the
            // front.
            holder.binding.root.setOnSafeClick { search(keyword) }
        }
    }

    private class RecordHolder(val binding: ItemNewsSearchHistoryRecordBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val KEY_HISTORY = "news_search_history"
        private const val MAX_RECORDS = 10

        /**
         * Opens the search input with the search box as the shared element, so the box moves into
         * place instead of the screen just appearing.
         */
        fun start(activity: Activity, sharedElement: View) {
            // The shared element transition needs the search screen's search box to use the same
            // transition name, here read from the string resource.
            activity.startActivity(
                Intent(activity, NewsSearchActivity::class.java),
                ActivityOptions.makeSceneTransitionAnimation(
                    activity, sharedElement, activity.getString(R.string.transition_search)
                ).toBundle()
            )
        }
    }
}
