/*
 * Hosts the Compose search screen, relays view-model messages and loading state, and opens the
 * token detail page for a tapped result. The enter transition is postponed in onCreate and resumed
 * once composition first runs, so the shared element from the calling screen can line up. A tapped
 * result is first saved as a search record, then opened directly if it has an id, or after an HTTP
 * lookup that stores the fetched id on the result.
 */
package com.quarenia.trade.modules.search

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.onchain.OnChainTokenId
import com.quarenia.trade.modules.onchain.detail.OnChainTokenDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.PageTrackingUtils
import com.quarenia.trade.widget.show
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SearchActivity : BaseComposeActivity() {

    private val viewModel: SearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must come before super.onCreate so the enter transition waits until content exists;
        // the LaunchedEffect below resumes it.
        ActivityCompat.postponeEnterTransition(this)
        super.onCreate(savedInstanceState)

        PageTrackingUtils.trackFlowF()
    }

    override fun setupImmersionBar() {
        applyToActivity { compatMode = true }
    }

    @Composable
    override fun ComposeContentView() {
        SearchScreen(
            onCancel = { ActivityCompat.finishAfterTransition(this) },
            onItemClick = { result -> handleSearchResult(result) }
        )
        // The Unit key runs this once when the content enters composition, releasing the postponed
        // transition.
        LaunchedEffect(Unit) {
            ActivityCompat.startPostponedEnterTransition(this@SearchActivity)
        }
    }

    override fun registerListener() {
        // Each flow gets its own coroutine because collectLatest suspends while its flow stays
        // active, so a second collection placed after it would not start.
        lifecycleScope.launch {
            viewModel.events
                .collectLatest { message -> show(message) }
        }

        lifecycleScope.launch {
            viewModel.loading
                .collectLatest { loading ->
                    if (loading) {
                        setProgressCancelable(false)
                    } else {
                        dismissProgress()
                    }
                }
        }
    }

    private fun handleSearchResult(result: OnChainSearchResultItem) {
        // record the contract when the query is an address, otherwise the asset
        val searchResult = if (OnChainUtils.isValidAddress(viewModel.searchStatus.query)) {
            result.contract
        } else {
            result.asset
        }

        viewModel.addSearchRecord(searchResult)

        // Writing the fetched id back onto the result lets a later tap on the same item skip the
        // network lookup.
        result.id?.let { id ->
            OnChainTokenDetailActivity.start(this, id)
        } ?: run {
            // The progress shown here is dismissed in the observer's onFinish callback.
            showProgress()
            fetchTokenIdAndOpenDetail(result.chain, result.contract) { id, chain, contract ->
                result.id = id
                OnChainTokenDetailActivity.start(this, id)
            }
        }
    }

    private fun fetchTokenIdAndOpenDetail(
        chain: String,
        contract: String,
        callback: (Long, String, String) -> Unit
    ) {
        HttpRequestUtils.request(
            this,
            HttpRequestUtils.getApiService().fetchOnChainTokenId(chain, contract),
            object : CommonObserver<HttpResult<OnChainTokenId>>() {
                // On failure only a toast is shown, and the detail page is not opened.
                override fun onFailure(e: ResponseError) {
                    ToastUtils.showToast(e.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }

                override fun onSuccess(result: HttpResult<OnChainTokenId>) {
                    // The chain and contract values are passed back unchanged from the arguments,
                    // and the caller's callback ignores them.
                    callback(result.data.tokenId, chain, contract)
                }
            }
        )
    }

    companion object {
        /**
         * The transition_search string is the shared-element name that pairs sharedElement with
         * its counterpart in the search screen.
         */
        fun startWithTransition(activity: Activity, sharedElement: View) {
            activity.startActivity(
                Intent(activity, SearchActivity::class.java),
                ActivityOptions.makeSceneTransitionAnimation(
                    activity, sharedElement, activity.getString(R.string.transition_search)
                ).toBundle()
            )
        }
    }
}
