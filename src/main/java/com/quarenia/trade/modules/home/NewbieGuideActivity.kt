/*
 * Shows the newcomer guide, with entries for depositing, buying crypto through P2P or a third
 * party, tutorial videos and help pages. Each tap handler first records a counter and a unique
 * counter through MetricsUtil, then opens its destination, and the screen records one such pair of
 * its own in initViews. onActivityResult opens deposit when an OK result for request code 1001
 * arrives.
 */
package com.quarenia.trade.modules.home

import android.app.Activity
import android.content.Intent
import android.text.method.LinkMovementMethod
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.databinding.ActivityNewbieGuideBinding
import com.quarenia.trade.modules.assets.fiatcurrency.activity.FiatCurrencyTradeActivity
import com.quarenia.trade.modules.assets.spot.CoinSearchActivity
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity
import com.quarenia.trade.modules.p2p.P2pMainActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.VideoUtils
import com.quarenia.uicommon.extension.highlightText
import com.quarenia.uicommon.extension.setOnSafeClick

class NewbieGuideActivity : BaseViewBindingActivity<ActivityNewbieGuideBinding>() {
    override fun initViews() {
        super.initViews()
        // Makes the highlighted span in the help text open the help link. LinkMovementMethod is
        // set next so that the span receives taps.
        binding.goHelpCenterText.highlightText {
            openHelpLink()
        }
        binding.goHelpCenterText.movementMethod = LinkMovementMethod.getInstance()
        // A transparent hint color keeps the hint text from showing.
        binding.goHelpCenterText.setHintTextColor(resources.getColor(android.R.color.transparent))

        // Recorded each time initViews sets up the screen's views.
        MetricsUtil.recordCounter(1404)
        MetricsUtil.recordUniqueCounter(1405)
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.depositLayout.setOnSafeClick {
            openCoinSearch()
        }
        binding.p2pBuyCryptoLayout.setOnSafeClick {
            openP2pMain()
        }
        binding.thirdPartyBuyCryptoLayout.setOnSafeClick {
            openFiatCurrencyTrade()
        }
        binding.p2pBuyCryptoTutorialLayout.setOnSafeClick {
            openP2pVideo()
        }
        binding.thirdPartyBuyCryptoTutorialLayout.setOnSafeClick {
            openBuyCryptoVideo()
        }
        binding.depositTutorialLayout.setOnSafeClick {
            openSecondHelpLink()
        }
    }

    private fun openHelpLink() {
        MetricsUtil.recordCounter(1418)
        MetricsUtil.recordUniqueCounter(1419)

        // Both help pages open in CommonHybridActivity, the same screen used for the tutorial
        // video URLs.
        CommonHybridActivity.jump(this, LinkUrls.helpSection900000535366)
    }

    private fun openCoinSearch() {
        MetricsUtil.recordCounter(1410)
        MetricsUtil.recordUniqueCounter(1411)

        CoinSearchActivity.launch(this, 0, true)
    }

    private fun openP2pMain() {
        MetricsUtil.recordCounter(1406)
        MetricsUtil.recordUniqueCounter(1407)

        P2pMainActivity.startDefault(this)
    }

    private fun openFiatCurrencyTrade() {
        MetricsUtil.recordCounter(1408)
        MetricsUtil.recordUniqueCounter(1409)

        FiatCurrencyTradeActivity.jump(this)
    }

    private fun openP2pVideo() {
        MetricsUtil.recordCounter(1412)
        MetricsUtil.recordUniqueCounter(1413)

        val videoData = VideoUtils.getVideoData("p2p")
        // Nothing opens when no video data exists under the key, although the counters have
        // already been recorded.
        if (videoData == null) return

        CommonHybridActivity.jump(
            this,
            VideoUtils.buildVideoUrl(videoData.video, videoData.cover, videoData.subtitle)
        )
    }

    private fun openBuyCryptoVideo() {
        MetricsUtil.recordCounter(1414)
        MetricsUtil.recordUniqueCounter(1415)

        val videoData = VideoUtils.getVideoData("buy_crypto")
        // Same early return as openP2pVideo, for the buy_crypto key.
        if (videoData == null) return

        CommonHybridActivity.jump(
            this,
            VideoUtils.buildVideoUrl(videoData.video, videoData.cover, videoData.subtitle)
        )
    }

    private fun openSecondHelpLink() {
        MetricsUtil.recordCounter(1416)
        MetricsUtil.recordUniqueCounter(1417)

        CommonHybridActivity.jump(this, LinkUrls.faqAboutDeposit)
    }

    override fun getTitleRes(): Int {
        return R.string.newbie_guide
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result with request code 1001 opens deposit. In that case data must be
        // non-null, and the coin extra is passed as read, which may be null.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            DepositActivity.startDepositActivity(
                this, data!!.getStringExtra(
                    "coin"
                )
            )
        }
    }
}
