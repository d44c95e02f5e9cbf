/*
 * An Android debug screen that stress-tests a paged order list by firing random controller calls
 * from several coroutines at once on lifecycleScope. startStress launches four loops (operations,
 * mixed or posted actions, scrolling, and page probes), and can add a fifth loop that keeps
 * recreating the activity. Whether stress is running and which mode it uses are written into the
 * activity's intent extras, so initViews on the new instance starts it again. hasActiveJob gates
 * starting, and onDestroy decides whether those extras are kept or cleared.
 */
package com.quarenia.trade.modules.setting.devconfig.demo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityNewPageListStressBinding
import com.quarenia.trade.databinding.ItemPerpetualHistoryOrderBinding
import com.quarenia.trade.model.perpetual.PerpetualHistoryOrder
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.NewPage2Loader
import com.quarenia.trade.widget.recyclerview.simple.NewPageListBuilder
import com.quarenia.trade.widget.recyclerview.simple.SimplePageController
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.random.Random

class NewPageListStressActivity : BaseViewBindingActivity<ActivityNewPageListStressBinding>() {

    /**
     * Assigned only in setupPageList, which initViews runs before bindClickListeners, so every
     * listener and loop sees it initialised.
     */
    private lateinit var pageController: SimplePageController<PerpetualHistoryOrder, PerpetualHistoryOrder>
    private var operationJob: Job? = null
    private var actionJob: Job? = null
    private var scrollJob: Job? = null
    private var probeJob: Job? = null
    private var recreateJob: Job? = null
    /**
     * Not saved to the intent, so a recreated instance starts with the storm toggle off;
     * aggressive mode still starts the storm on its own.
     */
    private var recreateStormEnabled = false
    private var aggressive = false
    /**
     * Counts iterations of the operation loop only, and restarts at 0 in each new activity
     * instance.
     */
    private var round = 0

    private val modeName: String
        get() = if (aggressive) "aggressive" else "normal"

    private fun bindClickListeners() {
        binding.btnRefresh.setOnClickListener { pageController.loadMore() }
        binding.btnRefreshStart.setOnClickListener { pageController.cancel() }
        binding.btnClear.setOnClickListener { pageController.clear() }
        binding.btnRefreshLight.setOnClickListener { pageController.retry() }
        binding.btnRetry.setOnClickListener { pageController.refresh() }
        binding.btnReplaceItems.setOnClickListener { pageController.mapItems { it } }
        binding.btnVisibleProbe.setOnClickListener {
            val probeSize = pageController.getPage(2).size
            binding.tvStatus.text =
                "状态：visibleProbe size=${probeSize}, round=$round, mode=$modeName"
        }
        // Saves the running state and mode so the recreated instance resumes the same stress run.
        binding.btnRecreateOnce.setOnClickListener {
            // 重建时保留压测状态。
            intent.putExtra(EXTRA_AUTO_STRESS, hasActiveJob())
            intent.putExtra(EXTRA_AGGRESSIVE, aggressive)
            recreate()
        }
        // Turning the toggle on starts the storm only while stress loops are running; turning it
        // off, or turning it on while idle, cancels any storm loop.
        binding.btnToggleRecreateStorm.setOnClickListener {
            recreateStormEnabled = !recreateStormEnabled
            binding.btnToggleRecreateStorm.text =
                if (recreateStormEnabled) "重建风暴:开" else "重建风暴:关"
            if (recreateStormEnabled && hasActiveJob()) {
                startRecreateStorm()
            } else {
                cancelRecreateStorm()
            }
        }
        binding.btnStartStress.setOnClickListener { startStress(aggressive = false) }
        binding.btnStartAggressive.setOnClickListener { startStress(aggressive = true) }
        binding.btnStopStress.setOnClickListener {
            stopStress("状态：手动停止，round=$round")
        }
    }

