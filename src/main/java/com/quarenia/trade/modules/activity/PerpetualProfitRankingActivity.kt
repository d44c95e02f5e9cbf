package com.quarenia.trade.modules.activity

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityPerpetualProfitRankingBinding
import com.quarenia.trade.databinding.ItemPerpetualProfitRankingBinding
import com.quarenia.trade.model.activity.PerpetualProfitRankingAnonymous
import com.quarenia.trade.model.activity.PerpetualProfitRankingBean
import com.quarenia.trade.modules.activity.dialog.ProfitRankingShareDialog
import com.quarenia.trade.modules.activity.dialog.TimeFilterDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setMarginStart
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.android.material.appbar.AppBarLayout

/**
 * Shows the perpetual profit ranking list for the chosen period, with pull-to-refresh, a period
 * filter and, when demo trading is enabled, an option to hide the user's name and a share action.
 */
class PerpetualProfitRankingActivity : BaseViewBindingActivity<ActivityPerpetualProfitRankingBinding>() {

    /**
     * Period key sent with every ranking request; it starts as "month" and only the
     * TimeFilterDialog callback replaces it.
     */
    private var period = "month"
    /**
     * Assigned in initViews; the ranking callbacks and the share click read it, so they must not
     * run before initViews.
     */
    private lateinit var adapter: MutableDataList<PerpetualProfitRankingBean>

    override fun getTitleRes(): Int {
        return R.string.perpetual_profit_ranking
    }

    /**
     * With demo trading enabled, slot one holds the share icon and the filter moves to slot two;
     * otherwise slot one holds the filter.
     */
    override fun getRightOneIconRes(): Int {
        return if (UserSession.isDemoTradingEnabled()) {
            R.drawable.ic_uniform_stroke_share_s24
        } else {
            R.drawable.ic_uniform_stroke_filter_s24
        }
    }

    override fun getRightTwoIconRes(): Int {
        return if (UserSession.isDemoTradingEnabled()) {
            R.drawable.ic_uniform_stroke_filter_s24
        } else {
            // Slot two gets no drawable id outside demo trading, so only onIvRightOneClick has
            // work to do there.
            0
        }
    }

