/*
 * Shows the detail screen for one box, either one the user received or one the user sent, chosen
 * by the intent extras that the two launcher functions set. onIntentReceived copies the id into
 * the view model and keeps the type, the receive flag and the optional amount. initViews builds a
 * header card and a paged list. applyTitleAndIcons starts the first load, and every result posted
 * to viewModel.detail goes through onReceivedListLoaded. That method rebinds the header on page 1
 * and feeds items to the list. The header layout branches first on receive or send, then, for sent
 * boxes, on the box status.
 */
package com.quarenia.trade.modules.cbox

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.listview.EmptyHeaderItemDelegate
import com.quarenia.trade.base.component.listview.EmptyListItem
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter
import com.quarenia.trade.base.component.listview.ListViewBuilder
import com.quarenia.trade.base.component.listview.ListViewCallbackAdapter
import com.quarenia.trade.base.component.listview.ListViewWrapper
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper
import com.quarenia.trade.databinding.ActivityCBoxDetailBinding
import com.quarenia.trade.databinding.LayoutCBoxDetailHeaderBinding
import com.quarenia.trade.model.cbox.CBoxDetailBean
import com.quarenia.trade.model.cbox.CBoxSendResultBean
import com.quarenia.trade.modules.assets.assethistory.AssetHistoryActivity
import com.quarenia.trade.modules.cbox.binder.CBoxDetailItemBinder
import com.quarenia.trade.modules.cbox.viewmodel.CBoxDetailViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CollectionUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import java.lang.ref.WeakReference

class CBoxDetailActivity : BaseViewBindingActivity<ActivityCBoxDetailBinding>() {

    companion object Launcher {
        /**
         * The amount extra is written only when non-null. onIntentReceived then leaves amount
         * null, and bindHeader uses that null to show the "received too late" state instead of the
         * received amount.
         */
        fun startReceive(context: Context, id: String, hasReceive: Boolean, amount: String?) {
            val intent = Intent(context, CBoxDetailActivity::class.java)
            intent.putExtra("c_box_id", id)
            intent.putExtra("c_box_type", "c_box_receive")
            intent.putExtra("c_box_has_receive", hasReceive)
            amount?.let {
                intent.putExtra("c_box_amount", it)
            }
            context.startActivity(intent)
        }

        /**
         * Omits the receive flag and amount, so a send launch keeps hasReceive false and amount
         * null.
         */
        fun startSend(context: Context, id: String) {
            val intent = Intent(context, CBoxDetailActivity::class.java)
            intent.putExtra("c_box_id", id)
            intent.putExtra("c_box_type", "c_box_send")
            context.startActivity(intent)
        }
    }

    /**
     * Link span that opens asset history when tapped. It holds the context through a WeakReference
     * so the span, once attached to a TextView, does not strongly reference the activity; if the
     * reference has been cleared, a tap does nothing.
     */
    private class AssetHistorySpan(context: Context) : ClickableSpan() {
        private val mContextRef: WeakReference<Context> = WeakReference(context)
        override fun onClick(widget: View) {
            mContextRef.get()?.let {
                // Passes the same argument as the "go detail" button in the expired branch of
                // bindHeader.
                AssetHistoryActivity.start(it, 1)
            }
        }

        /**
         * Draws the span in the paint's link color with no underline, so it looks like colored
         * text rather than a default link.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }

    private lateinit var headerBinding: LayoutCBoxDetailHeaderBinding
    private lateinit var adapter: ListMultiHolderAdapter<ListMultiHolderAdapter.IListItem>
    private lateinit var pagingHelper: ListViewWrapper<ListMultiHolderAdapter.IListItem>
    /**
     * Starts as the receive type and is replaced from the intent; getTitleRes and bindHeader both
     * branch on it.
     */
    private var type = "c_box_receive"
    private var amount: String? = null

    private var hasReceive = false

    private val viewModel by viewModels<CBoxDetailViewModel>()

    override fun getTitleRes(): Int {
        return (
            if (type == "c_box_receive") {
                R.string.c_box_detail_title
            } else {
                R.string.c_box_detail_record
            }
        )
    }

