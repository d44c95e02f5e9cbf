/*
 * Shows a dialog that renders a shareable card for one of five records: an open perpetual
 * position, a closed perpetual position, an auto-invest plan, a spot grid or a perpetual grid
 * strategy. A companion show method packs the record and a referral code into the fragment
 * arguments, and onCreate reads them back into the field for that type. onViewCreated then sets
 * the layout for the type, runs the matching bind method and finally fills the shared invite
 * footer. The bind methods compute profit or return figures from the record, cached market state
 * and user settings, and the share button sends the card container out as an image.
 */
package com.quarenia.trade.modules.strategy.dialog

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.quarenia.trade.databinding.DialogFragmentPerpetualPositionShareBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.perpetual.PerpetualHistoryPosition
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.model.perpetual.strategy.StrategyGridDirection
import com.quarenia.trade.model.perpetual.strategy.StrategyGridShareData
import com.quarenia.trade.model.perpetual.strategy.StrategyGridStatus
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestPlanDetail
import com.quarenia.trade.model.strategy.spotgrid.SpotGridDetail
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PerpetualAssetsManager
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.QrCodeUtils
import com.quarenia.trade.utils.ShareUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.ViewShareUtils
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.forceLtr
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.perpetual.getProfitRatePercent
import com.quarenia.trade.utils.extensions.perpetual.isStockContract
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.isNonNegative
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.DensityUtils
import java.util.ArrayList
import java.util.Random

/**
 * All model fields are nullable, and onCreate fills at most one of them per instance, chosen by
 * shareType; the other fields stay null.
 */
class ShareDialog : BaseProgressDialogFragment() {

    /**
     * Set in onCreateView and read with !! everywhere else, so every caller must run after the
     * view exists; onViewCreated and onStart both come later in the fragment lifecycle.
     */
    private var binding: DialogFragmentPerpetualPositionShareBinding? = null

    /**
     * Filled only for TYPE_SPOT_GRID, from the STRATEGY_DETAIL argument; bindSpotGrid binds
     * nothing while it is null.
     */
    private var spotGridDetail: SpotGridDetail? = null

    /**
     * Filled only for TYPE_AUTO_INVEST. It shares the STRATEGY_DETAIL key with the spot grid
     * record, so only shareType decides which Parcelable class is read.
     */
    private var autoInvestPlanDetail: AutoInvestPlanDetail? = null

    /**
     * Filled only for TYPE_PERPETUAL_GRID, from its own PERPETUAL_STRATEGY_GRID key.
     */
    private var strategyGridShareData: StrategyGridShareData? = null

    companion object {
        /**
         * Argument keys. PERPETUAL_POSITION holds both the current and the history position: the
         * current one is stored as Serializable and the history one as a JSON string, and onCreate
         * picks the reader by TYPE.
         */
        private const val TYPE = "type"
        private const val REFER_CODE = "referCode"
        private const val PERPETUAL_POSITION = "perpetualPosition"
        private const val PERPETUAL_TRANSACTION_TYPE = "perpetualTransactionType"
        private const val STRATEGY_DETAIL = "strategyDetail"
        private const val PERPETUAL_STRATEGY_GRID = "perpetualStrategyGrid"

        /**
         * Share types. The value chooses the argument reader in onCreate, the layout in
         * applyLayoutForType, the bind method, the metrics counters and the source tag in
         * getShareSource.
         */
        private const val TYPE_PERPETUAL_POSITION = 1
        private const val TYPE_PERPETUAL_HISTORY_POSITION = 2
        private const val TYPE_AUTO_INVEST = 3
        private const val TYPE_SPOT_GRID = 4
        private const val TYPE_PERPETUAL_GRID = 5

        /**
         * Compared with a position's perpetualTransactionType, or with the transactionType
         * argument, to switch on the demo tag, the demo market lookup and the demo price snapshot.
         */
        private const val TRANSACTION_TYPE_DEMO = 3
        /**
         * Side values checked in bindSideAndLeverage; any other value leaves the side text and
         * colours as they are.
         */
        private const val SIDE_SELL = 1
        private const val SIDE_BUY = 2
        /**
         * Matched against PerpetualMarketInfo.type in bindMarketLabel; other types leave the
         * contract label untouched.
         */
        private const val PERPETUAL_TYPE_FORWARD = 1
        private const val PERPETUAL_TYPE_INVERSE = 2

        /**
         * Precision for the perpetual grid profit when its market is not found among the online
         * markets.
         */
        private const val DEFAULT_PRECISION = 8

        /**
         * Every show method follows the same pattern: a new instance, an arguments Bundle holding
         * TYPE, REFER_CODE and the record under its key, then display through FragmentShowHelper.
         * Arguments, unlike constructor parameters, are restored when the system recreates the
         * fragment.
         */
        fun showPerpetualPosition(manager: FragmentManager, referCode: String, data: PerpetualPosition) {
            val fragment = ShareDialog()
            val args = Bundle()
            args.putInt(TYPE, TYPE_PERPETUAL_POSITION)
            args.putString(REFER_CODE, referCode)
            args.putSerializable(PERPETUAL_POSITION, data)
            fragment.arguments = args

            FragmentShowHelper.showRxDialogFragment(fragment, manager)
        }

        /**
         * The transaction type travels as its own argument because bindPerpetualHistory reads the
         * demo flag from it, not from the record.
         */
        fun showPerpetualHistory(
            manager: FragmentManager,
            referCode: String,
            data: PerpetualHistoryPosition,
            perpetualTransactionType: Int
        ) {
            val fragment = ShareDialog()
            val args = Bundle()
            args.putInt(TYPE, TYPE_PERPETUAL_HISTORY_POSITION)
            args.putString(REFER_CODE, referCode)
            // The model is neither Parcelable nor Serializable, so it travels as JSON.
            args.putString(PERPETUAL_POSITION, com.google.gson.Gson().toJson(data))
            args.putInt(PERPETUAL_TRANSACTION_TYPE, perpetualTransactionType)
            fragment.arguments = args

            FragmentShowHelper.showRxDialogFragment(fragment, manager)
        }

        fun showPerpetualGrid(
            manager: FragmentManager,
            referCode: String,
            data: StrategyGridShareData
        ) {
            val fragment = ShareDialog()
            val args = Bundle()
            args.putInt(TYPE, TYPE_PERPETUAL_GRID)
            args.putString(REFER_CODE, referCode)
            args.putParcelable(PERPETUAL_STRATEGY_GRID, data)
            fragment.arguments = args

            FragmentShowHelper.showRxDialogFragment(fragment, manager)
        }

        fun showSpotGrid(manager: FragmentManager, referCode: String, data: SpotGridDetail) {
            val fragment = ShareDialog()
            val args = Bundle()
            args.putInt(TYPE, TYPE_SPOT_GRID)
            args.putString(REFER_CODE, referCode)
            args.putParcelable(STRATEGY_DETAIL, data)
            fragment.arguments = args

            FragmentShowHelper.showRxDialogFragment(fragment, manager)
        }

        fun showAutoInvest(manager: FragmentManager, referCode: String, data: AutoInvestPlanDetail) {
            val fragment = ShareDialog()
            val args = Bundle()
            args.putInt(TYPE, TYPE_AUTO_INVEST)
            args.putString(REFER_CODE, referCode)
            args.putParcelable(STRATEGY_DETAIL, data)
            fragment.arguments = args

            FragmentShowHelper.showRxDialogFragment(fragment, manager)
        }
    }

