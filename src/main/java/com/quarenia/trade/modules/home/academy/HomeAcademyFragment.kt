package com.quarenia.trade.modules.home.academy

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentHomeBlogBinding
import com.quarenia.trade.model.academy.AcademyHomepage
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils

/**
 * Academy tab of the home screen: the academy homepage's categories as tabs. The term category
 * shows the glossary list (AcademyTermListFragment); every other category its article list.
 */
class HomeAcademyFragment : BaseViewBindingFragment<FragmentHomeBlogBinding>() {

    private val categories = mutableListOf<AcademyHomepage.Category>()

    override fun getLayoutId(): Int = R.layout.fragment_home_blog

    override fun bindViews() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = categories.size

            override fun getItemId(position: Int): Long = categories[position].id

            override fun containsItem(itemId: Long): Boolean = categories.any { it.id == itemId }

            override fun createFragment(position: Int): Fragment {
                val category = categories[position]
                return if (category.id == AcademyHomepage.Category.CATEGORY_ID_TERM) {
                    AcademyTermListFragment()
                } else {
                    AcademyArticleListFragment.newInstance(category.sortId)
                }
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = categories[position].name
        }.attach()
        loadCategories()
    }

    private fun loadCategories() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchAcademyHomepage(),
            object : CommonObserver<HttpResult<AcademyHomepage>>() {
                override fun onSuccess(result: HttpResult<AcademyHomepage>) {
                    val items = result.data?.categories.orEmpty()
                    if (!hasBinding()) return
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
