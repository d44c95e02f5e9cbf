/*
 * Shows news search results for the text held in the activity-scoped ContentTextViewModel, as
 * either quick news or articles depending on the arg_is_quick_news argument. Each text change
 * either clears the list, when the text is empty, or sets the NewsSearchPageLoader keyword and
 * refreshes the adapter. The loader pulls its pages through fetchSearchPage. Each row highlights
 * the matched terms in its title. On click it either opens the original link in a browser, showing
 * a reminder dialog first until the user opts out, or opens the in-app detail screen.
 */
package com.quarenia.trade.modules.content.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.WaterfallPage
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.databinding.DialogNewsExternalLinkRemindBinding
import com.quarenia.trade.databinding.FragmentNewsSearchBinding
import com.quarenia.trade.databinding.ItemNewsSearchBinding
import com.quarenia.trade.model.content.NewsItem
import com.quarenia.trade.model.content.NewsSearchPager
import com.quarenia.trade.model.content.UINewsSearchItem
import com.quarenia.trade.modules.content.ArticleDetailHybridActivity
import com.quarenia.trade.modules.content.QuickNewsDetailHybridActivity
import com.quarenia.trade.modules.content.pageloader.NewsSearchPageLoader
import com.quarenia.trade.modules.content.viewmodel.ContentTextViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.ListBuilder
import com.quarenia.trade.widget.recyclerview.simple.ListOperations
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.SpanBuilder
import io.reactivex.Observable

class NewsSearchFragment : BaseViewBindingFragment<FragmentNewsSearchBinding>() {

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ListOperations<UINewsSearchItem>
    /**
     * Scoped to the host activity, so any fragment of that activity using the same model shares
     * this search text.
     */
    private val viewModel by activityViewModels<ContentTextViewModel>()
    /**
     * Created on first use; it fetches every page through fetchSearchPage.
     */
    private val pageLoader: NewsSearchPageLoader by lazy {
        NewsSearchPageLoader(
            this,
            ::fetchSearchPage
        )
    }

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    /**
     * Defaults to true and is replaced in onCreate from the arguments. It selects both the search
     * endpoint and the detail screen opened on click.
     */
    private var quickNewsOnly: Boolean = true

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no arguments; a missing key falls back to
        // true.
        quickNewsOnly = requireArguments().getBoolean("arg_is_quick_news", true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ListBuilder<UINewsSearchItem>(binding.root, ::createViewHolder)
            .setDataSource(pageLoader)
            .setItemComparator(::areItemsSame)
            .setItemDecoration(DividerFactory.createDivider(requireContext()))
            .setClickListener(::onLoadMore)
            .build()

        // Observed with the view lifecycle, so updates stop once the view is destroyed.
        viewModel.text.observe(viewLifecycleOwner, ::onSearchTextChanged)
    }

    /**
     * Rows count as the same item when their ids match.
     */
    private fun areItemsSame(oldItem: UINewsSearchItem, newItem: UINewsSearchItem): Boolean {
        return oldItem.id == newItem.id
    }


    private fun onLoadMore(position: Int) {
        // Called once a page has loaded, so no request is in progress here.
        dismissProgress()

    }

    private fun createViewHolder(parent: ViewGroup): BindingViewHolder<UINewsSearchItem> {
        return NewsSearchViewHolder(
            ItemNewsSearchBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Empty text clears the loader's items without a request. Otherwise the keyword is set before
     * the refresh, so the reloaded pages use it: typing abc sets keyword abc and then refreshes.
     */
    private fun onSearchTextChanged(text: String) {
        if (text.isEmpty()) {
            pageLoader.clearItems()
        } else {
            pageLoader.setKeyword(text)
            dismissProgress()
            adapter.refresh()
        }
    }

    /**
     * Sends the current view-model text together with the keyword and page, searching the TITLE
     * field. viewModel.text must be non-null here, or the !! throws.
     */
    private fun fetchSearchPage(keyword: String, page: Int): Observable<HttpResult<NewsSearchPager<NewsItem>>> {
        if (quickNewsOnly) {
            return HttpRequestUtils.getApiService().fetchQuickNewsListForSearch(viewModel.text.value!!, "TITLE", keyword,page)
        } else {
            return HttpRequestUtils.getApiService().fetchArticleListForSearch(viewModel.text.value!!, "TITLE", keyword,page)
        }
    }

    private inner class NewsSearchViewHolder(private val binding: ItemNewsSearchBinding) :
        BindingViewHolder<UINewsSearchItem>(binding.root) {
        override fun bind(item: UINewsSearchItem) {
            // Every occurrence of each participle in item.participles is highlighted in the
            // primary color.
            binding.tvTitle.text = SpanBuilder(binding.root.context, item.title).also {
                item.participles.forEach { participle ->
                    it.highlightAll(participle)
                        .setColorRes(R.color.color_primary)
                }
            }
            // createdAt is formatted as a seconds value.
            binding.tvTime.text =
                TimeUtils.formatSeconds(item.createdAt, "yyyy-MM-dd HH:mm")
            binding.tvSource.text = item.sourceName

            binding.root.setOnSafeClick {
                // The external-link path is taken only when the item is marked original-only and
                // has a non-empty originalUrl; otherwise the detail screen is chosen by
                // quickNewsOnly.
                if (item.onlyOriginalUrl && !StringMaskUtils.isEmpty(item.originalUrl)) {
                    // Once the user has opted out, the link opens straight away with ACTION_VIEW.
                    if (KvStore.getBoolean2("news_external_link_remind_not_show_again",false)) {
                        // 使用默认浏览器打开外链
                        val uri = Uri.parse(item.originalUrl)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        binding.root.context.startActivity(intent)
                    } else {
                        // 显示自定义外链提醒弹窗
                        var isChecked = true
                        // isChecked starts as true and changes only through the checkbox listener,
                        // so confirming without touching the checkbox stores the opt-out.
                        CommonCenterDialog.ConfirmDialogBuilder(binding.root.context)
                            .setAlertWithIcon(true)
                            .setTitleRes(R.string.news_external_link_remind_title)
                            .setContentViewFactory { parent, dialog ->
                                val remindDialogBinding =
                                    DialogNewsExternalLinkRemindBinding.inflate(
                                        LayoutInflater.from(parent.context),
                                        parent,
                                        false
                                    )
                                remindDialogBinding.cbNoReminder.setOnCheckedChangeListener { _, isChecked_ ->
                                    isChecked = isChecked_
                                }
                                remindDialogBinding.root
                            }
                            .setPositiveButtonResWithListener(R.string.continue_visit) { dialogInterface, _ ->
                                if (isChecked) {
                                    // Stored before the link opens, so later clicks skip this
                                    // dialog.
                                    KvStore.putBoolean2("news_external_link_remind_not_show_again", true)
                                }
                                val uri = Uri.parse(item.originalUrl)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                binding.root.context.startActivity(intent)
                                dialogInterface.dismiss()
                            }
                            .setNegativeButtonRes(R.string.cancel)
                            .show()
                    }
                } else if (quickNewsOnly){
                    // Quick news items open by id in the quick-news detail screen.
                    QuickNewsDetailHybridActivity.startQuickNewsDetail(binding.root.context,item.id)
                } else {
                    ArticleDetailHybridActivity.openArticleDetail(binding.root.context,item.id, type = 0L)
                }
            }
        }
    }
}