    /**
     * May be null or empty. bindInviteSection then shows the no-code view, while getShareSource
     * still passes the value to buildReferUrl.
     */
    private var referCode: String? = null

    private var perpetualPosition: PerpetualPosition? = null
    private var perpetualHistoryPosition: PerpetualHistoryPosition? = null
    /**
     * Defaults to TYPE_AUTO_INVEST, the same fallback onCreate uses when the arguments carry no
     * type.
     */
    private var shareType = TYPE_AUTO_INVEST
    /**
     * Read only for history positions; 1 is the fallback when the argument is missing.
     */
    private var transactionType: Int = 1

    /**
     * Maps the share type to a source tag and builds the referral URL with it. An unknown type
     * falls back to the current-position tag. bindInviteSection encodes the result as the QR code.
     */
    private fun getShareSource(): String {
        val shareSource = when (shareType) {
            TYPE_PERPETUAL_POSITION -> "future-Current-Position"
            TYPE_PERPETUAL_HISTORY_POSITION -> "future-Position-History"
            TYPE_AUTO_INVEST -> "Auto-Invest"
            TYPE_SPOT_GRID -> "Spot-Grid"
            TYPE_PERPETUAL_GRID -> "future-grid"
            else -> "future-Current-Position"
        }
        return ShareUtils.buildReferUrl(referCode, shareSource)
    }

    // Entries in brackets are rate thresholds that split the tips into sections;
    // a random tip is taken from the section the given rate falls into.
    private fun pickRandomTip(returnStr: String): String {
        // Example with the entries [100], A, [50], B: a rate of 70 passes [100] going forward
        // (rangeStart 1) and stops at [50]. Going back it passes [50] (rangeEnd 2) and stops at
        // [100], so only A can be picked. A rate of 30 passes both markers going forward
        // (rangeStart 3) and stops at once going back, so it gets B.
        val tipList = requireContext().resources.getStringArray(R.array.perpetual_share_section).toList()

        // When no marker stops a loop, the bound stays at the start or end of the list, so a rate
        // beyond every threshold draws from the outer section.
        var rangeStart = 0
        var rangeEnd = tipList.size
        for (i in tipList.indices) {
            // Forward pass: rangeStart moves past each marker the rate does not reach and stops at
            // the first one it does, so markers are read from highest to lowest. A non-negative
            // rate stops at a marker it equals; a negative rate must lie strictly above the
            // marker.
            if (tipList[i].startsWith("[") && tipList[i].endsWith("]")) {
                if ((DecimalUtils.signum(returnStr) >= 0) &&
                    (DecimalUtils.compareTo(returnStr, tipList[i].substring(1, tipList[i].length - 1)) >= 0)
                ) {
                    break
                }
                if ((DecimalUtils.signum(returnStr) < 0) &&
                    (DecimalUtils.compareTo(returnStr, tipList[i].substring(1, tipList[i].length - 1)) > 0)
                ) {
                    break
                }
                rangeStart = i + 1
            }
        }
        // Backward pass: rangeEnd moves down to each marker that does not stop it. The pass ends
        // at the first marker from the end that lies above a positive rate, or at or above a
        // non-positive one. Ties therefore depend on the sign: with [0], C, [-50], D a rate of -50
        // gets D, while a rate of 50 against [100], A, [50], B joins A, the section before its
        // marker.
        for (i in tipList.indices.reversed()) {
            if (tipList[i].startsWith("[") && tipList[i].endsWith("]")) {
                if ((DecimalUtils.signum(returnStr) <= 0) &&
                    (DecimalUtils.compareTo(returnStr, tipList[i].substring(1, tipList[i].length - 1)) <= 0)
                ) {
                    break
                }
                if ((DecimalUtils.signum(returnStr) > 0) &&
                    DecimalUtils.compareTo(returnStr, tipList[i].substring(1, tipList[i].length - 1)) < 0
                ) {
                    break
                }
                rangeEnd = i
            }
        }
        // Markers inside the range are dropped, so the random pick draws only from tip text.
        val tipListTemp = ArrayList<String>()
        for (i in rangeStart until rangeEnd) {
            if (!tipList[i].startsWith("[") && !tipList[i].endsWith("]")) {
                tipListTemp.add(tipList[i])
            }
        }
        // Random.nextInt needs a positive bound, so the chosen section must hold at least one tip.
        val insertRandom = Random().nextInt(tipListTemp.size)
        return tipListTemp[insertRandom]
    }