    private fun setupPageList() {
        // The loader requests each page by page number and size, passing null or 0 for the other
        // filter arguments; rows are matched by orderId, and each finished load shows the
        // adapter's current item count.
        pageController = NewPageListBuilder<PerpetualHistoryOrder, PerpetualHistoryOrder>(this, binding.rvData, { group: ViewGroup ->
            PerpetualHistoryOrderViewHolder(
                group.context,
                ItemPerpetualHistoryOrderBinding.inflate(
                    LayoutInflater.from(group.context),
                    group,
                    false
                )
            )
        })
            .pageLoader(
                NewPage2Loader<PerpetualHistoryOrder, PerpetualHistoryOrder> { page, pageSize ->
                    HttpRequestUtils.getApiService().fetchPerpetualHistoryNormalOrderList(
                        null,
                        null,
                        page,
                        pageSize,
                        0L,
                        0L,
                        null
                    )
                }
            )
            .itemDecoration(DividerFactory.createBlockDivider(this))
            .areItemsTheSame { first, second -> first.orderId == second.orderId }
            .tag(NewPageListStressActivity::class.java.simpleName)
            .onLoadFinished {
                val total = binding.rvData.adapter?.itemCount ?: 0
                binding.tvStatus.text =
                    "状态：加载完成 total=$total, round=$round, mode=$modeName"
            }
            .build()
    }

    /**
     * recreateJob is left out on purpose, so a storm loop alone never counts as stress running.
     */
    private fun hasActiveJob(): Boolean {
        return operationJob?.isActive == true
                || actionJob?.isActive == true
                || scrollJob?.isActive == true
                || probeJob?.isActive == true
    }

    /**
     * The guard keeps a second storm loop from starting while one is active.
     */
    private fun startRecreateStorm() {
        if (recreateJob?.isActive == true) {
            return
        }
        recreateJob = lifecycleScope.launch {
            while (isActive) {
                // Waits 1.8 s in aggressive mode or 3 s in normal mode, and recreates only while
                // the stress loops are running.
                delay(if (aggressive) 1_800L else 3_000L)
                if (hasActiveJob()) {
                    intent.putExtra(EXTRA_AUTO_STRESS, true)
                    intent.putExtra(EXTRA_AGGRESSIVE, aggressive)
                    recreate()
                }
            }
        }
    }

