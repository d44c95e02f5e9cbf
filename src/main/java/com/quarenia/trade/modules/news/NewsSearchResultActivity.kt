/*
 * Shows news search results in tabs, with the search text held by the view model's keyword. The
 * intent extra starts the first search, the observed keyword drives the header text, tapping that
 * text opens the search input screen, and the search button repeats the search with the current
 * keyword. NewsTabConfig decides which of the two result tabs appear.
 */
package com.quarenia.trade.modules.news

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityNewsSearchResultActivityBinding
import com.quarenia.trade.play.R
import com.ogaclejapan.smarttablayout.utils.v4.Bundler
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

import com.quarenia.trade.modules.home.news.QuickNewsListFragment
import com.quarenia.trade.modules.news.NewsSearchViewModel
import com.quarenia.trade.utils.NewsTabConfig
import com.quarenia.uicommon.extension.setOnSafeClick

class NewsSearchResultActivity : BaseViewBindingActivity<ActivityNewsSearchResultActivityBinding>() {

    /**
     * The keyword LiveData lives here, so it survives configuration changes and the header is
     * refilled from it after a rotation.
     */
    private val viewModel: NewsSearchViewModel by viewModels()

    companion object {
        fun start(context: Context, searchText: String) {
            val intent = Intent(context, NewsSearchResultActivity::class.java)
            // This key must match the one handleIntent reads.
            intent.putExtra("extra_search_text", searchText)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        binding.backIcon.setOnClickListener(this::onBackClick)
        // A blank keyword, including one made only of spaces, shows a placeholder hint in the
        // quaternary color instead of the keyword itself.
        viewModel.keyword.observe(this) { keyword ->
            if (keyword.isBlank()) {
                binding.searchText.setText(R.string.please_input_keyword)
                binding.searchText.setTextColor(
                    ContextCompat.getColor(this, R.color.color_text_quaternary)
                )
            } else {
                binding.searchText.text = viewModel.keyword.value
                binding.searchText.setTextColor(
                    ContextCompat.getColor(this, R.color.color_text_primary)
                )
            }
        }

        binding.searchText.setOnSafeClick {
            NewsSearchActivity.start(this, binding.searchBox)
        }

        setupTabs()

        binding.searchButton.setOnClickListener(this::onSearchClick)
    }

    override fun handleIntent(intent: Intent) {
        // The extra is null when it is absent, and it is passed to search unchanged.
        viewModel.search(intent.getStringExtra("extra_search_text"))
    }

    private fun setupTabs() {
        val tabs = FragmentPagerItems.with(this)

        // Counting the tabs as they are added sets the pager limit to the tab count, so with both
        // tabs shown the limit is 2 and neither list is torn down when switching.
        var offscreenPageLimit = 0
        if (NewsTabConfig.showQuickNews()) {
            offscreenPageLimit++
            tabs.add(
                getString(R.string.quick_news),
                QuickNewsListFragment::class.java,
                Bundler().apply {
                    // Both tabs use the same fragment class, and only this flag tells it whether
                    // to list quick news or articles.
                    putBoolean("arg_is_quick_news", true)
                }.get()
            )
        }
        if (NewsTabConfig.showArticle()) {
            offscreenPageLimit++
            tabs.add(
                getString(R.string.article),
                QuickNewsListFragment::class.java,
                Bundler().apply {
                    putBoolean("arg_is_quick_news", false)
                }.get()
            )
        }

        binding.viewPager.adapter = FragmentPagerItemAdapter(supportFragmentManager, tabs.create())
        binding.viewPager.offscreenPageLimit = offscreenPageLimit
        binding.tabLayout.setViewPager(binding.viewPager)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSearchClick(view: View) {
        // The search button re-runs the search with the keyword the view model already holds.
        viewModel.search(viewModel.keyword.value)
    }
}
