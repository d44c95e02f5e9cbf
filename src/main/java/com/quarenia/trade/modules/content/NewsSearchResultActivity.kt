/*
 * Shows search results for one keyword as tabs, one NewsSearchFragment per content kind that
 * NewsReadStore reports as supported. The keyword comes from the launching intent and is stored in
 * ContentTextViewModel. The observer set up in initViews redraws the header text from it. Tapping
 * the header opens NewsSearchActivity. The search button hands the current keyword back to the
 * view model.
 */
package com.quarenia.trade.modules.content

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityNewsSearchResultActivityBinding
import com.quarenia.trade.modules.content.fragment.NewsSearchFragment
import com.quarenia.trade.modules.content.viewmodel.ContentTextViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.NewsReadStore
import com.quarenia.uicommon.extension.setOnSafeClick
import com.ogaclejapan.smarttablayout.utils.v4.Bundler
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class NewsSearchResultActivity : BaseViewBindingActivity<ActivityNewsSearchResultActivityBinding>() {

    private val viewModel by viewModels<ContentTextViewModel>()

    private fun setupPager() {
        // Counts the tabs actually added, for example 2 when both kinds are supported, so every
        // tab can stay loaded off screen.
        var maxPage = 0
        val pagerItems = FragmentPagerItems.with(this).apply {
            if (NewsReadStore.isQuickNewsSupported()) {
                // Both tabs use the same fragment class; only this boolean tells the fragment
                // which kind of news to search.
                add(getString(R.string.quick_news), NewsSearchFragment::class.java, Bundler().apply { putBoolean("arg_is_quick_news", true) }.get())
                maxPage++
            }

            if (NewsReadStore.isArticleSupported()) {
                add(getString(R.string.article), NewsSearchFragment::class.java, Bundler().apply { putBoolean("arg_is_quick_news", false) }.get())
                maxPage++
            }
        }.create()

        binding.viewPager.adapter = FragmentPagerItemAdapter(supportFragmentManager, pagerItems)
        binding.viewPager.offscreenPageLimit = maxPage
        binding.tabLayout.setViewPager(binding.viewPager)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun handleSearchText(text: String) {
        // A blank keyword shows a prompt in the muted color instead of an empty header.
        if (text.isBlank()) {
            binding.searchText.setText(R.string.please_input_keyword)
            binding.searchText.setTextColor(ContextCompat.getColor(this, R.color.color_text_quaternary))
        } else {
            // Shows the view model's current value rather than the observer argument, in the
            // primary color.
            binding.searchText.text = viewModel.text.value
            binding.searchText.setTextColor(ContextCompat.getColor(this, R.color.color_text_primary))
        }
    }

    private fun openSearch() {
        NewsSearchActivity.start(this, binding.searchIcon)
    }

    private fun onSearchClick(view: View) {
        // A null current keyword is passed on as an empty string.
        viewModel.setText(viewModel.text.value.orEmpty())
    }

    override fun onIntentReceived(intent: Intent) {
        // If the extra is absent, getStringExtra gives null and that null is passed to setText.
        viewModel.setText(intent.getStringExtra(ARG_SEARCH_TEXT))
    }

    override fun initViews() {
        binding.backIcon.setOnClickListener(this::onBackClick)

        // Observing with the activity as owner ties header updates to this screen's lifecycle.
        viewModel.text.observe(this) { text -> handleSearchText(text) }
        binding.searchText.setOnSafeClick { openSearch() }
        setupPager()
        binding.searchButton.setOnClickListener(this::onSearchClick)
    }

    companion object {
        private const val ARG_SEARCH_TEXT = "extra_search_text"

        /**
         * Unlike the quick-news starter, this adds no new-task flag, so the context should be one
         * that can start activities directly.
         */
        fun startSearchResult(context: Context, text: String) {
            val intent = Intent(context, NewsSearchResultActivity::class.java).apply {
                putExtra(ARG_SEARCH_TEXT, text)
            }
            context.startActivity(intent)
        }
    }
}
