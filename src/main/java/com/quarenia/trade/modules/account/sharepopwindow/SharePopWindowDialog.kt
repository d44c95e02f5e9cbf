/*
 * Shows a one-time dialog that pages through "share" cards for the waiting pop-up records in its
 * arguments, each card with a title, artwork, today's date, the refer code and a QR code, and lets
 * the user share the visible card as a PNG image. When the view is created, setupViewPager reports
 * the shown pop types to the server, records each one through SharePopWindowManager and metric
 * counters, then fills a ViewPager with one page per record. The inner pager adapter builds each
 * page, picks per-type strings and drawables, and shrinks the title text to fit a height budget
 * derived from the screen width. The companion object holds process-wide pending state
 * (setPending, hasPendingPopWins, showPending) so callers can queue records and show the dialog
 * later, and show() passes them in under the same argument keys onCreate reads.
 */
package com.quarenia.trade.modules.account.sharepopwindow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.quarenia.trade.base.adapter.PageChangeAdapter
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogfragmentUserGuideSharePopWindowBinding
import com.quarenia.trade.databinding.LayoutSharePopWindowContentBinding
import com.quarenia.trade.model.account.SharePopWindowBean
import com.quarenia.trade.model.account.SharePopWindowType
import com.quarenia.trade.model.account.SharePopWindowUpdateBody
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.LaunchAdvertisementActivity
import com.quarenia.trade.modules.SplashActivity
import com.quarenia.trade.modules.account.safety.fingerprint.FingerprintPwdRemindActivity
import com.quarenia.trade.modules.account.safety.fingerprint.FingerprintPwdUnlockVerifyActivity
import com.quarenia.trade.modules.account.safety.gesture.GesturePwdRemindActivity
import com.quarenia.trade.modules.account.safety.gesture.GesturePwdUnlockVerifyActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.QrCodeUtils
import com.quarenia.trade.utils.SharePopWindowManager
import com.quarenia.trade.utils.ShareUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils2
import java.io.File
import java.io.FileOutputStream

/**
 * Reads its pop-up records and refer code from arguments in onCreate, so it must be created
 * through show() or given the same "arg_waiting_pop_wins" and "refer_code" keys; every later use
 * of popWins asserts non-null.
 */
class SharePopWindowDialog : BaseProgressDialogFragment() {
    /**
     * Backing field for the view binding, non-null only between onCreateView and onDestroyView.
     */
    private var _binding: DialogfragmentUserGuideSharePopWindowBinding? = null
    /**
     * Empty when the argument is absent; it is placed into the invitation text and into every QR
     * code URL.
     */
    private var referCode: String = ""

    /**
     * Null until onCreate; a missing argument leaves it null and the !! uses in setupViewPager
     * then throw.
     */
    private var popWins: ArrayList<SharePopWindowBean.WaitingPopWin>? = null

    /**
     * Throws if touched outside the view lifecycle, e.g. from a callback that fires after
     * onDestroyView.
     */
    private val binding get() = this._binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Key must match the one written by show(); changing one without the other leaves popWins
        // null.
        popWins = requireArguments().getParcelableArrayList("arg_waiting_pop_wins")
        referCode = requireArguments().getString("refer_code").orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching, because the dialog framework attaches the returned root
        // itself.
        _binding = DialogfragmentUserGuideSharePopWindowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    /**
     * Sizing happens in onStart because the dialog window exists only after it has been created.
     * Example with a 1080 px wide screen at density 3: the window width is 1080 - 48 dp (144 px) =
     * 936 px, and the pager height below is 936 - 28 dp (84 px) = 852 px, making each page close
     * to square.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // Removing the window background leaves only the layout's own background visible
            // around the content.
            setBackgroundDrawable(null)
            setLayout(
                DensityUtils.getScreenWidth(requireContext()) - pxFromDpInt(64 - 16),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Touches outside the dialog do not dismiss it; the close icon's dismiss() call closes it.
        dialog?.setCanceledOnTouchOutside(false)
        binding.contentPager.run {
            // The cast requires contentPager to sit directly in a LinearLayout; moving it to
            // another parent type makes this cast throw.
            layoutParams = (binding.contentPager.layoutParams as LinearLayout.LayoutParams)
                .apply {
                    height = DensityUtils.getScreenWidth(requireContext()) - pxFromDpInt(64 - 16) -
                            pxFromDpInt(16 + 12)
                }
        }
    }

    /**
     * Share runs before tracking, and tracking runs whether or not the share chooser actually
     * opened, since shareCurrentPage reports nothing back.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            closeIcon.setOnClickListener { dismiss() }
            shareNowButton.setOnSafeClick {
                shareCurrentPage()
                trackSelectedPopWin()
            }
        }
        // setupViewPager also uploads and records the pop-ups, so these side effects repeat every
        // time the view is recreated.
        setupViewPager()
    }

    /**
     * Builds the referral URL that becomes each page's QR code by turning the server pop type into
     * a link key, then handing key and refer code to ShareUtils.buildReferUrl. Any pop type not
     * listed yields an empty key, which is still passed through.
     */
    private fun mapPopTypeToKey(
        referCode: String,
        waitingPopWin: SharePopWindowBean.WaitingPopWin,
    ): String {
        val key = when (waitingPopWin.popType) {
            // 每日收益
            "spot_profit_rate" -> "spotdailyyield"
            // 首次投资
            "first_investment" -> "firstflexibleearn"
            // 点赞次数（首次Token评论）
            "coin_comment_likes" -> "firstftokencomment"
            // 首次持有2000cet
            "first_cet_2000" -> "first2000cet"
            // 首次自动定投
            "first_auto_invest" -> "firstautoinvest"
            // 首次定期投资
            "first_fixed_investment" -> "firstfixedearn"
            // 质押收益
            "stake_amount" -> "stakingyield"
            // 双币投资首次
            "first_dual_investment" -> "firstdual"
            // 现货网格首次
            "first_grid" -> "firstspotgrid"
            // 杠杆交易首次
            "first_margin" -> "firstmargin"
            // 首次抵押贷款
            "first_pledge" -> "firstloans"
            // 首次挖矿
            "first_launch_pool" -> "miningreward"
            // 投资金额
            "investment_amount" -> {
                // A missing detail map or missing "value" is treated as "0", which chooses
                // financialyield1.
                val investmentAmount = waitingPopWin.detail?.get("value") ?: "0"
                // Compared through isGreaterThan on strings, so "3000" itself maps to
                // financialyield1 and "3000.01" to financialyield2.
                if (investmentAmount.isGreaterThan("3000")) "financialyield2" else "financialyield1"
            }

            // AMM首次
            "first_amm" -> "firstamm"
            // 首次VIP等级
            "first_vip" -> "firstvip"
            // 首次分享链上理财
            "first_onchain_share" -> "firstonchain"
            // 模拟账户
            "demo_trading_profit" -> "firstdemotrading"
            // 永续合约历史盈亏比(收益率)
            "first_perpetual_50_percent_profit",
            "first_perpetual_100_percent_profit",
            "first_perpetual_200_percent_profit",
            "first_perpetual_300_percent_profit",
            "first_perpetual_400_percent_profit",
            "first_perpetual_500_percent_profit",
            "first_perpetual_1000_percent_profit" -> "yield"

            //首次持仓完结
            "first_position_finished" -> "firstfuture"
            //闪兑首次
            "first_exchange" -> "firstswap"
            //用户周年
            "user_anniversary" -> "anniversary"
            //首次币币交易
            "first_spot_trade" -> "firstspot"
            else -> ""
        }
        return ShareUtils.buildReferUrl(referCode, key)
    }