    /**
     * Reads back what the show method stored and sets only the field for the chosen type. When
     * arguments are missing, every model field stays null and the bind methods skip their work
     * through ?.let.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            shareType = args.getInt(TYPE, TYPE_AUTO_INVEST)
            referCode = args.getString(REFER_CODE)
            when (shareType) {
                TYPE_PERPETUAL_POSITION -> {
                    // Cast to the nullable type, so a missing entry yields null rather than a cast
                    // failure.
                    perpetualPosition = args.getSerializable(PERPETUAL_POSITION) as PerpetualPosition?
                }
                TYPE_PERPETUAL_HISTORY_POSITION -> {
                    // Read as a string to match showPerpetualHistory; a missing string leaves the
                    // field null.
                    perpetualHistoryPosition = args.getString(PERPETUAL_POSITION)?.let {
                        com.google.gson.Gson().fromJson(it, PerpetualHistoryPosition::class.java)
                    }
                    transactionType = args.getInt(PERPETUAL_TRANSACTION_TYPE, 1)
                }
                TYPE_AUTO_INVEST -> {
                    autoInvestPlanDetail = args.getParcelable(STRATEGY_DETAIL)
                }
                TYPE_SPOT_GRID -> {
                    spotGridDetail = args.getParcelable(STRATEGY_DETAIL)
                }
                TYPE_PERPETUAL_GRID -> {
                    strategyGridShareData = args.getParcelable(PERPETUAL_STRATEGY_GRID)
                }
            }
        }
    }

    /**
     * Inflated without attaching to the container, because the dialog adds the returned root
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentPerpetualPositionShareBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the dialog starts, after onViewCreated, so these sizes are applied again
        // on every start.
        val window = dialog?.window
        if (window != null) {
            // Clearing the window background leaves only the layout's own drawing. The width is
            // the screen width less 48dp: with 1dp = 3px on a 1080px screen, that is 936px.
            window.setBackgroundDrawable(null)
            window.setLayout(
                DensityUtils.screenWidth(requireContext()) - pxFromDpInt(48),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Touches outside the card do not dismiss it; ivClose does.
        dialog?.setCanceledOnTouchOutside(false)

        // The card height is the screen width less 48dp and another 28dp, 852px in the example
        // above. The cast requires clReferContent to sit inside a LinearLayout.
        binding!!.clReferContent.layoutParams = (binding!!.clReferContent.layoutParams as LinearLayout.LayoutParams).apply {
            height = DensityUtils.screenWidth(requireContext()) - pxFromDpInt(48) - pxFromDpInt(28)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters. applyLayoutForType sets visibility and the default poster for the type
        // before the bind method runs, and bind methods then hide or repaint single views:
        // bindSideAndLeverage hides tvLever and the perpetual binders replace the ivPost image.
        // The reverse order would undo those changes.
        binding!!.let { binding->
            binding.ivClose.setOnSafeClick {
                dismiss()
            }
            // 点击立即分享
            binding.btnShareNow.setOnSafeClick {
                // Hands clReferContent to ViewShareUtils, so only views inside it appear in the
                // shared image. The counters that follow are recorded per type, and
                // TYPE_PERPETUAL_GRID records none.
                ViewShareUtils.shareViewAsImage(binding.clReferContent)
                when (shareType) {
                    TYPE_AUTO_INVEST -> {
                        MetricsUtil.recordUniqueCounter(721)
                    }
                    TYPE_PERPETUAL_POSITION -> {
                        MetricsUtil.recordCounter(279)
                        MetricsUtil.recordUniqueCounter(671)
                    }
                    TYPE_PERPETUAL_HISTORY_POSITION -> {
                        MetricsUtil.recordCounter(280)
                        MetricsUtil.recordUniqueCounter(672)
                    }
                    TYPE_SPOT_GRID -> {
                        MetricsUtil.recordUniqueCounter(723)
                    }
                }
            }

            applyLayoutForType()
            when (shareType) {
                TYPE_PERPETUAL_POSITION -> bindPerpetualPosition()
                TYPE_PERPETUAL_HISTORY_POSITION -> bindPerpetualHistory()
                TYPE_AUTO_INVEST -> bindAutoInvest()
                TYPE_SPOT_GRID -> bindSpotGrid()
                TYPE_PERPETUAL_GRID -> bindPerpetualGrid()
            }

            // The poster height is the card height from onStart less a further 3dp, 843px in that
            // example.
            val ivPostParams = binding.ivPost.layoutParams as ConstraintLayout.LayoutParams
            ivPostParams.height = DensityUtils.screenWidth(requireContext()) -
                pxFromDpInt(48) - pxFromDpInt(28) - pxFromDpInt(3)
            binding.ivPost.layoutParams = ivPostParams

            val shareBgDrawable = GradientDrawable()
            shareBgDrawable.setColor(context?.getColor(R.color.color_bg_secondary)?.let { ColorStateList.valueOf(it) })
            shareBgDrawable.setStroke(
                pxFromDpInt(1),
                context?.getColor(R.color.color_divider_line)?.let { ColorStateList.valueOf(it) }
            )
            // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // the footer keeps square top corners and 8dp rounded bottom ones.
            shareBgDrawable.cornerRadii = floatArrayOf(
                0.0f, 0.0f, 0.0f, 0.0f,
                pxFromDpInt(8).toFloat(),
                pxFromDpInt(8).toFloat(),
                pxFromDpInt(8).toFloat(),
                pxFromDpInt(8).toFloat()
            )
            binding.shareCommonBottom.clBottom.background = shareBgDrawable

            // Runs last; it touches only the footer views and does not depend on the share type.
            bindInviteSection()
        }
    }

    /**
     * Shows either the invite code row or the no-code view. The QR code of getShareSource is built
     * in both cases.
     */
    private fun bindInviteSection() {
        if (referCode.isNullOrEmpty()) {
            binding!!.shareCommonBottom.viewNoReferCode.visibility = View.VISIBLE
            binding!!.shareCommonBottom.tvReferCode.visibility = View.GONE
        } else {
            binding!!.shareCommonBottom.viewNoReferCode.visibility = View.GONE
            binding!!.shareCommonBottom.tvReferCode.visibility = View.VISIBLE
            binding!!.shareCommonBottom.tvReferCode.text = getString(R.string.invitation_code_with_placeholder, referCode)
        }
        // QR code of the referral link
        context?.let { context ->
            val size = DensityUtils.dpToPx(48f)
            val bitmap = QrCodeUtils.createQrCode(getShareSource(), size, size)
            GlideWith.with(context)
                .load(bitmap)
                .transform(CenterCrop(), RoundedCorners(pxFromDpInt(2)))
                .into(binding!!.shareCommonBottom.ivQrCode)
        }
    }

