package com.quarenia.trade.modules.home.announcement

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentHomeBlogBinding
import com.quarenia.trade.model.account.announcement.AnnouncementCategoryItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils

/**
 * Announcement tab of the home screen: one AnnouncementListFragment per announcement category,
 * laid out like the blog tab (category tabs over a pager).
 */
class HomeAnnouncementFragment : BaseViewBindingFragment<FragmentHomeBlogBinding>() {

    private val categories = mutableListOf<AnnouncementCategoryItem>()

    override fun getLayoutId(): Int = R.layout.fragment_home_blog

    override fun bindViews() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = categories.size

            override fun getItemId(position: Int): Long = categories[position].id

            override fun containsItem(itemId: Long): Boolean = categories.any { it.id == itemId }

            override fun createFragment(position: Int): Fragment =
                AnnouncementListFragment.newInstance(categories[position])
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = categories[position].name
        }.attach()
        loadCategories()
    }

    private fun loadCategories() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchAnnouncementCategories(),
            object : CommonObserver<HttpResult<List<AnnouncementCategoryItem>>>() {
                override fun onSuccess(result: HttpResult<List<AnnouncementCategoryItem>>) {
                    val items = result.data.orEmpty()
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