    /**
     * Records click counters for the record on the currently visible page; the numbers here differ
     * from the exposure counters in trackAllPopWins, and a pop type not listed records nothing.
     */
    private fun trackSelectedPopWin() {
        // currentItem indexes popWins directly, relying on the adapter having been built from the
        // same list in the same order.
        val popType = popWins!![binding.contentPager.currentItem].popType
        when (popType) {
            // 首次投资
            "first_investment" -> MetricsUtil.recordCounter(429)
            // 点赞次数（首次Token评论）
            "coin_comment_likes" -> MetricsUtil.recordUniqueCounter(1811)
            // 首次持有2000cet
            "first_cet_2000" -> MetricsUtil.recordCounter(433)
            // 首次自动定投
            "first_auto_invest" -> MetricsUtil.recordCounter(419)
            // 首次定期投资
            "first_fixed_investment" -> MetricsUtil.recordUniqueCounter(1805)
            // 质押收益
            "stake_amount" -> {
                MetricsUtil.recordCounter(640)
                MetricsUtil.recordUniqueCounter(641)
            }
            // 双币投资首次
            "first_dual_investment" -> MetricsUtil.recordUniqueCounter(1807)
            // 现货网格首次
            "first_grid" -> MetricsUtil.recordCounter(421)
            // 杠杆交易首次
            "first_margin" -> MetricsUtil.recordCounter(427)
            // 首次抵押贷款
            "first_pledge" -> MetricsUtil.recordCounter(431)
            // 首次挖矿
            "first_launch_pool" -> {
                MetricsUtil.recordCounter(655)
                MetricsUtil.recordUniqueCounter(656)
            }
            // 投资金额
            "investment_amount" -> {
                MetricsUtil.recordCounter(635)
                MetricsUtil.recordUniqueCounter(636)
            }
            // AMM首次
            "first_amm" -> MetricsUtil.recordCounter(425)
            // 首次VIP等级
            "first_vip" -> {
                MetricsUtil.recordCounter(645)
                MetricsUtil.recordUniqueCounter(646)
            }
            // 首次分享链上理财
            "first_onchain_share" -> MetricsUtil.recordUniqueCounter(1809)
            // 模拟账户
            "demo_trading_profit" -> MetricsUtil.recordUniqueCounter(1813)
            // 永续合约历史盈亏比(收益率)
            "first_perpetual_50_percent_profit",
            "first_perpetual_100_percent_profit",
            "first_perpetual_200_percent_profit",
            "first_perpetual_300_percent_profit",
            "first_perpetual_400_percent_profit",
            "first_perpetual_500_percent_profit",
            "first_perpetual_1000_percent_profit" -> MetricsUtil.recordUniqueCounter(1171)
            //首次持仓结束
            "first_position_finished" -> MetricsUtil.recordUniqueCounter(1170)
            //首次兑换
            "first_exchange" -> MetricsUtil.recordCounter(423)
            //首次周年
            "user_anniversary" -> {
                MetricsUtil.recordCounter(650)
                MetricsUtil.recordUniqueCounter(651)
            }
            //首次币币交易
            "first_spot_trade" -> MetricsUtil.recordUniqueCounter(1168)
        }
    }