    /**
     * Returns early while any loop is running, so pressing the other mode's button mid-run neither
     * restarts nor switches mode.
     */
    private fun startStress(aggressive: Boolean) {
        if (hasActiveJob()) {
            return
        }
        this.aggressive = aggressive
        intent.putExtra(EXTRA_AUTO_STRESS, true)
        intent.putExtra(EXTRA_AGGRESSIVE, this.aggressive)

        // Delays in milliseconds; for example, aggressive operations run about every 60 ms,
        // roughly 16 calls per second, against 150 ms in normal mode.
        val operationInterval = if (aggressive) 60L else 150L
        val actionInterval = if (aggressive) 45L else 120L
        val scrollInterval = if (aggressive) 25L else 60L
        val probeInterval = if (aggressive) 90L else 180L

        operationJob = lifecycleScope.launch {
            binding.tvStatus.text = "状态：压测开始 mode=$modeName"
            while (isActive) {
                round++
                when (Random.nextInt(if (aggressive) 8 else 6)) {
                    0 -> pageController.loadMore()
                    1 -> pageController.cancel()
                    2 -> pageController.clear()
                    3 -> pageController.retry()
                    4 -> pageController.refresh()
                    5 -> pageController.mapItems { it }
                    6 -> {
                        pageController.clear()
                        pageController.cancel()
                    }
                    else -> pageController.loadMore()
                }
                binding.tvStatus.text = "状态：压测中 round=$round, mode=$modeName"
                delay(operationInterval)
            }
        }

        actionJob = lifecycleScope.launch {
            while (isActive) {
                // Normal mode draws 0 to 6 and aggressive mode 0 to 9, so cases 7 and 8 occur only
                // in aggressive mode and 9 reaches else. Posted calls run later on the main
                // thread, so they interleave with the direct calls.
                when (Random.nextInt(if (aggressive) 10 else 7)) {
                    0 -> binding.rvData.post { pageController.loadMore() }
                    1 -> binding.rvData.post { pageController.cancel() }
                    2 -> binding.rvData.post { pageController.clear() }
                    3 -> {
                        pageController.loadMore()
                        pageController.clear()
                    }
                    4 -> {
                        pageController.clear()
                        binding.rvData.post { pageController.cancel() }
                    }
                    5 -> {
                        pageController.retry()
                        pageController.mapItems { it }
                    }
                    6 -> pageController.refresh()
                    // In aggressive mode, loadMore and cancel alternate three times back to back.
                    7 -> repeat(if (aggressive) 3 else 2) {
                        pageController.loadMore()
                        pageController.cancel()
                    }
                    8 -> {
                        binding.rvData.post { pageController.refresh() }
                    }
                    else -> pageController.loadMore()
                }
                delay(actionInterval)
            }
        }

        scrollJob = lifecycleScope.launch {
            while (isActive) {
                // The count is read fresh each pass because the other loops keep changing it; an
                // empty list is skipped, since Random.nextInt(0) would throw.
                val count = binding.rvData.adapter?.itemCount ?: 0
                if (count > 0) {
                    val target = Random.nextInt(count)
                    // Half the time the list jumps straight to the position, and half the time it
                    // animates there; targets range from 0 to count-1.
                    if (Random.nextBoolean()) {
                        binding.rvData.scrollToPosition(target)
                    } else {
                        binding.rvData.smoothScrollToPosition(target)
                    }
                }
                delay(scrollInterval)
            }
        }

        probeJob = lifecycleScope.launch {
            while (isActive) {
                // Probes a random page from 0 to 3. In aggressive mode, draws 0 to 2 out of 0 to
                // 9, about 30%, also re-map the items.
                val visibleCount = pageController.getPage(Random.nextInt(0, 4)).size
                if (aggressive && Random.nextInt(10) < 3) {
                    pageController.mapItems { it }
                }
                binding.tvStatus.text =
                    "状态：压测中 visible=$visibleCount, round=$round, mode=$modeName"
                delay(probeInterval)
            }
        }

        // Aggressive mode always adds the recreate storm, even when the toggle is off.
        if (recreateStormEnabled || aggressive) {
            startRecreateStorm()
        }
    }

    /**
     * Setting the fields to null after cancelling makes hasActiveJob false right away, so
     * startStress can run again.
     */
    private fun cancelJobs() {
        operationJob?.cancel()
        actionJob?.cancel()
        scrollJob?.cancel()
        probeJob?.cancel()
        recreateJob?.cancel()
        operationJob = null
        actionJob = null
        scrollJob = null
        probeJob = null
        recreateJob = null
    }

    private fun cancelRecreateStorm() {
        recreateJob?.cancel()
        recreateJob = null
    }

    /**
     * Clears the extras so that a later recreate does not restart stress, and resets the mode to
     * normal.
     */
    private fun stopStress(status: String) {
        cancelJobs()
        intent.putExtra(EXTRA_AUTO_STRESS, false)
        intent.putExtra(EXTRA_AGGRESSIVE, false)
        aggressive = false
        binding.tvStatus.text = status
    }

    override fun initViews() {
        setupPageList()
        bindClickListeners()
        // Set only when a previous instance saved a running stress state, for example before
        // recreate().
        if (intent.getBooleanExtra(EXTRA_AUTO_STRESS, false)) {
            startStress(intent.getBooleanExtra(EXTRA_AGGRESSIVE, false))
        }
    }

    override fun onDestroy() {
        // On a configuration change, only the coroutines are cancelled and the extras keep the
        // run's state for the next instance; a real finish clears them through stopStress.
        if (isChangingConfigurations) {
            // 配置变更时只取消压测协程，保留 intent 中的压测参数。
            cancelJobs()
        } else {
            stopStress("状态：页面销毁，round=$round")
        }
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_AUTO_STRESS = "extra_auto_stress"
        private const val EXTRA_AGGRESSIVE = "extra_aggressive"
    }
}