    override fun initViews() {
        super.initViews()

        // The lambda argument is the parent passed to inflate, with attach set to false. The
        // comparator treats two entries as equal only when username, rank and real profit all
        // match.
        adapter = RecyclerViewBuilder(binding.rvRankingList) { ItemViewBinding ->
            RankViewHolder(
                ItemPerpetualProfitRankingBinding.inflate(
                    LayoutInflater.from(this@PerpetualProfitRankingActivity),
                    ItemViewBinding,
                    false
                )
            )
        }.setItemsComparator { t1, t2 ->
            t1.username == t2.username
                    && t1.rank == t2.rank
                    && t1.profitRealUsd == t2.profitRealUsd
        }.build()

        binding.apply {
            tvProfitAmount.text =
                getString(R.string.profit_amount_with_unit, "USD")
            // A pull re-requests the current period; fetchRanking's onFinish turns the spinner off
            // on both success and failure.
            srlRefreshLayout.setOnRefreshListener {
                srlRefreshLayout.isRefreshing = true
                fetchRanking()
            }
            // Refresh is allowed only while the app bar is fully expanded (offset 0), so pulling
            // down inside a collapsed header scrolls it instead of refreshing.
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                srlRefreshLayout.isEnabled = verticalOffset == 0
            })
            cbHideMyUserName.isVisible = UserSession.isDemoTradingEnabled()
            // The click sends a request and does not decide the final state; the server's
            // anonymous flag is written back to the checkbox on success.
            cbHideMyUserName.setOnSafeClick {
                updateAnonymous()
            }
            // Redraws the icon on every checked change, whether it comes from the user or from a
            // server response.
            cbHideMyUserName.setOnCheckedChangeListener { buttonView, isChecked ->
                updateAnonymousIcon()
            }
            updateAnonymousIcon()
        }
    }

    /**
     * Copies the server's anonymous flag into the checkbox, then reloads the ranking so rows
     * reflect the current name setting. On failure only a toast is shown.
     */
    private fun fetchAnonymousStatus() {
        HttpRequestUtils.subscribeUntilDestroy(
            this, HttpRequestUtils.getApiService().fetchPerpetualProfitRealRankAnonymous(),
            object : CommonObserver<HttpResult<PerpetualProfitRankingAnonymous>>() {
                override fun onSuccess(t: HttpResult<PerpetualProfitRankingAnonymous>?) {
                    t?.data?.let {
                        binding.cbHideMyUserName.isChecked = it.anonymous
                    }
                    fetchRanking()
                }

                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }
            }
        )
    }

    private fun fetchRanking() {
        HttpRequestUtils.subscribeUntilDestroy(
            this, HttpRequestUtils.getApiService().fetchPerpetualProfitRealRank(period),
            object : CommonObserver<HttpResult<List<PerpetualProfitRankingBean>>>() {
                override fun onSuccess(t: HttpResult<List<PerpetualProfitRankingBean>>?) {
                    // A response without data is shown as an empty list.
                    val ranking = t?.data ?: emptyList()
                    adapter.setDataList(ranking)
                }

                override fun onFailure(error: ResponseError?) {
                    // The list is cleared on failure, so ranking data from an earlier period is
                    // not left on screen.
                    adapter.setDataList(emptyList())
                    ToastUtils2.showDefault(error?.message)
                }

                // Every path that calls showProgress before fetchRanking depends on this callback
                // to dismiss the progress indicator.
                override fun onFinish() {
                    super.onFinish()
                    binding.srlRefreshLayout.isRefreshing = false
                    dismissProgress()
                }
            }
        )
    }

    /**
     * The request carries no value, so the resulting state comes only from the response. On
     * success the progress indicator stays up until fetchRanking finishes. On failure it is
     * dismissed here, because no ranking request follows.
     */
    private fun updateAnonymous() {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            this, HttpRequestUtils.getApiService().setPerpetualProfitRealRankAnonymous(),
            object : CommonObserver<HttpResult<PerpetualProfitRankingAnonymous>>() {
                override fun onSuccess(t: HttpResult<PerpetualProfitRankingAnonymous>?) {
                    t?.data?.let {
                        binding.cbHideMyUserName.isChecked = it.anonymous
                    }
                    fetchRanking()
                }

                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                    dismissProgress()
                }
            }
        )
    }

    private fun updateAnonymousIcon() {
        val isChecked = binding.cbHideMyUserName.isChecked
        // The relative variant uses the drawable's own bounds, so setBounds below is required. The
        // 16dp square sits only in the start position.
        binding.cbHideMyUserName.setCompoundDrawablesRelative(
            ContextCompat.getDrawable(
                this,
                if (isChecked) R.drawable.ic_uniform_fill_multi_ticked_s24 else R.drawable.ic_uniform_stroke_rectangle_s24
            )?.apply {
                // Checked draws the filled ticked icon in the primary color; unchecked draws the
                // outlined rectangle in the tertiary text color.
                setTint(
                    if (isChecked) getColor(R.color.color_primary) else getColor(R.color.color_text_tertiary)
                )
                setBounds(0, 0, DensityUtils.dp2px(16f), DensityUtils.dp2px(16f))
            }, null, null, null
        )
    }

    private fun showPeriodDialog() {
        // Receives the current period; choosing a period stores it and reloads with a progress
        // indicator.
        TimeFilterDialog(this, period) {
            period = it
            showProgress()
            fetchRanking()
        }.show()
    }

    override fun onIvRightOneClick() {
        super.onIvRightOneClick()

        if (UserSession.isDemoTradingEnabled()) {
            // Builds the share list from the top three entries, plus the user's own entry when it
            // ranks lower. For example, with ten rows and the marked row at index 5, it sends
            // indices 0, 1, 2 and 5. If no row is marked, indexOfFirst returns -1 and nothing is
            // added.
            val firstFewList = adapter.getDataList()
            val myRank = firstFewList.indexOfFirst { it.isMark }
            val firstThreeList =
                (if (firstFewList.size > 3) firstFewList.take(3) else firstFewList) as ArrayList
            // myRank can be 3 or more only when the list has more than three entries, so the add
            // always works on the copy returned by take(3).
            if (myRank >= 3) {
                firstThreeList.add(firstFewList[myRank])
            }
            ProfitRankingShareDialog.show(supportFragmentManager, firstThreeList)
            return
        }

        showPeriodDialog()
    }

    override fun onIvRightTwoClick() {
        showPeriodDialog()
    }

    /**
     * Starts the first ranking load. In demo trading, fetchAnonymousStatus also loads the ranking
     * again after it sets the checkbox.
     */
    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()

        showProgress()
        fetchRanking()

        if (UserSession.isDemoTradingEnabled()) {
            fetchAnonymousStatus()
        }
    }

    /**
     * Inner class so bind can read the activity's colors and resources.
     */
    private inner class RankViewHolder(private val binding: ItemPerpetualProfitRankingBinding) :
        BindingViewHolder<PerpetualProfitRankingBean>(binding.root) {
        override fun bind(item: PerpetualProfitRankingBean) {
            binding.apply {
                // The holder is recycled, so each branch sets both the text color and the
                // background, and no styling from a previous row is left behind.
                when (item.rank) {
                    1 -> {
                        rankView.setBackgroundResource(R.drawable.bg_perpetual_profit_rank_first)
                        rankView.setTextColor(this@PerpetualProfitRankingActivity.getColor(R.color.perpetual_profit_rank_top_first_color))
                    }

                    2 -> {
                        rankView.setTextColor(this@PerpetualProfitRankingActivity.getColor(R.color.perpetual_profit_rank_top_second_color))
                        rankView.setBackgroundResource(R.drawable.bg_perpetual_profit_rank_second)
                    }

                    3 -> {
                        rankView.setTextColor(this@PerpetualProfitRankingActivity.getColor(R.color.perpetual_profit_rank_top_third_color))
                        rankView.setBackgroundResource(R.drawable.bg_perpetual_profit_rank_third)
                    }

                    else -> {
                        rankView.setTextColor(this@PerpetualProfitRankingActivity.getColor(R.color.color_text_primary))
                        rankView.setBackgroundResource(R.drawable.shape_round_solid_r2)
                    }
                }
                // The top three get a 16dp-wide badge with an 18dp start margin; other ranks get a
                // 20dp width with a 16dp margin.
                val (paddingWidth, marginStart) = if (item.rank <= 3) {
                    16.pxFromDpInt to 18.pxFromDpInt
                } else {
                    20.pxFromDpInt to 16.pxFromDpInt
                }
                rankView.layoutParams =
                    (rankView.layoutParams as FrameLayout.LayoutParams).apply {
                        width = paddingWidth
                    }
                rankView.setMarginStart(marginStart)
                // Only ranks above 3 are tinted. Null clears a tint left by a recycled row, so the
                // top-three backgrounds keep their own colors.
                rankView.backgroundTintList = if (item.rank > 3) {
                    ContextCompat.getColorStateList(
                        this@PerpetualProfitRankingActivity,
                        R.color.color_bg_tertiary
                    )
                } else {
                    null
                }
                rankView.text = item.rank.toString()
                usernameView.text = item.username
                profitView.text =
                    DecimalUtils.formatGrouped(item.profitRealUsd.roundDown(2), 2)
                // The current user's row is highlighted, and every other row is set transparent
                // explicitly so a recycled highlighted view does not keep its color.
                this.root.setBackgroundColor(
                    if (item.isMark) {
                        this@PerpetualProfitRankingActivity.getColor(R.color.perpetual_profit_rank_current_user_bg)
                    } else {
                        this@PerpetualProfitRankingActivity.getColor(R.color.color_transparent)
                    }
                )
            }
        }
    }

}
