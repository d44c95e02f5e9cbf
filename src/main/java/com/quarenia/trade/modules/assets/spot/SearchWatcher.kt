/*
 * Restyles the search field on each edit and forces its text to upper case before passing the
 * keyword to the dialog's adapter. Lower-case input is replaced, and the replacement runs this
 * watcher a second time; only that second, upper-case pass filters the list.
 */
package com.quarenia.trade.modules.assets.spot

import android.graphics.Typeface
import android.text.Editable
import android.util.TypedValue
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.databinding.DialogFragmentCoinAssetSelectorBinding
import java.util.Locale

internal class SearchWatcher(
    private val binding: DialogFragmentCoinAssetSelectorBinding,
    private val dialog: CoinAssetSelectorDialog,
) : TextWatcherAdapter() {
    override fun afterTextChanged(editable: Editable) {
        val etSearch = binding.etSearch
        val textSize: Int
        val typefaceStyle: Int
        // Empty text, such as a hint-only field, is shown at 14sp normal weight; any typed text is
        // shown at 16sp bold.
        if (editable.isEmpty()) {
            textSize = 14
            typefaceStyle = Typeface.NORMAL
        } else {
            textSize = 16
            typefaceStyle = Typeface.BOLD
        }
        etSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        etSearch.setTypeface(Typeface.defaultFromStyle(typefaceStyle))

        val text = editable.toString()
        // Force upper case; setting the text calls this watcher again, which then filters.
        if (text != text.uppercase(Locale.ROOT)) {
            val upperCase = text.uppercase(Locale.ROOT)
            binding.etSearch.setText(upperCase)
            // setText moves the caret, so it is put back at the end of the new text.
            etSearch.setSelection(etSearch.text.length)
        } else {
            // Only reached with text that needs no case change, including the empty string, so the
            // adapter never sees lower-case letters.
            CoinAssetSelectorDialog.adapterOf(dialog).setKeyword(text)
        }
    }
}