    /**
     * 数据埋点
     */
    private fun trackAllPopWins() {
        // Runs once per dialog view for every record, so each shown card is recorded and counted
        // even if the user never swipes to it.
        popWins!!.forEach {
            // Recorded before the counters, per record, independent of whether the pop type has a
            // counter below.
            SharePopWindowManager.recordPopWin(it)
            //埋点配置
            val popType = it.popType
            // Exposure counters; several types fire both a plain and a unique counter, and
            // unlisted types fire none.
            when (popType) {
                // 首次投资
                "first_investment" -> MetricsUtil.recordCounter(428)
                // 点赞次数（首次Token评论）
                "coin_comment_likes" -> MetricsUtil.recordUniqueCounter(1810)
                // 首次持有2000cet
                "first_cet_2000" -> MetricsUtil.recordCounter(432)
                // 首次自动定投
                "first_auto_invest" -> MetricsUtil.recordCounter(418)
                // 首次定期投资
                "first_fixed_investment" -> MetricsUtil.recordUniqueCounter(1804)
                // 质押收益
                "stake_amount" -> {
                    MetricsUtil.recordCounter(638)
                    MetricsUtil.recordUniqueCounter(639)
                }
                // 双币投资首次
                "first_dual_investment" -> MetricsUtil.recordUniqueCounter(1806)
                // 现货网格首次
                "first_grid" -> MetricsUtil.recordCounter(420)
                // 杠杆交易首次
                "first_margin" -> MetricsUtil.recordCounter(426)
                // 首次抵押贷款
                "first_pledge" -> MetricsUtil.recordCounter(430)
                // 首次挖矿
                "first_launch_pool" -> {
                    MetricsUtil.recordCounter(653)
                    MetricsUtil.recordUniqueCounter(654)
                }
                // 投资金额
                "investment_amount" -> {
                    MetricsUtil.recordCounter(633)
                    MetricsUtil.recordUniqueCounter(634)
                }
                // AMM首次
                "first_amm" -> MetricsUtil.recordCounter(424)
                // 首次VIP等级
                "first_vip" -> {
                    MetricsUtil.recordCounter(643)
                    MetricsUtil.recordUniqueCounter(644)
                }
                // 首次分享链上理财
                "first_onchain_share" -> MetricsUtil.recordUniqueCounter(1808)
                // 模拟账户
                "demo_trading_profit" -> MetricsUtil.recordUniqueCounter(1812)
                // 永续合约历史盈亏比(收益率)
                "first_perpetual_50_percent_profit",
                "first_perpetual_100_percent_profit",
                "first_perpetual_200_percent_profit",
                "first_perpetual_300_percent_profit",
                "first_perpetual_400_percent_profit",
                "first_perpetual_500_percent_profit",
                "first_perpetual_1000_percent_profit" -> MetricsUtil.recordUniqueCounter(1166)
                //首次持仓结束
                "first_position_finished" -> {
                    MetricsUtil.recordUniqueCounter(1169)
                }
                //首次兑换
                "first_exchange" -> MetricsUtil.recordCounter(422)
                //首次周年
                "user_anniversary" -> {
                    MetricsUtil.recordCounter(648)
                    MetricsUtil.recordUniqueCounter(649)
                }
                //首次币币交易
                "first_spot_trade" -> {
                    MetricsUtil.recordUniqueCounter(1167)
                }
            }
        }
    }

    /**
     * Captures the pager as a bitmap, writes it to app-private storage as a PNG and opens a system
     * share chooser for it. On any failure while writing, it logs, releases the drawing cache and
     * returns without sharing.
     */
    private fun shareCurrentPage() {
        val page = binding.contentPager
        // The drawing cache snapshots the pager as drawn, which shows the current page plus any
        // part of a neighbouring page visible inside the page margin.
        page.isDrawingCacheEnabled = true
        page.buildDrawingCache()
        val bitmap = page.drawingCache

        // Files go under the app's internal files directory, so a FileProvider-style URI from
        // ShareUtils is needed for other apps to read them.
        val dirPath = requireContext().filesDir.path + "/positionShare"
        val file = File(dirPath)
        // mkdir creates only this one level, which is enough because filesDir already exists.
        if (!file.exists()) file.mkdir()

        // Millisecond timestamps give each share a new file name; earlier files in the folder are
        // not removed here.
        val picPath = file.path + "/" + System.currentTimeMillis() + ".png"
        val picFile = File(picPath)
        try {
            val fos = FileOutputStream(picFile)
            fos.use {
                // check throws IllegalStateException when compress reports failure, sending
                // control to the catch; a null cache bitmap also throws here and is handled the
                // same way.
                check(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos))
                fos.flush()
                fos.close()
            }
        } catch (e: Exception) {
            // The cache is destroyed on this path as well, so a failed share still frees the
            // captured bitmap.
            e.printStackTrace()
            page.destroyDrawingCache()
            return
        }

        // Released after the file is written, since the bitmap is not needed for the intent
        // itself.
        page.destroyDrawingCache()

