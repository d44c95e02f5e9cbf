/*
 * Screen for editing the floating window's market list: the user reorders rows by dragging, pins a
 * row to the top, or deletes it after confirming, then saves. The list arrives as a Serializable
 * extra and is copied into the activity's `markets`. The drag callback, the adapter and the row
 * buttons all mutate that one list in place and then notify the adapter. Save maps the list, in
 * its current order, to follow-market items and sends it to the server. On success the edited list
 * is returned to the caller under the same "markets" key and the screen finishes. `markets` is
 * lateinit, so onIntentReceived must run before the adapter or the empty view reads it.
 */
package com.quarenia.trade.modules.setting.preference.floatingwindow.editmarket

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityFloatingWindowEditMarketBinding
import com.quarenia.trade.databinding.ItemFloatingWindowCollectMarketsBinding
import com.quarenia.trade.model.floatingwindow.FloatingWindowDisplayMarketInfoItem
import com.quarenia.trade.model.floatingwindow.FloatingWindowSettingBody
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.TextSpanUtils
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.recyclerview.ListDividerDecoration
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setOnSafeClickListener
import com.quarenia.uicommon.utils.toast.ToastUtils2
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections

class EditMarketActivity : BaseViewBindingActivity<ActivityFloatingWindowEditMarketBinding>() {
    /**
     * Working copy that every edit mutates. Its order at save time is the order sent to the server
     * and returned to the caller.
     */
    private lateinit var markets: MutableList<FloatingWindowDisplayMarketInfoItem>
    /**
     * Fixed to "edit", so the edit-mode branch in onBindViewHolder runs on every bind.
     */
    private val pageType: String = "edit"
    private lateinit var adapter: EditMarketAdapter
    /**
     * Created in initViews. Each row's drag handle calls startDrag on it, so initViews must run
     * before rows are touched.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper

    companion object{
        /**
         * The list must be a Serializable implementation such as ArrayList, otherwise the `as
         * Serializable` cast throws.
         */
        fun createIntent(
            context: Context,
            markets: List<FloatingWindowDisplayMarketInfoItem>,
        ): Intent {
            val intent = Intent(context, EditMarketActivity::class.java)
            intent.putExtra("markets", markets as Serializable)
            return intent
        }
    }

    /**
     * Called after adapter setup and after each pin or removal, so the empty label tracks the list
     * size.
     */
    private fun updateEmptyView() {
        binding.tvEmpty.visibility = if (markets.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onIntentReceived(intent: Intent?) {
        // A null intent or a missing extra falls back to an empty list. The result is then copied
        // into a new ArrayList, which the screen owns and which is Serializable for the result
        // intent.
        val list = (intent?.getSerializableExtra("markets") ?: ArrayList<FloatingWindowDisplayMarketInfoItem>())
            as MutableList<FloatingWindowDisplayMarketInfoItem>
        markets = ArrayList()
        markets.addAll(list)
    }

    override fun initViews() {
        super.initViews()

        binding.rvMarketPairs.apply {
            layoutManager = LinearLayoutManager(this@EditMarketActivity, RecyclerView.VERTICAL, false)
            setHasFixedSize(false)
            addItemDecoration(
                ListDividerDecoration.Builder()
                    .setStartInset(16.pxFromDpInt)
                    .setEndInset(16.pxFromDpInt)
                    .build()
            )
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // Rows can only be dragged vertically. The swipe flags are 0, so onSwiped is never called.
        itemTouchHelper = ItemTouchHelper(object :
            ItemTouchHelper.Callback() {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                /*no-op*/
            }

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
            ): Int {
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }

            // A long press anywhere on a row also starts a drag, in addition to touching the drag
            // handle.
            override fun isLongPressDragEnabled(): Boolean {
                return true
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ): Boolean {
                // Shifts the item one step at a time so the other rows keep their relative order.
                // Moving down from 1 to 3 swaps (1,2) then (2,3): [a,b,c,d] becomes [a,c,d,b].
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition

                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        Collections.swap(markets, i, i + 1)
                    }
                } else {
                    // Moving up from 3 to 1 swaps (3,2) then (2,1): [a,b,c,d] becomes [a,d,b,c].
                    for (i in fromPosition downTo toPosition + 1) {
                        Collections.swap(markets, i, i - 1)
                    }
                }
                // After the move, both holders are rebound so the positions stored in their tags
                // and the first-row state of the pin button match their new places.
                adapter.notifyItemMoved(viewHolder.adapterPosition,target.adapterPosition)
                adapter.notifyItemChanged(viewHolder.adapterPosition)
                adapter.notifyItemChanged(target.adapterPosition)
                // Returning true tells ItemTouchHelper the move was applied, so the drag continues
                // from the new position.
                return true
            }
        })
        itemTouchHelper.attachToRecyclerView(binding.rvMarketPairs)
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.ivBack.setOnClickListener { finish() }
        binding.btnSave.setOnSafeClick {
            submitMarketSettings()
        }
    }

    private fun submitMarketSettings() {
        this.setProgressCancelable(false)
        // Only the follow list is filled; the other four fields are null. Each entry's `market`
        // becomes `marketType`, and the list order carries the user's arrangement.
        FloatingWindowSettingBody(
            null,
            null,
            null,
            null,
            markets.map {
                FloatingWindowSettingBody.FollowMarketItem(
                    marketType = it.market,
                    tradeType = it.tradeType,
                )
            }
        ).apply{
            // Inside apply, `this` is the request body. subscribeWithLifecycle ties the request to
            // this activity.
            HttpRequestUtils.getApiService().updateFloatingWindowSetting(
                this
            ).subscribeWithLifecycle(this@EditMarketActivity)
                .subscribe(object : CommonObserver<HttpResult<Void?>?>() {
                    // On failure the screen stays open with the edits kept, and the server message
                    // is shown.
                    override fun onFailure(responseError: ResponseError) {
                        dismissProgress()
                        ToastUtils2.showDefault(responseError.message)
                    }

                    override fun onSuccess(voidHttpResult: HttpResult<Void?>?) {
                        dismissProgress()
                        // A null result only dismisses progress. No toast is shown and the screen
                        // stays open.
                        voidHttpResult?.let{
                            ToastUtils2.showNotice(getString(R.string.save_success))
                            val intent = Intent()
                            // Uses the same "markets" key as createIntent, so the caller reads the
                            // result the same way it built the request.
                            intent.putExtra("markets", this@EditMarketActivity.markets as Serializable)
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }
                })
        }
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        // Set up here rather than in initViews. The adapter reads `markets` live, so the empty
        // view is updated right after it is attached.
        adapter = EditMarketAdapter()
        binding.rvMarketPairs.adapter = adapter
        updateEmptyView()
    }

    /**
     * Inner class, so it reads and mutates the activity's `markets` directly instead of keeping
     * its own copy.
     */
    private inner class EditMarketAdapter : RecyclerView.Adapter<EditMarketAdapter.MarketItemViewHolder>() {
        override fun getItemCount(): Int = markets.size

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(holder: MarketItemViewHolder, position: Int) {
            val market = markets[position]
            val binding = holder.binding
            // item 显示
            binding.run {
                // Spot rows show "sell/buy": the sell asset is bold in the primary color at size
                // 16, and "/buy" is in the tertiary color at size 14. A null asset shows as "".
                // Every other trade type shows the perpetual tag and the raw market name.
                if (market.tradeType == "spot") {
                    perpetualTag.visibility = View.GONE
                    val sellAsset = market.sellAssetType.orEmpty()
                    val buyAsset = market.buyAssetType.orEmpty()
                    val spanStr = TextSpanUtils.buildBoldColorSizeSpan(
                        "$sellAsset", "/$buyAsset",
                        ContextCompat.getColor(this@EditMarketActivity, R.color.color_text_primary),
                        ContextCompat.getColor(this@EditMarketActivity, R.color.color_text_tertiary),
                        16, 14
                    )
                    tvMarketName.text = spanStr
                }else{
                    perpetualTag.visibility = View.VISIBLE
                    tvMarketName.text = market.market
                    // Size, color and bold are set only in this branch. The spot branch styles its
                    // text through the span.
                    tvMarketName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    tvMarketName.setTextColor(ContextCompat.getColor(this@EditMarketActivity, R.color.color_text_primary))
                    tvMarketName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }

                if (pageType == "edit") {
                    binding.normalModeContent.visibility = View.GONE
                    binding.normalModeExtra.visibility= View.GONE

                    binding.btnDelete.visibility = View.VISIBLE    // 删除按钮
                    binding.ivTop.visibility = View.VISIBLE  // 置顶按钮
                    binding.dragHandle.visibility = View.VISIBLE   // 拖拽条
                }
            }
            Logger.logDebug("EditMarketActivity", "onBindViewHolder->pageType= $pageType, position = $position")
            binding.run {
                val iv = ivTop   // 置顶按钮图标
                // The tag stores the bound position, which the click handler reads at click time.
                // Rebinding through the range-change calls keeps it current after rows move.
                iv.tag = position
                // The first row is already at the top, so its pin button is disabled and tinted
                // grey.
                if (position == 0) {
                    iv.isEnabled = false
                    iv.imageTintList = ContextCompat.getColorStateList(this@EditMarketActivity, R.color.color_disable)

                } else {
                    iv.isEnabled = true
                    iv.imageTintList = ContextCompat.getColorStateList(this@EditMarketActivity, R.color.color_text_secondary)
                    // A pin listener is attached only when there is more than one entry.
                    if (markets.size > 1) {
                        iv.setOnSafeClickListener { view ->
                            val targetPosition = view.tag as Int
                            // Ignores clicks whose stored position no longer falls inside the
                            // list.
                            if (targetPosition < 0 || targetPosition >= markets.size) return@setOnSafeClickListener
                            val item = markets[targetPosition]
                            // 删除原位置
                            markets.remove(item)
                            // Removes the item from its old index, inserts it at 0, then rebinds
                            // every row so tags and pin-button states are refreshed. For example,
                            // pinning c at index 2 in [a,b,c] gives [c,a,b].
                            notifyItemRemoved(targetPosition)
                            // 插入到顶部
                            markets.add(0, item)
                            notifyItemInserted(0)
                            notifyItemRangeChanged(0, markets.size)
                            updateEmptyView()
                        }
                    }
                }
            }
            binding.run {
                // 拖拽
                dragHandle.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        // Touching the handle starts a drag immediately, without a long press.
                        // Returning false leaves the event unconsumed.
                        itemTouchHelper.startDrag(holder)
                    }
                    false
                }

                btnDelete.tag = position
                btnDelete.setOnSafeClickListener { view ->
                    val activity = this@EditMarketActivity
                    // A tag that is not an Int ends the click with no action.
                    val targetPosition = view.tag as? Int ?: return@setOnSafeClickListener
                    if (targetPosition < 0 || targetPosition >= markets.size) return@setOnSafeClickListener
                    val targetMarket = markets[targetPosition]
                    // The spot wording names the pair as "sell/buy", while other types name the
                    // market.
                    val message = if (targetMarket.tradeType == "spot") {
                        activity.getString(
                            R.string.sure_to_remove_market,
                            "${targetMarket.sellAssetType}/${targetMarket.buyAssetType}"
                        )
                    } else {
                        activity.getString(R.string.sure_to_remove_perpetual_market, targetMarket.market)
                    }
                    // The row is removed only when the positive button is pressed. Closing the
                    // dialog any other way leaves the list unchanged.
                    CommonCenterDialog.ConfirmDialogBuilder(activity)
                        .setAlertWithIcon(true)
                        .setContentWithHighlight(message)
                        .setPositiveButton(activity.getString(R.string.confirm)) { dialog, _ ->
                            dialog.dismiss()
                            // 执行删除
                            markets.removeAt(targetPosition)
                            // Uses the position captured when delete was clicked. The range change
                            // rebinds the remaining rows so their tags shift down by one.
                            notifyItemRemoved(targetPosition)
                            notifyItemRangeChanged(0, markets.size)
                            ToastUtils2.showNotice(activity.getString(R.string.remove_market_success))
                            updateEmptyView()
                        }
                        .show()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketItemViewHolder{
            val view = LayoutInflater.from(this@EditMarketActivity)
                .inflate(R.layout.item_floating_window_collect_markets, parent, false)
            // Calls the generated static bind(View) through reflection. The receiver is null
            // because the method is static.
            val binding = ItemFloatingWindowCollectMarketsBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, view) as ItemFloatingWindowCollectMarketsBinding
            return MarketItemViewHolder(binding)
        }

        /**
         * Keeps the item binding so onBindViewHolder can reach the row's views.
         */
        private inner class MarketItemViewHolder(val binding: ItemFloatingWindowCollectMarketsBinding)
            : RecyclerView.ViewHolder(binding.root)
    }
}
