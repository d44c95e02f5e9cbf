/*
 * Shows a list of academy term articles for one fixed term type, with a "view more" link to the
 * glossary for that same type. The list is loaded in afterViewCreated, and observers set up in
 * bindViews reload it on invest-detail events, and also on assets-detail events while the fragment
 * is visible. On a loading signal the list scrolls back to the top. bindViews must create the
 * adapter before any fetch succeeds.
 */
package com.quarenia.trade.modules.home.academy

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentHomeAcademyTermListBinding
import com.quarenia.trade.databinding.ItemAcademyArticleBinding
import com.quarenia.trade.model.academy.AcademyArticleItem
import com.quarenia.trade.modules.MaintenanceViewModel
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.showRefreshingFor
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils

class AcademyTermListFragment : BaseViewBindingFragment<FragmentHomeAcademyTermListBinding>() {

    /**
     * Scoped to the grandparent fragment, so it is shared with that fragment's other children;
     * requireParentFragment throws if this fragment is not nested two levels deep.
     */
    private val homeViewModel: HomeViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )
    private val shellViewModel: MaintenanceViewModel by activityViewModels()

    private lateinit var adapter: MutableDataList<AcademyArticleItem>

    override fun getLayoutId(): Int {
        // Any call to getLayoutId on this fragment throws.
        throw AbstractMethodError()
    }

    override fun bindViews() {
        adapter = RecyclerViewBuilder<AcademyArticleItem>(binding.rvData) {
            AcademyArticleViewHolder(
                ItemAcademyArticleBinding.inflate(LayoutInflater.from(it.context), it, false)
            )
        }
            .setDecoration(DividerFactory.createDivider(requireContext()))
            .setItemsComparator { old, new -> old.articleId == new.articleId }
            .build()

        binding.tvViewMore.setOnSafeClick {
            CommonHybridActivity.jump(
                requireContext(), String.format(LinkUrls.academyGlossary, FIXED_TERM_TYPE)
            )
        }

        // Each invest-detail event refetches the list without showing the refresh indicator.
        homeViewModel.investDetailEvents.observe(viewLifecycleOwner) {
            afterViewCreated()
        }

        // Pull-to-refresh is disabled, so the indicator only appears when showRefreshingFor is
        // called below.
        binding.swipeRefreshLayout.isEnabled = false
        homeViewModel.assetsDetailEvents.observe(viewLifecycleOwner) {
            // Events that arrive while the fragment is hidden are dropped, so the list stays as it
            // was until a later event.
            if (isVisible) {
                binding.swipeRefreshLayout.showRefreshingFor(this)
                afterViewCreated()
            }
        }

        shellViewModel.loadingSignal.observe(viewLifecycleOwner) {
            binding.nestedScrollView.scrollTo(0, 0)
        }
    }

    override fun afterViewCreated() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchAcademyTermArticleList(FIXED_TERM_TYPE),
            object : CommonObserver<HttpResult<Page<AcademyArticleItem>>>() {
                override fun onSuccess(result: HttpResult<Page<AcademyArticleItem>>) {
                    adapter.setDataList(result.data.data)
                    // When the returned page is empty, the link is hidden.
                    binding.tvViewMore.isVisible = result.data.data.isNotEmpty()
                }

                override fun onFailure(error: ResponseError) {
                    // On failure only a toast is shown; the adapter is not touched, so the
                    // previous rows stay.
                    ToastUtils.showToast(error.message)
                }
            }
        )
    }

    companion object {
        private const val FIXED_TERM_TYPE = 1L
    }
}