    override fun onIntentReceived(intent: Intent?) {
        intent?.let {
            viewModel.boxCode = it.extras?.getString("c_box_id").toString()
            // Bundle.getString with a default returns "c_box_receive" when the extra is absent, so
            // a launch without a type behaves as a receive.
            type = it.extras?.getString("c_box_type", "c_box_receive").toString()
            hasReceive = it.extras?.getBoolean("c_box_has_receive", false) ?: false
            if (type == "c_box_receive") {
                // The amount is read only for receive launches, so a send launch keeps it null
                // even if the extra were present.
                amount = it.extras?.getString("c_box_amount", null)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        val binding = binding
        headerBinding = LayoutCBoxDetailHeaderBinding.inflate(layoutInflater)
        // 卡片高宽比为224:343
        var width = DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(32f)
        // Width is the screen width minus 32dp of margin, capped at 448dp so the card stops
        // growing on wide screens.
        if (width > DensityUtils.dp2px(448f)) {
            width = DensityUtils.dp2px(448f)
        }
        headerBinding.crContent.layoutParams.width = width
        // Height follows the 224:343 ratio. For example, a 1080px screen at density 3 gives width
        // 1080 - 96 = 984, which is under the cap of 1344, and height (984 * 224.0 / 343).toInt()
        // = 642.
        headerBinding.crContent.layoutParams.height = (width * 224.0 / 343).toInt()
        val list = binding.list
        // The header is a list header view, so it scrolls with the received items rather than
        // staying fixed above them.
        list.addHeaderView(headerBinding.root)
        // Registers two item delegates under the keys 0 and 9, one for received entries and one
        // for the empty-header placeholder.
        adapter =
            ListMultiHolderAdapter<ListMultiHolderAdapter.IListItem>(this).registerDelegate(
                0, CBoxDetailItemBinder()
            )
                .registerDelegate(
                    9,
                    EmptyHeaderItemDelegate()
                )
        // pagingCallback is a property initializer, so it already holds its object when the
        // activity is constructed and is non-null by the time initViews runs. Pull-to-refresh and
        // retry both go through it.
        pagingHelper = ListViewBuilder<ListMultiHolderAdapter.IListItem>(list)
            .setPullRefreshView(SwipeRefreshWrapper(binding.refreshLayout))
            .setListener(pagingCallback)
            .setAdapter(adapter)
            .build()

        // The toast appears only when the launcher was told the box was already received.
        if (hasReceive) {
            ToastUtils2.showDefault(getString(R.string.user_has_received))
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        // Every emission of the detail LiveData is handled as one loaded page, including
        // refreshes.
        viewModel.detail.observe(this, { data -> onReceivedListLoaded(data) })
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        // Starts the first load with the same true argument that pull-to-refresh uses.
        viewModel.loadDetail(this, true)
    }

    /**
     * On page 1 the header is rebound, and an empty item list is replaced by a single
     * EmptyListItem before returning, so no paging flag is computed. Otherwise the page replaces
     * the list when it is page 1 and appends when it is later. More pages are expected while page
     * * 10 < total: with a total of 25, page 2 gives 20 < 25, so more remain, and page 3 gives 30
     * < 25, so loading stops.
     */
    private fun onReceivedListLoaded(data: CBoxDetailBean) {
        if (viewModel.page == 1) {
            bindHeader(data)
            if (CollectionUtils.isEmpty(data.receivedInfo.items)) {
                val list = ArrayList<ListMultiHolderAdapter.IListItem>()
                list.add(EmptyListItem())
                pagingHelper.setData(list)
                return
            }
        }
        pagingHelper.updateData(
            viewModel.page == 1,
            data.receivedInfo.items,
            viewModel.page * 10 < data.receivedInfo.total
        )
    }

    private fun bindHeader(detail: CBoxDetailBean) {
        // Returns without change for later pages, so the header always reflects the first page's
        // response.
        if (viewModel.page != 1) {
            return
        }
        headerBinding.let {
            it.tvAccount.text = getString(R.string.c_box_detail_account, detail.cBoxInfo.email)
            it.tvCoin.text =
                getString(R.string.space_middle, detail.cBoxInfo.coinType, getString(R.string.c_box))
            it.tvGreeting.text = detail.cBoxInfo.greeting
            // Hides the three views used only by the send layout.
            if (type == "c_box_receive") {
                it.tvReceivedTotal.visibility = View.GONE
                it.tvSendStatus.visibility = View.GONE
                it.tvExpiredTime.visibility = View.GONE
                // A non-null amount means the user received a share: shows the amount with the
                // coin type and a tappable asset-history hint.
                if (amount != null) {
                    it.tvReceiveStatus.text = getString(R.string.c_box_detail_received)
                    it.tvAmount.text =
                        getString(R.string.space_middle, amount, detail.cBoxInfo.coinType)
                    it.tvAmount.visibility = View.VISIBLE
                    it.tvFinish.visibility = View.GONE
                    // 设置文字点击跳转资产记录页面的功能
                    val tip = getString(R.string.redpacket_record_detail_receive_tip) + ","
                    val mSRedPacket = getString(R.string.go_detail)
                    val sb = SpannableString(tip + mSRedPacket)
                    sb.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_text_tertiary_day)),
                        0,
                        tip.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    sb.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_bamboo_500)),
                        tip.length,
                        sb.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    sb.setSpan(
                        AssetHistorySpan(this),
                        tip.length,
                        sb.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    it.tvJump.text = sb
                    // LinkMovementMethod is needed for the ClickableSpan to receive taps. The
                    // transparent highlight removes the colored background shown while the link is
                    // pressed.
                    it.tvJump.movementMethod = LinkMovementMethod.getInstance()
                    it.tvJump.highlightColor = ContextCompat.getColor(this, R.color.color_transparent)
                } else {
                    // Without an amount, the header shows the late message and a finish view. The
                    // jump text invites sending a box, and tapping it opens CBoxActivity and
                    // closes this screen.
                    it.tvReceiveStatus.text = getString(R.string.c_box_detail_receive_late)
                    it.tvAmount.visibility = View.GONE
                    it.tvFinish.visibility = View.VISIBLE
                    it.tvJump.text = getString(R.string.c_box_detail_send_friend)
                    it.tvJump.setOnSafeClick {
                        CBoxActivity.open(this)
                        finish()
                    }
                }
            } else {
                // 发送记录详情的头部样式
                it.tvAccount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                it.tvCoin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                it.tvCoin.typeface = Typeface.DEFAULT
                it.tvGreeting.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                it.tvGreeting.typeface = Typeface.DEFAULT_BOLD

                // Shows the received total and hides the three views used only by the receive
                // layout.
                it.tvReceivedTotal.visibility = View.VISIBLE
                it.tvReceiveStatus.visibility = View.GONE
                it.tvAmount.visibility = View.GONE
                it.tvFinish.visibility = View.GONE
                // Handles three status strings. Any other status leaves tvSendStatus, tvJump and
                // tvExpiredTime as the layout defines them.
                when (detail.cBoxInfo.status) {
                    "finish" -> { // 已领完
                        it.tvSendStatus.visibility = View.VISIBLE
                        it.tvSendStatus.text = getString(R.string.red_packet_status_finish)
                        it.tvJump.visibility = View.GONE
                        it.tvExpiredTime.visibility = View.GONE
                    }

                    "expired" -> { // 已过期
                        it.tvSendStatus.visibility = View.VISIBLE
                        // An empty returnAmount shows the plain expired text. Otherwise the amount
                        // and coin type are concatenated with no space between them, for example
                        // "5" and "BTC" becomes "5BTC".
                        it.tvSendStatus.text = if (detail.cBoxInfo.returnAmount.isEmpty()) {
                            getString(R.string.refer_status_expired)
                        } else {
                            getString(
                                R.string.c_box_detail_expired_return_amount,
                                detail.cBoxInfo.returnAmount + detail.cBoxInfo.coinType
                            )
                        }
                        it.tvJump.text = getString(R.string.go_detail)
                        it.tvJump.setOnSafeClick {
                            AssetHistoryActivity.start(
                                this,
                                1
                            )
                        }

                        it.tvExpiredTime.visibility = View.GONE
                    }

                    "pass" -> {
                        it.tvSendStatus.visibility = View.GONE
                        it.tvJump.text = getString(R.string.c_box_detail_share_again)
                        it.tvJump.setOnSafeClick {
                            // Rebuilds the send result from the loaded detail so the share screen
                            // can be opened again. The last argument is the id this screen was
                            // launched with.
                            val sendResult = CBoxSendResultBean(
                                detail.cBoxInfo.email,
                                detail.cBoxInfo.totalAmount,
                                detail.cBoxInfo.coinType,
                                detail.cBoxInfo.theme,
                                detail.cBoxInfo.themeStyle,
                                detail.cBoxInfo.greeting,
                                detail.cBoxInfo.code,
                                viewModel.boxCode
                            )
                            CBoxShareActivity.start(this, sendResult)
                        }

                        // The expiry time is shown only for the "pass" status, formatted with
                        // TimeUtils.formatSeconds in the given pattern.
                        it.tvExpiredTime.text = getString(
                            R.string.will_expired_time,
                            TimeUtils.formatSeconds(
                                detail.cBoxInfo.expiredTime,
                                "yyyy-MM-dd HH:mm:ss"
                            )
                        )
                        it.tvExpiredTime.visibility = View.VISIBLE
                    }
                }
            }
            // Set for both types: the number of received entries (receivedInfo.total) out of the
            // box's count.
            it.tvReceivedProgress.text = getString(
                R.string.c_box_detail_received_progress,
                detail.receivedInfo.total.toString(),
                detail.cBoxInfo.count.toString(),
            )
            // Builds ", " plus the total label plus received/total amounts plus two spaces plus
            // the coin type. Only the send layout makes this view visible.
            it.tvReceivedTotal.text =
                StringBuffer().append(", ").append(getString(R.string.total))
                    .append(
                        getString(
                            R.string.slash_two_params,
                            detail.receivedInfo.totalAmount,
                            detail.cBoxInfo.totalAmount
                        )
                    ).append("  ").append(detail.cBoxInfo.coinType)
        }
    }

    /**
     * Refresh calls loadDetail with true and retry calls it with false. Their results come back
     * through the same detail observer.
     */
    private val pagingCallback: ListViewCallbackAdapter =
        object : ListViewCallbackAdapter() {
            override fun onRefresh() {
                viewModel.loadDetail(this@CBoxDetailActivity, true)
            }

            override fun onRetry() {
                viewModel.loadDetail(this@CBoxDetailActivity, false)
            }
        }
}
