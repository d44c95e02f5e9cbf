/*
 * Runs the spot-grid strategy creation screen: a two-tab pager (recommended and manual setup)
 * backed by an activity-scoped SpotGridViewModel. Launch extras seed the view model with a preset
 * price range, grid count and market. Each time the selected market changes, that market's
 * recommendations and grid config are fetched and stored in the view model. At start the screen
 * also checks whether the user has any strategy and, if not, shows a risk protocol dialog;
 * accepting it closes the screen and declining opens the user guide. All requests go through
 * subscribeUntilDestroy, so they are bound to this activity's lifetime.
 */
package com.quarenia.trade.modules.strategy.spotgrid

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivitySpotGridCreationBinding
import com.quarenia.trade.model.strategy.Strategy
import com.quarenia.trade.model.strategy.spotgrid.SpotGridConfig
import com.quarenia.trade.model.strategy.spotgrid.SpotGridCreationRecommendation
import com.quarenia.trade.modules.functionguide.image.FunctionGuideDialog
import com.quarenia.trade.modules.functionguide.image.GuideItem
import com.quarenia.trade.modules.strategy.autoinvest.dialog.RiskProtocolDialog
import com.quarenia.trade.modules.strategy.spotgrid.fragment.SpotGridIntelligentRecommendationFragment
import com.quarenia.trade.modules.strategy.spotgrid.fragment.SpotGridManualCreateFragment
import com.quarenia.trade.modules.strategy.spotgrid.viewmodel.OriginParams
import com.quarenia.trade.modules.strategy.spotgrid.viewmodel.SpotGridViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.ShareUtils
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class SpotGridCreationActivity : BaseViewBindingActivity<ActivitySpotGridCreationBinding>(),
    RiskProtocolDialog.RiskProtocolListener {

    /**
     * Scoped to this activity, so it outlives configuration changes. It holds the preset params,
     * selected market, recommendations, grid config and symbol list written by this class.
     */
    private val viewModel: SpotGridViewModel by viewModels()

    companion object {

        // The extra keys must match those read in onIntentReceived. gridCount is stored as an Int
        // and read back with a default of 0.
        fun start(
            context: Context,
            market: String,
            lowestPrice: String,
            highestPrice: String,
            gridCount: Int
        ) {
            val intent = Intent(context, SpotGridCreationActivity::class.java)
            intent.putExtra("extra_market", market)
            intent.putExtra("extra_lowest_price", lowestPrice)
            intent.putExtra("extra_highest_price", highestPrice)
            intent.putExtra("extra_grid_count", gridCount)
            context.startActivity(intent)
        }
    }

    override fun onIntentReceived(intent: Intent) {
        // Only the lowest-price key decides whether the preset is applied. If it is absent, no
        // OriginParams is set and no market is selected here. The other string extras may still
        // come back null.
        if (intent.hasExtra("extra_lowest_price")) {
            viewModel.originParams = OriginParams(
                intent.getStringExtra("extra_lowest_price"),
                intent.getStringExtra("extra_highest_price"),
                intent.getIntExtra("extra_grid_count", 0)
            )
            viewModel.selectMarket(intent.getStringExtra("extra_market"))
        }
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }

        binding.ivHelper.setOnSafeClick {
            showUserGuide(false)
        }

        binding.ivShare.setOnSafeClick {
            ShareUtils.shareReferLinkAt(
                this,
                -1,
                " Spot-Grid"
            )
        }

        // setupPager reads originParams to pick the first tab, so the manual tab only opens if
        // onIntentReceived has already run by this point.
        setupPager()

        loadStrategyList()

        // Fires for each market value the LiveData emits, including its current value once this
        // screen becomes active. Both loads read selectedMarketData.value at the moment they run,
        // so a later market change starts a new pair of requests.
        viewModel.selectedMarketData.observe(this) {
            loadSpotGridRecommendations()
            loadSpotGridConfig()
        }
    }

    private fun loadStrategyList() {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchStrategyList(),
            object : CommonObserver<HttpResult<Page<Strategy>>>() {
                override fun onSuccess(result: HttpResult<Page<Strategy>>) {
                    // A null list and an empty list are both treated as "no strategy" and show the
                    // dialog. A failed request only shows a toast and never shows the dialog.
                    if (result.getData().data.isNullOrEmpty()) {
                        // user has no strategy yet, show RiskProtocolDialog
                        FragmentShowHelper.showRxDialogFragment(
                            RiskProtocolDialog(),
                            supportFragmentManager
                        )
                    }
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

            })
    }

    private fun loadSpotGridRecommendations() {
        HttpRequestUtils.subscribeUntilDestroy(this,
            HttpRequestUtils.getApiService().fetchSpotGridRecommend(viewModel.selectedMarketData.value),
            object : CommonObserver<HttpResult<List<SpotGridCreationRecommendation>>>() {
                override fun onSuccess(result: HttpResult<List<SpotGridCreationRecommendation>>) {
                    // The response data is passed to the view model unchanged, with no filtering
                    // or null handling here.
                    viewModel.setRecommendations(result.getData())
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }
            })
    }

    private fun loadSpotGridConfig() {
        HttpRequestUtils.subscribeUntilDestroy(this,
            HttpRequestUtils.getApiService().fetchSpotGridConfig(viewModel.selectedMarketData.value),
            object : CommonObserver<HttpResult<SpotGridConfig>>() {
                override fun onSuccess(result: HttpResult<SpotGridConfig>) {
                    viewModel.setGridConfig(result.getData())
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }
            })
    }

    /**
     * Called from applyTitleAndIcons rather than initViews. It fills the view model's symbol list
     * with the markets that support spot grid.
     */
    private fun loadGridSpotMarketList() {
        HttpRequestUtils.subscribeUntilDestroy(this,
            HttpRequestUtils.getApiService().fetchGridSpotMarketList(),
            object : CommonObserver<HttpResult<MutableList<String>>>() {
                override fun onSuccess(result: HttpResult<MutableList<String>>) {
                    viewModel.setSymbolList(result.getData())
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }
            })
    }

    private fun setupPager() {
        val pages = FragmentPagerItems.with(this)
        pages.add(
            getString(R.string.intelligent_recommendation),
            SpotGridIntelligentRecommendationFragment::class.java
        )
        pages.add(
            getString(R.string.manual_create),
            SpotGridManualCreateFragment::class.java
        )

        binding.viewPager.adapter =
            FragmentPagerItemAdapter(supportFragmentManager, pages.create())
        binding.tabLayout.setViewPager(binding.viewPager)
        // With only two pages, this limit keeps both fragments alive when the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(2)

        // started with preset params: open the manual creation tab
        if (viewModel.originParams != null) {
            // Index 1 is the manual creation page, because it is the second page added above.
            binding.viewPager.currentItem = 1
        }
    }

    override fun applyTitleAndIcons() {
        loadGridSpotMarketList()
    }

    /**
     * Accepting the risk protocol closes this screen; the activity does nothing else here.
     */
    override fun onAccepted() {
        finish()
    }

    /**
     * Declining opens the guide with showed = true, while the help button passes false. What the
     * flag changes is decided inside FunctionGuideDialog.showSimple.
     */
    override fun onDeclined() {
        showUserGuide(true)
    }

    /**
     * Builds three guide steps; each step's title comes from the auto-invest strings and its body
     * and image from the spot-grid resources. The list is handed to FunctionGuideDialog under the
     * key string below, so that key must stay the same for this guide.
     */
    private fun showUserGuide(showed: Boolean) {
        val guideItems: ArrayList<GuideItem> = arrayListOf(
            GuideItem(
                getString(R.string.auto_invest_user_guide_step_first_title),
                getString(R.string.spot_grid_user_guide_step_first_content),
                R.drawable.img_spot_grid_new_user_guide_step_first
            ),

            GuideItem(
                getString(R.string.auto_invest_user_guide_step_secondary_title),
                getString(R.string.spot_grid_user_guide_step_secondary_content),
                R.drawable.img_spot_grid_new_user_guide_step_secondary
            ),

            GuideItem(
                getString(R.string.auto_invest_user_guide_step_last_title),
                getString(R.string.spot_grid_user_guide_step_last_content),
                R.drawable.img_spot_grid_new_user_guide_step_last
            )
        )

        FunctionGuideDialog.showSimple(
            supportFragmentManager,
            showed,
            "sp_spot_grid_creation_showed",
            getString(R.string.new_user_guide),
            getString(R.string.try_new_function),
            guideItems
        )
    }

}