    /**
     * Sets one of three layouts. Both perpetual position types show the user header, date and the
     * two value rows. The perpetual grid shows the value rows and unit without the header. Auto
     * invest and spot grid show title, market and runtime instead, with the trade poster. Each
     * branch also re-anchors tvProfitAndLoss under the view that heads its layout.
     */
    private fun applyLayoutForType() {
        binding!!.let { binding ->
            when (shareType) {
                TYPE_PERPETUAL_POSITION, TYPE_PERPETUAL_HISTORY_POSITION -> {
                    binding.tvUserName.visibility = View.VISIBLE
                    binding.ivAvatar.visibility = View.VISIBLE
                    binding.tvDate.visibility = View.VISIBLE
                    binding.tvUserName.text = UserSession.getName()
                    ImageViewBinder.loadAccountIcon(binding.ivAvatar, UserSession.getAvatar())

                    // Both branches keep avatar and name at the end side of the card and only swap
                    // their order. Each opposing constraint is set to UNSET, so endToEnd and
                    // endToStart are never both active on one view.
                    if (LanguageUtils.isRightToLeft()) {
                        val ivAvatarParams = binding.ivAvatar.layoutParams as ConstraintLayout.LayoutParams
                        ivAvatarParams.endToStart = ConstraintLayout.LayoutParams.UNSET
                        ivAvatarParams.marginEnd = pxFromDpInt(16)
                        ivAvatarParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        binding.ivAvatar.layoutParams = ivAvatarParams

                        val tvUserNameParams = binding.tvUserName.layoutParams as ConstraintLayout.LayoutParams
                        tvUserNameParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                        tvUserNameParams.marginEnd = pxFromDpInt(2)
                        tvUserNameParams.endToStart = binding.ivAvatar.id
                        binding.tvUserName.layoutParams = tvUserNameParams
                    } else {
                        // Left-to-right: the name is pinned 16dp from the end of ivPost, and the
                        // avatar sits 2dp before the name.
                        val ivAvatarParams = binding.ivAvatar.layoutParams as ConstraintLayout.LayoutParams
                        ivAvatarParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                        ivAvatarParams.endToStart = binding.tvUserName.id
                        ivAvatarParams.marginEnd = pxFromDpInt(2)
                        binding.ivAvatar.layoutParams = ivAvatarParams

                        val tvUserNameParams = binding.tvUserName.layoutParams as ConstraintLayout.LayoutParams
                        tvUserNameParams.endToStart = ConstraintLayout.LayoutParams.UNSET
                        tvUserNameParams.endToEnd = binding.ivPost.id
                        tvUserNameParams.marginEnd = pxFromDpInt(16)
                        binding.tvUserName.layoutParams = tvUserNameParams
                    }

                    // The date comes from server time in seconds, not from the device clock.
                    binding.tvDate.text = TimeUtils.formatSeconds(TimeUtils.getServerTimeSeconds(), "yyyy-MM-dd")
                    binding.llFirst.visibility = View.VISIBLE
                    binding.llSecond.visibility = View.VISIBLE
                    binding.tvContractDirection.visibility = View.VISIBLE
                    binding.tvSide.visibility = View.VISIBLE
                    binding.tvLever.visibility = View.VISIBLE
                    binding.tvMarket.visibility = View.GONE
                    binding.tvRuntimeLabel.visibility = View.GONE
                    binding.tvRuntimeValue.visibility = View.GONE
                    binding.tvTitle.visibility = View.GONE
                    binding.tvUnit.visibility = View.GONE
                    // The profit line hangs under tvSide, which is visible in this layout.
                    val tvProfitAndLossParams = binding.tvProfitAndLoss.layoutParams as ConstraintLayout.LayoutParams
                    tvProfitAndLossParams.topToBottom = binding.tvSide.id
                    binding.tvProfitAndLoss.layoutParams = tvProfitAndLossParams
                }
                TYPE_PERPETUAL_GRID -> {
                    binding.tvUserName.visibility = View.GONE
                    binding.ivAvatar.visibility = View.GONE
                    binding.tvDate.visibility = View.GONE
                    binding.llFirst.visibility = View.VISIBLE
                    binding.llSecond.visibility = View.VISIBLE
                    binding.tvContractDirection.visibility = View.VISIBLE
                    binding.tvSide.visibility = View.VISIBLE
                    binding.tvLever.visibility = View.VISIBLE
                    binding.tvMarket.visibility = View.GONE
                    binding.tvRuntimeLabel.visibility = View.GONE
                    binding.tvRuntimeValue.visibility = View.GONE
                    binding.tvTitle.visibility = View.GONE
                    binding.tvUnit.visibility = View.VISIBLE

                    val tvProfitAndLossParams = binding.tvProfitAndLoss.layoutParams as ConstraintLayout.LayoutParams
                    tvProfitAndLossParams.topToBottom = binding.tvSide.id
                    binding.tvProfitAndLoss.layoutParams = tvProfitAndLossParams
                }
                else -> {
                    binding.tvUserName.visibility = View.GONE
                    binding.ivAvatar.visibility = View.GONE
                    binding.tvDate.visibility = View.GONE
                    binding.llFirst.visibility = View.GONE
                    binding.llSecond.visibility = View.GONE
                    binding.tvContractDirection.visibility = View.GONE
                    binding.tvSide.visibility = View.GONE
                    binding.tvLever.visibility = View.GONE
                    binding.tvMarket.visibility = View.VISIBLE
                    binding.tvRuntimeLabel.visibility = View.VISIBLE
                    binding.tvRuntimeValue.visibility = View.VISIBLE
                    binding.tvTitle.visibility = View.VISIBLE
                    binding.tvUnit.visibility = View.GONE
                    binding.ivPost.setImageResource(R.drawable.img_bg_share_pop_window_trade)
                    val tvProfitAndLossParams = binding.tvProfitAndLoss.layoutParams as ConstraintLayout.LayoutParams
                    tvProfitAndLossParams.topToBottom = binding.tvMarket.id
                    binding.tvProfitAndLoss.layoutParams = tvProfitAndLossParams
                }
            }
        }
    }