        // Only the file URI and a generic image MIME type are sent; no text or subject accompanies
        // the image.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, ShareUtils.getShareFileUri(requireContext(), picFile))
            type = "image/*"
        }
        // The chooser is created with an empty title string.
        val shareIntentChooser = Intent.createChooser(shareIntent, "")
        // Resolution is checked on the plain send intent; if no app handles image sends, nothing
        // happens and no message is shown.
        if (shareIntent.resolveActivity(requireContext().packageManager) != null) {
            requireContext().startActivity(shareIntentChooser)
        }
    }

    /**
     * Order matters: the upload and tracking use popWins before the adapter is attached, and the
     * dot indicator must be set up before the page listener can select dots in it.
     */
    private fun setupViewPager() {
        // Tells the server which pop types were shown, before any user interaction.
        uploadShownPopWins()

        trackAllPopWins()

        binding.run {
            // With a single card the dots are hidden and the button gets a larger 20 dp top margin
            // to fill the space; with two or more, the dots show and the margin is 8 dp.
            if (popWins!!.size > 1) {
                dotIndicator.visibility = View.VISIBLE
                shareNowButton.layoutParams =
                    (shareNowButton.layoutParams as LinearLayout.LayoutParams).apply {
                        topMargin = pxFromDpInt(8)
                    }
            } else {
                dotIndicator.visibility = View.GONE
                shareNowButton.layoutParams =
                    (shareNowButton.layoutParams as LinearLayout.LayoutParams).apply {
                        topMargin = pxFromDpInt(20)
                    }
            }
            // Dots are created for every record even when the indicator is hidden.
            dotIndicator.setupDots(popWins!!.size, R.drawable.shape_circle_solid_s4, 4)
            dotIndicator.setNormalColor(R.color.color_block)
            contentPager.setPageMargin(pxFromDpInt(16))
            // Keeps the selected dot in sync with swipes; the first dot's initial state is left to
            // setupDots.
            contentPager.addOnPageChangeListener(object : PageChangeAdapter() {
                override fun onPageSelected(position: Int) {
                    dotIndicator.selectDot(position)
                }
            })
            // The adapter receives the same list instance the click tracking indexes into.
            val adapter = SharePopWindowPagerAdapter(requireContext(), popWins!!)
            contentPager.setAdapter(adapter)
        }
    }

    /**
     * Sends every shown record as a pop type plus its detail "value" (empty string when missing)
     * in a single request.
     */
    private fun uploadShownPopWins() {
        val popTypes = popWins!!.map {
            SharePopWindowType(it.popType, it.detail?.get("value") ?: "")
        }
        // The subscription is made with this fragment as owner, so its callbacks are tied to the
        // fragment's view.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService()
                .updateSharePopWindow(SharePopWindowUpdateBody(null, popTypes)),
            object : CommonObserver<HttpResult<Void?>>() {
                // Failures only surface as a toast with the server message; the dialog stays open
                // and nothing is retried.
                override fun onFailure(responseError: ResponseError) {
                    ToastUtils2.showDefault(responseError.message)
                }

                override fun onSuccess(result: HttpResult<Void?>) {
                }
            }
        )
    }

    /**
     * Inner class so pages can read the dialog's referCode and call getString and requireContext;
     * each page is one record laid out on LayoutSharePopWindowContentBinding.
     */
    private inner class SharePopWindowPagerAdapter(
        private val context: Context,
        private val popWins: List<SharePopWindowBean.WaitingPopWin>,
    ) : PagerAdapter() {
        /**
         * The object passed in is the root view returned by instantiateItem, so it can be removed
         * directly.
         */
        override fun destroyItem(container: ViewGroup, position: Int, instantiatedObject: Any) {
            container.removeView(instantiatedObject as View)
        }

        override fun getCount(): Int {
            return this.popWins.size
        }

        /**
         * Builds one page: inflates it, sizes the image, styles the invitation box, fills the
         * refer code, QR code and date, then chooses artwork and title by pop type. A pop type
         * with no branch keeps the layout's default image and title texts.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated with no parent; the root is added to the container at the end of this
            // method.
            val binding = LayoutSharePopWindowContentBinding.inflate(LayoutInflater.from(context))
            binding.postImage.run {
                // The image height is the pager height from onStart minus 3 dp more, e.g. 852 - 9
                // = 843 px on a 1080 px screen at density 3.
                layoutParams =
                    (binding.postImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                        height =
                            DensityUtils.getScreenWidth(requireContext()) - pxFromDpInt(64 - 16) -
                                    pxFromDpInt(16 + 12) - pxFromDpInt(3)
                    }
            }
            binding.referContent.run {
                // The background is built in code so it can take theme colors, a 1 dp border and
                // per-corner radii.
                root.background = GradientDrawable().apply {
                    setColor(ColorStateList.valueOf(context.getColor(R.color.color_bg_secondary)))
                    setStroke(
                        pxFromDpInt(1),
                        ColorStateList.valueOf(context.getColor(R.color.color_divider_line))
                    )
                    // Radii go in pairs for top-left, top-right, bottom-right, bottom-left, so the
                    // top corners stay square and only the bottom two get 8 dp.
                    cornerRadii = floatArrayOf(
                        0f, 0f, 0f, 0f,
                        pxFromDpInt(8).toFloat(), pxFromDpInt(8).toFloat(),
                        pxFromDpInt(8).toFloat(), pxFromDpInt(8).toFloat()
                    )
                }
            }

            // The refer code is formatted into a string resource with a placeholder; an empty code
            // yields the template with nothing substituted.
            binding.referContent.referCode.text = getString(R.string.invitation_code_with_placeholder, referCode)
            // The QR code is generated synchronously on the main thread at 48 dp square, then
            // Glide center-crops it and rounds its corners by 2 dp before showing it.
            GlideWith.with(context)
                .loadBitmap(
                    QrCodeUtils.createQrCode(
                        mapPopTypeToKey(referCode, popWins[position]),
                        DensityUtils.dp(48f),
                        DensityUtils.dp(48f)
                    )
                )
                .transform(
                    CenterCrop(),
                    RoundedCorners(pxFromDpInt(2))
                )
                .into(binding.referContent.ivQrCode)

            // Always today's date on the device at the moment the page is built, converted from
            // milliseconds to seconds for TimeUtils.
            binding.dateText.text = TimeUtils.formatSeconds(System.currentTimeMillis() / 1000, "yyyy.MM.dd")
            // Every branch below uses only the normal title and subtitle, so the other title views
            // are hidden up front and the title's line limit is lifted.
            binding.run {
                weakTitleText.visibility = View.GONE
                strongSubTitleText.visibility = View.GONE
                normalTitleText.visibility = View.VISIBLE
                strongTitleContainer.visibility = View.GONE
                normalSubTitleText.visibility = View.VISIBLE
                normalTitleText.maxLines = Int.MAX_VALUE
            }

            // Parses <strong> and <weak> markup out of a title string, picks a text size that fits
            // the space, then applies highlight spans. Example: "Earn <strong>5%</strong> now"
            // becomes "Earn 5% now" with a primary range of 5 to 7.
            fun bindTitleText(
                normalTitle: String,
                normalSub: CharSequence,
            ) {
                // Set first so the subtitle is already in place when the title's size is chosen
                // against it.
                binding.normalSubTitleText.text = normalSub
                // Built tag-free so span ranges can point into the displayed text rather than into
                // the marked-up source.
                val textBuilder = StringBuilder()
                val primaryHighlights = mutableListOf<Pair<Int, Int>>()
                val weakHighlights = mutableListOf<Pair<Int, Int>>()
                var cursor = 0

                // Each match contributes the text before it and then only its inner text; start
                // and end are end-exclusive offsets into textBuilder.
                for (match in HIGHLIGHT_REGEX.findAll(normalTitle)) {
                    textBuilder.append(normalTitle, cursor, match.range.first)
                    val start = textBuilder.length
                    textBuilder.append(match.groupValues[2])
                    val end = textBuilder.length
                    if (match.groupValues[1] == "strong") primaryHighlights += start to end
                    else weakHighlights += start to end
                    // range.last is inclusive, so +1 resumes just after the closing tag.
                    cursor = match.range.last + 1
                }
                // Appends whatever follows the last match, or the whole title when there were no
                // tags.
                textBuilder.append(normalTitle, cursor, normalTitle.length)

                val titleStr = textBuilder.toString()
                // The same primary ranges are passed in so measurement includes the enlarged
                // strong text.
                val textSize = pickFittingTextSize(binding, titleStr, primaryHighlights, normalSub)
                // Size is set in sp to match the sp values the measurement used.
                binding.normalTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.getSizeSp())

                // SpanBuilder is given end - 1 for each stored end-exclusive range. Strong parts
                // are scaled by the level's lineHeightSp / sizeSp ratio, e.g. 28 / 18 for LARGE,
                // so an 18 sp title shows strong text at about 28 sp.
                binding.normalTitleText.text = SpanBuilder(context, titleStr).apply {
                    primaryHighlights.forEach { (start, end) ->
                        setRange(start, end - 1)
                            .setColorRes(R.color.color_primary)
                            .setRelativeSize(textSize.getLineSpacingRatio())
                    }
                    // Weak parts only change color; they keep the base size, matching the
                    // measurement, which scales only primary ranges.
                    weakHighlights.forEach { (start, end) ->
                        setRange(start, end - 1)
                            .setColorRes(R.color.color_primary)
                    }
                }
                // Follows the locale's direction rather than the first strong character, so
                // mixed-script titles align with the app language.
                binding.normalTitleText.textDirection = View.TEXT_DIRECTION_LOCALE
            }


            binding.yearText.visibility = View.GONE
            // Each branch pairs an LTR/RTL drawable with a title and subtitle resource; some fill
            // placeholders from the record's detail map.
            when (popWins[position].popType) {
                //永续合约历史盈亏比(收益率)
                "first_perpetual_50_percent_profit",
                "first_perpetual_100_percent_profit",
                "first_perpetual_200_percent_profit",
                "first_perpetual_300_percent_profit",
                "first_perpetual_400_percent_profit",
                "first_perpetual_500_percent_profit",
                "first_perpetual_1000_percent_profit",
                -> {
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_perpetual,
                        R.drawable.img_bg_share_pop_window_perpetual_rtl
                    )
                    // The value is rounded down to 2 places and trailing zeros are stripped, so
                    // 12.3456 shows as 12.34 and 12.30 as 12.3. If profit_rate is absent, bd is an
                    // empty string.
                    val bd = popWins[position].detail?.get("profit_rate")
                        ?.let { toPercent(it) }
                        ?.let { roundDown(it, 2) }
                        ?.let { stripTrailingZeros(it) }
                        ?: ""
                    bindTitleText(
                        getString(R.string.share_pop_window_perpetual_percent_profit_title, bd),
                        getString(R.string.share_pop_window_first_perpetual_percent_profit_normal_sub_title)
                    )
                }
                //每日收益率
                "spot_profit_rate" -> {
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_perpetual,
                        R.drawable.img_bg_share_pop_window_perpetual_rtl
                    )
                    // Same conversion chain as the branch above but without a fallback, so a
                    // missing "value" leaves bd null.
                    val bd = popWins[position].detail?.get("value")
                        ?.let { toPercent(it) }
                        ?.let { roundDown(it, 2) }
                        ?.let { stripTrailingZeros(it) }
                    bindTitleText(
                        getString(R.string.share_pop_window_spot_profit_rate_title, bd),
                        getString(R.string.share_pop_window_first_perpetual_percent_profit_normal_sub_title)
                    )
                }

                //首次投资
                "first_investment" -> {
                    // Missing asset or value fall back to empty strings; the value goes through
                    // the same percent, round-down and zero-stripping chain.
                    val asset = popWins[position].detail?.get("asset") ?: ""
                    val value = popWins[position].detail?.get("value")
                        ?.let { toPercent(it) }
                        ?.let { roundDown(it, 2) }
                        ?.let { stripTrailingZeros(it) }
                        ?: ""
                    bindTitleText(
                        getString(R.string.share_pop_window_first_invest_title, asset),
                        getString(R.string.share_pop_window_first_invest_nor_sub_title, asset, value)
                    )
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_trade,
                        R.drawable.img_bg_share_pop_window_trade_rtl
                    )
                }

                //首次Token评论
                "coin_comment_likes" -> {
                    // A missing like count falls back to "0", not an empty string.
                    val likes = popWins[position].detail?.get("value") ?: "0"
                    bindTitleText(
                        getString(R.string.share_pop_window_coin_comment_likes_title, likes),
                        getString(R.string.share_pop_window_coin_comment_likes_normal_sub_title)
                    )
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_coin_comment_likes,
                        R.drawable.img_bg_share_pop_window_coin_comment_likes_rtl
                    )
                }

                //首次持有2000CET
                "first_cet_2000" -> {
                    bindTitleText(
                        getString(R.string.share_pop_window_first_cet_2000_title),
                        getString(R.string.share_pop_window_first_cet_2000_normal_sub_title)
                    )
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_cet_breaks_out,
                        R.drawable.img_bg_share_pop_window_cet_breaks_out_rtl
                    )
                }

                //首次自动定投
                "first_auto_invest" -> {
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_trade,
                        R.drawable.img_bg_share_pop_window_trade_rtl
                    )
                    val market = popWins[position].detail?.get("market") ?: ""
                    bindTitleText(
                        getString(R.string.share_pop_window_first_auto_invest_title, market),
                        getString(R.string.share_pop_window_first_auto_invest_normal_sub_title)
                    )
                }

                //首次定期投资
                "first_fixed_investment" -> {
                    val asset = popWins[position].detail?.get("asset") ?: ""
                    val value = popWins[position].detail?.get("value")
                        ?.let { toPercent(it) }
                        ?.let { roundDown(it, 2) }
                        ?.let { stripTrailingZeros(it) }
                        ?: ""
                    bindTitleText(
                        getString(R.string.share_pop_window_first_fixed_invest_title, asset),
                        getString(R.string.share_pop_window_first_invest_nor_sub_title, asset, value)
                    )
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_trade,
                        R.drawable.img_bg_share_pop_window_trade_rtl
                    )
                }

                //质押收益
                "stake_amount" -> {
                    val amount = popWins[position].detail?.get("value") ?: ""
                    // The amount is shown with a fixed "USD" label regardless of the detail map.
                    val asset = "USD"
                    bindTitleText(
                        getString(R.string.share_pop_window_staking_breaks_out_title, amount, asset),
                        getString(R.string.share_pop_staking_breaks_out_normal_sub_title)
                    )
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_perpetual,
                        R.drawable.img_bg_share_pop_window_perpetual_rtl
                    )
                }

                //首次双币投资
                "first_dual_investment" -> {
                    bindTitleText(
                        getString(R.string.share_pop_window_first_dual_invest_title),
                        getString(R.string.share_pop_window_first_dual_invest_normal_sub_title)
                    )
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_trade,
                        R.drawable.img_bg_share_pop_window_trade_rtl
                    )
                }

                //首次现货网格交易
                "first_grid" -> {
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_trade,
                        R.drawable.img_bg_share_pop_window_trade_rtl
                    )
                    bindTitleText(
                        getString(R.string.share_pop_window_first_grid_title),
                        getString(R.string.share_pop_window_first_grid_normal_sub_title)
                    )
                }

                //首次杠杆交易
                "first_margin" -> {
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_trade,
                        R.drawable.img_bg_share_pop_window_trade_rtl
                    )
                    bindTitleText(
                        getString(R.string.share_pop_window_first_margin_title),
                        getString(R.string.share_pop_window_first_margin_normal_sub_title)
                    )
                }

                //首次抵押贷款
                "first_pledge" -> {
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_trade,
                        R.drawable.img_bg_share_pop_window_trade_rtl
                    )
                    val asset = popWins[position].detail?.get("asset") ?: ""
                    bindTitleText(
                        getString(R.string.share_pop_window_first_pledge_title, asset),
                        getString(R.string.share_pop_window_first_pledge_normal_sub_title)
                    )
                }

                //首次挖矿
                "first_launch_pool" -> {
                    bindTitleText(
                        getString(R.string.share_pop_window_first_launch_pool_title),
                        getString(R.string.share_pop_window_first_launch_pool_normal_sub_title)
                    )
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_mining,
                        R.drawable.img_bg_share_pop_window_mining_rtl
                    )
                }

                //投资金额
                "investment_amount" -> {
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_investment_breaks_out,
                        R.drawable.img_bg_share_pop_window_investment_breaks_out_rtl
                    )
                    // Both a missing value and an empty string become "0", so the title never has
                    // a blank amount.
                    val amount = (popWins[position].detail?.get("value") ?: "0")
                        .let { it.ifEmpty { "0" } }
                    val asset = "USD"
                    bindTitleText(
                        getString(R.string.share_pop_window_investment_breaks_out_title, amount, asset),
                        getString(R.string.share_pop_invest_breaks_out_normal_sub_title)
                    )
                }

                //首次AMM
                "first_amm" -> {
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_trade,
                        R.drawable.img_bg_share_pop_window_trade_rtl
                    )
                    bindTitleText(
                        getString(R.string.share_pop_window_first_amm_title),
                        getString(R.string.share_pop_window_first_AMM_normal_sub_title)
                    )
                }

                //首次VIP等级
                "first_vip" -> {
                    bindTitleText(
                        getString(R.string.share_pop_window_first_vip_title),
                        getString(R.string.share_pop_window_first_vip_normal_sub_title)
                    )
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_vip,
                        R.drawable.img_bg_share_pop_window_vip_rtl
                    )
                }

                //首次分享链上理财
                "first_onchain_share" -> {
                    val asset = popWins[position].detail?.get("asset") ?: ""
                    bindTitleText(
                        getString(R.string.share_pop_window_first_onchain_title, asset),
                        getString(R.string.share_pop_window_first_onchain_normal_sub_title)
                    )
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_onchain,
                        R.drawable.img_bg_share_pop_window_onchain_rtl
                    )
                }

                //模拟账户
                "demo_trading_profit" -> {
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_perpetual,
                        R.drawable.img_bg_share_pop_window_perpetual_rtl
                    )
                    val bd = popWins[position].detail?.get("value")
                        ?.let { toPercent(it) }
                        ?.let { roundDown(it, 2) }
                        ?.let { stripTrailingZeros(it) }
                    bindTitleText(
                        getString(R.string.share_pop_window_demo_trading_profit_title, bd),
                        getString(R.string.share_pop_window_demo_trading_profit_normal_sub_title)
                    )
                }
                //首次持仓完结的那一刻
                "first_position_finished" -> {
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_perpetual,
                        R.drawable.img_bg_share_pop_window_perpetual_rtl
                    )
                    bindTitleText(
                        getString(R.string.share_pop_window_first_position_finished_title),
                        getString(R.string.share_pop_window_first_position_finished_normal_sub_title)
                    )
                }
                //首次兑换
                "first_exchange" -> {
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_trade,
                        R.drawable.img_bg_share_pop_window_trade_rtl
                    )
                    bindTitleText(
                        getString(R.string.share_pop_window_first_exchange_title),
                        getString(R.string.share_pop_window_first_exchange_normal_sub_title)
                    )
                }

                //首次周年
                "user_anniversary" -> {
                    val days = popWins[position].detail?.get("value") ?: ""
                    bindTitleText(
                        getString(R.string.share_pop_window_user_anniversary_title, days),
                        getString(R.string.share_pop_window_user_anniversary_normal_sub_title)
                    )
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_anniversary,
                        R.drawable.img_bg_share_pop_window_anniversary_rtl
                    )
                }
                //币币交易弹窗
                "first_spot_trade" -> {
                    bindTitleText(
                        getString(R.string.share_pop_window_first_spot_trade_title),
                        getString(R.string.share_pop_window_first_spot_trade_sub_title)
                    )
                    setDirectionalImage(
                        binding,
                        R.drawable.img_bg_share_pop_window_trade,
                        R.drawable.img_bg_share_pop_window_trade_rtl
                    )
                }

            }
            // Adding to the container is required for PagerAdapter; the same view is returned as
            // the page key used by isViewFromObject and destroyItem.
            container.addView(binding.root)
            return binding.root
        }

        /**
         * Pages are keyed by their root view, so the check is plain equality between the view and
         * that key.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        /**
         * 测量文本在限定宽度内的实际高度
         */
        private fun measureTextHeight(
            binding: LayoutSharePopWindowContentBinding,
            text: String,
            primaryHighlights: List<Pair<Int, Int>>,
            size: TextSizeLevel,
            maxWidth: Int
        ): Int {
            // Measures how tall the title would be at a given size level by laying it out
            // off-screen with StaticLayout. The paint is copied from the title view to keep its
            // typeface and flags, then given the level's size converted from sp to px; only
            // primary ranges get the RelativeSizeSpan, mirroring bindTitleText.
            val paint = TextPaint(binding.normalTitleText.paint).apply {
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, size.getSizeSp(),
                    binding.normalTitleText.resources.displayMetrics
                )
            }
            val spannable = SpannableString(text).apply {
                primaryHighlights.forEach { (start, end) ->
                    setSpan(
                        RelativeSizeSpan(size.getLineSpacingRatio()),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            val layout = StaticLayout.Builder.obtain(spannable, 0, spannable.length, paint, maxWidth)
                .setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
                .build()
            return layout.height
        }

        /**
         * Returns the height the subtitle will take at the given width, capped at the subtitle
         * view's line limit; an empty subtitle reserves nothing. If the text wraps to more lines
         * than allowed, the bottom of the last allowed line is used.
         */
        private fun measureFirstLinesHeight(
            binding: LayoutSharePopWindowContentBinding,
            subTitleText: CharSequence,
            maxWidth: Int,
        ): Int {
            if (subTitleText.isEmpty()) return 0

            val paint = TextPaint(binding.normalSubTitleText.paint)
            val layout = StaticLayout.Builder.obtain(subTitleText, 0, subTitleText.length, paint, maxWidth)
                .setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
                .build()

            // A non-positive maxLines is treated as a one-line cap, so getLineBottom below never
            // receives a negative index.
            val maxLines = binding.normalSubTitleText.maxLines.coerceAtLeast(1)
            return if (layout.lineCount <= maxLines) {
                layout.height
            } else {
                layout.getLineBottom(maxLines - 1)
            }
        }

        /**
         * 选择不超出限高的字号等级
         */
        private fun pickFittingTextSize(
            binding: LayoutSharePopWindowContentBinding,
            titleText: String,
            primaryHighlights: List<Pair<Int, Int>>,
            subTitleText: CharSequence,
        ): TextSizeLevel {
            // Levels are read in declaration order, LARGE, MEDIUM, SMALL, so first() is LARGE and
            // last() is SMALL.
            val levels = TextSizeLevel.entries
            // An empty title skips measurement and uses the largest size.
            if (titleText.isEmpty()) return levels.first()

            // Width available to the title: screen width minus 96 dp, e.g. 1080 - 288 = 792 px at
            // density 3. A non-positive width also returns LARGE without measuring.
            val titleMaxWidth = DensityUtils.getScreenWidth(context) - pxFromDpInt(120 - 24)
            if (titleMaxWidth <= 0) return levels.first()
            // The height budget is also derived from screen width: 1080 - 228 - 540 = 312 px at
            // density 3. A non-positive budget returns LARGE.
            val titleMaxHeight = DensityUtils.getScreenWidth(context) - pxFromDpInt(76) - pxFromDpInt(91 + 89)
            if (titleMaxHeight <= 0) return levels.first()
            // Subtitle height and an 8 dp gap come out of the budget; with a 60 px subtitle, 312 -
            // 60 - 24 = 228 px remain for the title.
            val subTitleReservedHeight = measureFirstLinesHeight(binding, subTitleText, titleMaxWidth)
            val availableHeight = titleMaxHeight - subTitleReservedHeight - pxFromDpInt(8)
            // When the subtitle alone uses the whole budget, the smallest level is chosen without
            // measuring.
            if (availableHeight <= 0) return levels.last()
            // Measurement starts from the second level, so MEDIUM is tried, then SMALL; the first
            // that fits the remaining height wins.
            for (size in levels.drop(1)) {
                val measuredHeight = measureTextHeight(
                    binding,
                    titleText,
                    primaryHighlights,
                    size,
                    titleMaxWidth
                )
                if (measuredHeight <= availableHeight) return size
            }

            // If nothing fits, SMALL is used and the title may overflow the budget.
            return levels.last()
        }

        /**
         * Picks the mirrored drawable when the app language is right-to-left, so artwork follows
         * the reading direction.
         */
        private fun setDirectionalImage(
            binding: LayoutSharePopWindowContentBinding,
            ltrResId: Int,
            rtlResId: Int,
        ) {
            val resId = if (LanguageUtils.isRightToLeft()) rtlResId else ltrResId
            binding.postImage.setImageResource(resId)
        }
    }

    companion object {
        /**
         * Captures the tag name and the inner text; the backreference requires the same tag to
         * close, the lazy group stops at the nearest closing tag, and DOT_MATCHES_ALL lets a
         * highlight cross line breaks. Unpaired tags stay in the text as literal characters.
         */
        private val HIGHLIGHT_REGEX = Regex("<(strong|weak)>(.*?)</\\1>", RegexOption.DOT_MATCHES_ALL)

        /**
         * Process-wide queue for records waiting to be shown; it outlives any single dialog
         * instance.
         */
        private var pendingPopWins: ArrayList<SharePopWindowBean.WaitingPopWin>? = null
        private var pendingReferCode: String = ""

        /**
         * True for the splash, launch advertisement and the four gesture or fingerprint remind and
         * unlock screens.
         */
        @JvmStatic
        fun isExcludedActivity(activity: Activity): Boolean {
            return activity is SplashActivity ||
                    activity is LaunchAdvertisementActivity ||
                    activity is GesturePwdRemindActivity ||
                    activity is FingerprintPwdRemindActivity ||
                    activity is GesturePwdUnlockVerifyActivity ||
                    activity is FingerprintPwdUnlockVerifyActivity
        }

        /**
         * Null and an empty list both count as nothing pending.
         */
        @JvmStatic
        fun hasPendingPopWins(): Boolean = !pendingPopWins.isNullOrEmpty()

        /**
         * Overwrites any records already pending rather than merging them.
         */
        fun setPending(popWins: ArrayList<SharePopWindowBean.WaitingPopWin>, referCode: String) {
            pendingPopWins = popWins
            pendingReferCode = referCode
        }

        @JvmStatic
        fun showPending(fragmentManager: FragmentManager) {
            // Clears the pending list after calling show, even when show returned early because a
            // dialog already exists; pendingReferCode is left as it was.
            pendingPopWins?.let {
                show(fragmentManager, it, pendingReferCode)
                pendingPopWins = null
            }
        }

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            popWins: ArrayList<SharePopWindowBean.WaitingPopWin>,
            referCode: String?,
        ) {
            // Looks up an existing fragment under the class's simple name and returns early if one
            // is found, dropping the records passed in.
            val tag = SharePopWindowDialog::class.java.simpleName
            if (fragmentManager.findFragmentByTag(tag) != null) return

            showRxDialogFragment(
                SharePopWindowDialog().apply {
                    // Keys must match those read in onCreate; a null refer code is stored as an
                    // empty string.
                    arguments = Bundle().apply {
                        putParcelableArrayList("arg_waiting_pop_wins", popWins)
                        putString("refer_code", referCode ?: "")
                    }
                },
                fragmentManager
            )
        }
    }

    /**
     * Title size levels ordered from largest to smallest; pickFittingTextSize relies on this order
     * through first(), last() and drop(1).
     */
    private enum class TextSizeLevel(private val sizeSp: Float, private val lineHeightSp: Float) {
        LARGE(18f, 28f),
        MEDIUM(14f, 22f),
        SMALL(12f, 16f);

        fun getSizeSp(): Float = sizeSp
        /**
         * Used as the relative size for strong text: 28 / 18 ≈ 1.56 for LARGE, 22 / 14 ≈ 1.57 for
         * MEDIUM, 16 / 12 ≈ 1.33 for SMALL.
         */
        fun getLineSpacingRatio(): Float = lineHeightSp / sizeSp
    }
}
