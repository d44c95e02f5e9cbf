package com.quarenia.trade.modules.home.blog

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentHomeBlogBinding
import com.quarenia.trade.model.content.BlogCategory
import com.quarenia.trade.model.content.BlogCategoryList
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils

/**
 * Blog tab of the home screen: one page per blog category, "all" first, each a BlogListFragment.
 * Until the categories arrive (or if they fail) only the "all" page shows.
 */
class HomeBlogFragment : BaseViewBindingFragment<FragmentHomeBlogBinding>() {

    private val categories = mutableListOf<BlogCategory>()

    override fun getLayoutId(): Int = R.layout.fragment_home_blog

    override fun bindViews() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = categories.size.coerceAtLeast(1)

            override fun getItemId(position: Int): Long =
                categories.getOrNull(position)?.id?.toLong() ?: BlogCategory.ID_ALL.toLong()

            override fun containsItem(itemId: Long): Boolean =
                itemId == BlogCategory.ID_ALL.toLong() || categories.any { it.id.toLong() == itemId }

            override fun createFragment(position: Int): Fragment =
                BlogListFragment.newInstance(categories.getOrNull(position)?.id ?: BlogCategory.ID_ALL)
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = categories.getOrNull(position)?.name ?: getString(R.string.blog)
        }.attach()
        loadCategories()
    }

    private fun loadCategories() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchBlogCategories(),
            object : CommonObserver<HttpResult<BlogCategoryList>>() {
                override fun onSuccess(result: HttpResult<BlogCategoryList>) {
                    val items = result.data?.items.orEmpty()
                    if (items.isEmpty() || !hasBinding()) return
                    categories.clear()
                    categories.addAll(items)
                    binding.viewPager.adapter?.notifyDataSetChanged()
                }

                override fun onFailure(error: ResponseError) {
                }
            }
        )
    }
}