    /**
     * Fills the title, market pair, return and runtime of an auto-invest plan. When the plan is
     * null, only the content and title text are set.
     */
    @SuppressLint("SetTextI18n")
    private fun bindAutoInvest() {
        binding!!.let { binding ->
            binding.tvContent.text = getString(R.string.auto_invest_plan_content)
            binding.tvTitle.text = getString(R.string.auto_invest_plan)
            autoInvestPlanDetail?.let { detail ->
                binding.tvMarket.text = getString(
                    R.string.trade_pair_with_placeholders,
                    detail.targetAsset,
                    detail.sourceAsset
                )
                // The rate is computed here rather than taken from detail.profitRate. profitAmount
                // is rounded down to 2 places and divided by totalSourceAmount, then the result is
                // turned into a percent and rounded down to 2 places. For 12.345 and 1000, the
                // division works on 12.34 and gives 0.01234 before the percent step.
                val profitRate = roundDown(
                    divide2(
                        stripTrailingZeros(roundDown(detail.profitAmount, 2)),
                        detail.totalSourceAmount
                    ).toPercent(),
                    2
                )
                // The plus sign follows the record's own profitRate, while the colour below
                // follows the computed value.
                val profitRateStr = if (isPositive(detail.profitRate)) {
                    "+$profitRate%"
                } else {
                    "$profitRate%"
                }
                binding.tvProfitAndLoss.setTextColor(profitRate.getValueColor(requireContext(), R.color.color_text_quaternary_day))
                binding.tvProfitAndLoss.text = profitRateStr

                // Timestamps are in seconds and are scaled to milliseconds. A terminated plan
                // counts from creation to stop; any other status counts up to the device clock
                // now. For example, 93,780 seconds split into 1 day, 2 hours and 3 minutes.
                val runTime = if (detail.status == "TERMINATED") {
                    (detail.stopAt - detail.createdAt) * 1000
                } else {
                    System.currentTimeMillis() - detail.createdAt * 1000
                }
                val (days, hours, minutes) = TimeUtils.splitDuration(runTime)

                binding.tvRuntimeValue.text = getString(R.string.day_hour_min, days.toString(), hours.toString(), minutes.toString())
            }
        }
    }

    /**
     * Fills the pair, return and runtime of a spot grid, with amounts rounded down to the places
     * of the buy asset.
     */
    @SuppressLint("SetTextI18n")
    private fun bindSpotGrid() {
        binding!!.let { binding ->
            binding.tvContent.text = getString(R.string.spot_grid_content)
            // Nothing is bound when the market config is not found; the views keep what
            // applyLayoutForType left.
            spotGridDetail?.let { detail ->
                MarketConfigUtils.getMarketInfo(detail.market)?.let { marketInfo ->
                    binding.tvMarket.text = getString(
                        R.string.trade_pair_with_placeholders,
                        marketInfo.sellAssetType,
                        marketInfo.buyAssetType
                    )
                    binding.tvTitle.text = getString(R.string.spot_grid)
                    // CREATED grids show a placeholder in the primary text colour instead of a
                    // rate.
                    when (detail.status) {
                        "CREATED" -> {
                            binding.tvProfitAndLoss.setText(R.string.double_dash_placeholder)
                            binding.tvProfitAndLoss.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary))
                        }
                        "TERMINATED" -> {
                            // Terminated grids: the investment base is the quote amount plus the
                            // base amount valued at the begin price. With quote 1000, begin price
                            // 20 and base 50, the base is 2000, and a total profit of 100 gives a
                            // ratio of 0.05 before the percent step.
                            val gridProfitBase = roundDown(
                                add2(
                                    detail.quoteAmount,
                                    multiply3(detail.beginPrice, detail.baseAmount)
                                ),
                                marketInfo.buyAssetTypePlaces
                            )
                            val totalProfit = roundDown(detail.totalProfit, marketInfo.buyAssetTypePlaces)
                            val profitRate = roundDown(
                                divide2(
                                    totalProfit,
                                    gridProfitBase
                                ).toPercent(),
                                2
                            )
                            val profitRateStr = if (isPositive(profitRate)) "+$profitRate%" else "$profitRate%"
                            binding.tvProfitAndLoss.setTextColor(profitRate.getValueColor(requireContext(), R.color.color_text_quaternary_day))
                            binding.tvProfitAndLoss.text = profitRateStr
                        }
                        else -> {
                            // Any other status is valued live from the cached market state. When
                            // there is none, the return leaves the whole method, so the runtime
                            // below is not set either. The let block ends in an assignment, which
                            // yields Unit, so the elvis fires only when the state is null.
                            val data = TradeDataCache.getInstance().getState(detail.market)
                            data?.let {
                                val lastPrice = roundDown(data.last, marketInfo.buyAssetTypePlaces)
                                // Balances missing from the map count as 0.
                                val sellBalance = multiply3(lastPrice, detail.balances[marketInfo.sellAssetType] ?: "0")
                                val buyBalance = detail.balances[marketInfo.buyAssetType] ?: "0"
                                // Floating profit is the current holdings, the sell asset at the
                                // last price plus the buy asset, less the initial investment. With
                                // last 22, balances 40 and 1100, and base 50 at 20 plus quote
                                // 1000: 880 + 1100 - 2000 = -20. Adding grid profit 30 gives a
                                // total of 10, a ratio of 0.005 to the 2000 invested.
                                val floatingProfit = roundDown(
                                    subtract2(
                                        add2(sellBalance, buyBalance),
                                        add2(
                                            multiply3(detail.baseAmount, detail.beginPrice),
                                            detail.quoteAmount
                                        )
                                    ),
                                    marketInfo.buyAssetTypePlaces
                                )
                                val totalProfit = roundDown(
                                    add2(
                                        stripTrailingZeros(floatingProfit),
                                        detail.gridProfit
                                    ),
                                    marketInfo.buyAssetTypePlaces
                                )
                                val totalInvest = roundDown(
                                    add2(
                                        detail.quoteAmount,
                                        multiply3(detail.beginPrice, detail.baseAmount)
                                    ),
                                    marketInfo.buyAssetTypePlaces
                                )
                                val rate = stripTrailingZeros(
                                    roundDown(
                                        divide2(
                                            stripTrailingZeros(totalProfit),
                                            totalInvest
                                        ).toPercent(),
                                        2
                                    )
                                )
                                val profitRateStr = if (isPositive(rate)) "+$rate%" else "$rate%"
                                binding.tvProfitAndLoss.setTextColor(rate.getValueColor(requireContext(), R.color.color_text_quaternary_day))
                                binding.tvProfitAndLoss.text = profitRateStr
                            } ?: return
                        }
                    }
                    // Only TERMINATED and RUNNING have a duration; other statuses show zero days,
                    // hours and minutes.
                    val runTime = when (detail.status) {
                        "TERMINATED" -> {
                            (detail.terminatedAt - detail.startedAt) * 1000
                        }
                        "RUNNING" -> {
                            System.currentTimeMillis() - detail.startedAt * 1000
                        }
                        else -> 0L
                    }
                    val (days, hours, minutes) = TimeUtils.splitDuration(runTime)
                    binding.tvRuntimeValue.text = getString(R.string.day_hour_min, days.toString(), hours.toString(), minutes.toString())
                }
            }
        }
    }

    /**
     * Fills the card for an open position: side and leverage, the demo tag, the contract label,
     * the live return with its poster and tip, the current price and the average open price.
     */
    @SuppressLint("SetTextI18n")
    private fun bindPerpetualPosition() {
        binding!!.let { binding ->
            binding.tvSecondLabel.text = getString(R.string.perpetual_share_position_average_price)
            perpetualPosition?.let { position ->
                bindSideAndLeverage(position.side, position.leverage)
                // The demo flag comes from the position itself. It selects the demo market list
                // and the demo price snapshot.
                val isDemo = position.perpetualTransactionType == TRANSACTION_TYPE_DEMO
                if (isDemo) {
                    binding.tvTag.text = getString(R.string.demo_trading)
                    binding.tvTag.visibility = View.VISIBLE
                } else {
                    binding.tvTag.visibility = View.GONE
                }
                val market = if (isDemo) {
                    PerpetualMarketUtils.demoMarketByName(position.market)
                } else {
                    PerpetualMarketUtils.onlineMarketByName(position.market)
                }
                // Price precision falls back to 4 places when the market is unknown, and the
                // contract label then keeps its layout text.
                val moneyPrecision: Int
                if (market != null) {
                    moneyPrecision = market.moneyPrec
                    bindMarketLabel(market, position.market)
                } else {
                    moneyPrecision = 4
                }
                // Demo and live trading read separate price-basis settings. SIGN_PRICE selects the
                // sign price and anything else the last trade price, for both the return and the
                // first row.
                val (perpetualState, isSignPriceBasis) = if (isDemo) {
                    Pair(
                        TradeDataCache.getInstance().getPerpetualStateSnapshot(position.market),
                        UserSession.getDemoPricingBasis() == "SIGN_PRICE"
                    )
                } else {
                    Pair(
                        TradeDataCache.getInstance().getPerpetualState(position.market),
                        UserSession.getPerpetualPricingBasis2() == "SIGN_PRICE"
                    )
                }
                // Without cached state, the profit line, poster, tip and first row stay unset;
                // only the open price row is filled.
                if (perpetualState != null) {
                    val currentPrice = if (isSignPriceBasis) {
                        perpetualState.signPrice
                    } else {
                        perpetualState.last
                    }
                    // The return needs both a price and the market. calcReturnPercent gets the
                    // market type and multiplier along with the position's side, amount,
                    // settlePrice, openVal, leverage and profitReal.
                    if (!StringMaskUtils.isNullOrEmpty(currentPrice) && market != null) {
                        val netProfit = PerpetualMarketUtils.calcReturnPercent(
                            market.type, position.side, position.amount,
                            market.multiplier, position.settlePrice, position.openVal,
                            currentPrice, position.leverage, position.profitReal
                        )
                        // The positive poster is set first and replaced only for a negative
                        // return, so a zero return keeps it.
                        binding.ivPost.setImageResource(
                            if (LanguageUtils.isRightToLeft()) R.drawable.img_bg_share_pop_window_perpetual_rtl
                            else R.drawable.img_bg_share_pop_window_perpetual
                        )
                        if (DecimalUtils.signum(netProfit) > 0) {
                            binding.tvProfitAndLoss.setTextColor(requireContext().getColor(R.color.color_positive))
                            binding.tvProfitAndLoss.text = getString(R.string.percent_positive_value_pattern, netProfit)
                        } else if (DecimalUtils.signum(netProfit) == 0) {
                            binding.tvProfitAndLoss.setTextColor(requireContext().getColor(R.color.color_text_primary_day))
                            binding.tvProfitAndLoss.text = getString(R.string.percent_with_placeholder, netProfit)
                        } else {
                            binding.tvProfitAndLoss.setTextColor(requireContext().getColor(R.color.color_negative))
                            binding.tvProfitAndLoss.text = getString(R.string.percent_with_placeholder, netProfit)
                            binding.ivPost.setImageResource(
                                if (LanguageUtils.isRightToLeft()) R.drawable.img_bg_share_pop_perpetual_negative_rtl
                                else R.drawable.img_bg_share_pop_perpetual_negative
                            )
                        }
                        // The tip section is chosen by the same return value.
                        binding.tvContent.text = pickRandomTip(netProfit)
                    }
                    binding.tvFirstLabel.text = if (isSignPriceBasis) {
                        getString(
                            R.string.brackets_change_with_placeholder,
                            getString(R.string.perpetual_share_last_price),
                            getString(R.string.sign_price_simplify)
                        )
                    } else {
                        getString(
                            R.string.brackets_change_with_placeholder,
                            getString(R.string.perpetual_share_last_price),
                            getString(R.string.market_info_deal)
                        )
                    }
                    // Shows the price of the chosen basis, scaled to the market's money precision.
                    binding.tvFirstValue.text = DecimalUtils.toSubscriptDecimal(
                        DecimalUtils.toPlainScaled(
                            if (isSignPriceBasis) {
                                perpetualState.signPrice
                            } else {
                                perpetualState.last
                            },
                            moneyPrecision
                        )
                    )
                }
                // Set even without price state, using the same precision as the first row.
                binding.tvSecondValue.text = DecimalUtils.toSubscriptDecimal(
                    DecimalUtils.toPlainScaled(position.openPrice, moneyPrecision)
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindPerpetualHistory() {
        binding!!.let { binding ->
            perpetualHistoryPosition?.let { position ->
                bindSideAndLeverage(position.side, "")
                // Demo status comes from the transactionType argument, not from the record.
                val isDemo = transactionType == TRANSACTION_TYPE_DEMO
                if (isDemo) {
                    binding.tvTag.text = getString(R.string.demo_trading)
                    binding.tvTag.visibility = View.VISIBLE
                } else {
                    binding.tvTag.visibility = View.GONE
                }
                val market = if (isDemo) {
                    PerpetualMarketUtils.demoMarketByName(position.market)
                } else {
                    PerpetualMarketUtils.onlineMarketByName(position.market)
                }
                market?.let { bindMarketLabel(it, position.market) }
                // The return percent comes from the record through getProfitRatePercent. Its sign
                // picks the colour, the poster and the tip section.
                val orientedProfit = getProfitRatePercent(position)
                if (DecimalUtils.signum(orientedProfit) > 0) {
                    binding.tvProfitAndLoss.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_positive))
                    binding.tvProfitAndLoss.text = getString(R.string.percent_positive_value_pattern, orientedProfit)
                } else if (DecimalUtils.signum(orientedProfit) == 0) {
                    binding.tvProfitAndLoss.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary_day))
                    binding.tvProfitAndLoss.text = getString(R.string.percent_with_placeholder, orientedProfit)
                } else {
                    binding.tvProfitAndLoss.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_negative))
                    binding.tvProfitAndLoss.text = getString(R.string.percent_with_placeholder, orientedProfit)
                }

                // Zero counts as non-negative and gets the positive poster, the same as in
                // bindPerpetualPosition.
                val isRtl = LanguageUtils.isRightToLeft()
                val imageResId = when {
                    isNonNegative(orientedProfit) && isRtl -> R.drawable.img_bg_share_pop_window_perpetual_rtl
                    isNonNegative(orientedProfit) -> R.drawable.img_bg_share_pop_window_perpetual
                    isRtl -> R.drawable.img_bg_share_pop_perpetual_negative_rtl
                    else -> R.drawable.img_bg_share_pop_perpetual_negative
                }
                binding.ivPost.setImageResource(imageResId)

                binding.tvContent.text = pickRandomTip(orientedProfit)
                binding.tvFirstLabel.text = getString(R.string.perpetual_enter_price)
                // Entry and exit prices are shown as stored, with spaces removed and no rescaling.
                binding.tvFirstValue.text = position.firstPrice.stripSpaces()
                binding.tvSecondLabel.text = getString(R.string.perpetual_exit_price)
                binding.tvSecondValue.text = position.latestPrice.stripSpaces()
            }
        }
    }

    /**
     * Leverage text is set only when the value is positive; otherwise the badge is hidden. It is
     * never shown again here, so this relies on applyLayoutForType having made it visible. The
     * badge's text and tint follow the side colour.
     */
    private fun bindSideAndLeverage(side: Int, leverage: String?) {
        binding!!.let { binding ->
            if (DecimalUtils.signum(leverage) > 0) {
                binding.tvLever.text = getString(R.string.perpetual_margin_leverage, leverage)
            } else {
                binding.tvLever.visibility = View.GONE
            }
            when (side) {
                SIDE_SELL -> {
                    binding.tvSide.text = getString(R.string.sell_short)
                    binding.tvSide.setTextColor(requireContext().getColor(R.color.color_negative))
                    binding.tvLever.setTextColor(requireContext().getColor(R.color.color_negative))
                    binding.tvLever.setBackgroundTintList(
                        ContextCompat.getColorStateList(requireContext(), R.color.color_negative)
                    )
                }
                SIDE_BUY -> {
                    binding.tvSide.text = getString(R.string.buy_long)
                    binding.tvSide.setTextColor(requireContext().getColor(R.color.color_positive))
                    binding.tvLever.setTextColor(requireContext().getColor(R.color.color_positive))
                    binding.tvLever.setBackgroundTintList(
                        ContextCompat.getColorStateList(requireContext(), R.color.color_positive)
                    )
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindPerpetualGrid() {
        binding!!.let { binding ->
            strategyGridShareData?.let { data ->
                val (money, precision) = PerpetualMarketUtils.onlineMarketByName(data.market)?.let { market ->
                    val asset = if (market.isStockContract()) market.money else market.stock
                    Pair(asset, PerpetualAssetsManager.getPrecision(asset))
                } ?: Pair("", DEFAULT_PRECISION)
                binding.tvContractDirection.text = getString(R.string.space_middle, getString(R.string.perpetual_strategy_grid), data.market)
                // LONG and SHORT use the positive and negative colours; any other direction is
                // shown as neutral in white.
                when (data.direction) {
                    StrategyGridDirection.LONG -> {
                        binding.tvSide.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_positive))
                        binding.tvSide.text = getString(R.string.buy_long)
                        binding.tvLever.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_positive))
                        binding.tvLever.text = getString(R.string.perpetual_margin_leverage, data.leverage)
                        binding.tvLever.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_positive))
                    }
                    StrategyGridDirection.SHORT -> {
                        binding.tvSide.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_negative))
                        binding.tvSide.text = getString(R.string.sell_short)
                        binding.tvLever.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_negative))
                        binding.tvLever.text = getString(R.string.perpetual_margin_leverage, data.leverage)
                        binding.tvLever.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_negative))
                    }
                    else -> {
                        binding.tvSide.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_white_primary))
                        binding.tvSide.text = getString(R.string.perpetual_strategy_grid_side_neutral)
                        binding.tvLever.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_white_primary))
                        binding.tvLever.text = getString(R.string.perpetual_margin_leverage, data.leverage)
                        binding.tvLever.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_text_white_primary))
                    }
                }
                // Total profit is an absolute amount rounded down to the asset precision, with a
                // plus sign only when positive. tvUnit shows the asset name in the same colour.
                binding.tvProfitAndLoss.setTextColor(data.totalProfit.getValueColor(requireContext(), R.color.color_positive))
                binding.tvUnit.setTextColor(data.totalProfit.getValueColor(requireContext(), R.color.color_positive))
                binding.tvProfitAndLoss.text = if (isPositive(data.totalProfit)) {
                    "+${stripTrailingZeros(roundDown(data.totalProfit, precision))}"
                } else {
                    stripTrailingZeros(roundDown(data.totalProfit, precision))
                }
                binding.tvUnit.text = money
                // The rate arrives as a fraction: 0.12345 becomes 12.345, then 12.34 after
                // rounding down to 2 places.
                val tvContentText = stripTrailingZeros(roundDown(multiply3(data.totalProfitRate, "100"), 2))
                binding.tvContent.setTextColor(tvContentText.getValueColor(requireContext(), R.color.color_positive))
                binding.tvContent.text = if (isPositive(tvContentText)) {
                    getString(R.string.positive_percent_with_placeholder, tvContentText).forceLtr()
                } else {
                    getString(R.string.percent_with_placeholder, tvContentText).forceLtr()
                }
                binding.tvFirstLabel.text = getString(R.string.running_status)
                // Every status other than RUNNING is labelled terminated, and the value colour is
                // positive either way.
                binding.tvFirstValue.text = if (data.status == StrategyGridStatus.RUNNING) {
                    getString(R.string.running)
                } else {
                    getString(R.string.already_terminated)
                }
                binding.tvFirstValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_positive))
                binding.tvSecondLabel.text = getString(R.string.running_time)
                // Seconds scaled to milliseconds, as for the spot grid; statuses other than
                // TERMINATED and RUNNING give zero.
                val runTime = when (data.status) {
                    StrategyGridStatus.TERMINATED -> {
                        (data.terminatedAt - data.startedAt) * 1000
                    }
                    StrategyGridStatus.RUNNING -> {
                        System.currentTimeMillis() - data.startedAt * 1000
                    }
                    else -> 0L
                }
                val (days, hours, minutes) = TimeUtils.splitDuration(runTime)
                binding.tvSecondValue.text = getString(
                    R.string.time_day_hour_minute_with_placeholder,
                    days.toString(),
                    hours.toString(),
                    minutes.toString()
                )

                val isRtl = LanguageUtils.isRightToLeft()
                // The poster follows the sign of the rate, not of the absolute profit.
                val imageResId = when {
                    isNonNegative(tvContentText) && isRtl -> R.drawable.img_bg_share_pop_window_perpetual_rtl
                    isNonNegative(tvContentText) -> R.drawable.img_bg_share_pop_window_perpetual
                    isRtl -> R.drawable.img_bg_share_pop_perpetual_negative_rtl
                    else -> R.drawable.img_bg_share_pop_perpetual_negative
                }
                binding.ivPost.setImageResource(imageResId)
                // Only this share type changes the share button's text.
                binding.btnShareNow.text = getString(R.string.share)
            }
        }
    }

    /**
     * Writes the contract kind and market name into tvContractDirection for forward and inverse
     * markets. Any other type, or a null market, leaves the text from the layout.
     */
    private fun bindMarketLabel(
        market: PerpetualMarketInfo?,
        marketName: String?
    ) {
        binding!!.let { binding ->
            when {
                market?.type == PERPETUAL_TYPE_FORWARD -> {
                    binding.tvContractDirection.text = getString(
                        R.string.space_middle,
                        getString(R.string.perpetual_forward),
                        marketName
                    )
                }
                market?.type == PERPETUAL_TYPE_INVERSE -> {
                    binding.tvContractDirection.text = getString(
                        R.string.space_middle,
                        getString(R.string.perpetual_inverse),
                        marketName
                    )
                }
            }
        }
    }
}
