/*
 * Lets the user pick an integer leverage from tabs, by typing, or with plus and minus buttons, and
 * hands the confirmed value to a parent fragment or activity. show() puts the current leverage and
 * a list of leverage strings into the fragment arguments. onViewCreated parses that list into
 * sorted positive integers, takes its ends as the minimum and maximum, builds tabs when there is
 * more than one value, and wires the input and buttons. Every change to the input goes through the
 * text watcher: it strips leading zeros, caps the value at the maximum, tints the icons and
 * selects the matching tab. Selecting a tab writes its value back into the input, so the two stay
 * in step.
 */
package com.quarenia.trade.modules.perpetualtrial.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.databinding.DialogFragmentStrategyAdjustLeverageBinding
import com.quarenia.trade.databinding.ViewTabDefaultBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.FontWeight
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.subtract
import com.quarenia.uicommon.extension.add
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setTypefaceWeight
import com.google.android.material.tabs.TabLayout
import java.math.BigInteger

class AdjustLeverageDialog : BaseDialogFragment() {

    interface OnLeverageSelectedListener {
        fun onLeverageSelected(leverage: Int)
    }

    companion object {

        /**
         * Values travel through fragment arguments rather than fields, so the framework can
         * restore them when it recreates the dialog.
         */
        fun show(manager: FragmentManager, currentLeverage: Int, maxLeverage: List<String>) {
            val dialog = AdjustLeverageDialog().apply {
                arguments = Bundle().apply {
                    putInt("current_leverage", currentLeverage)
                    // The list is copied into an ArrayList for the bundle; an empty list makes the
                    // dialog fall back to DEFAULT_LEVERAGES.
                    putStringArrayList("max_leverage", ArrayList(maxLeverage))
                }
            }
            FragmentShowHelper.showRxDialogFragment(dialog, manager)
        }

    }

    // 默认杠杆列表
    private val DEFAULT_LEVERAGES: List<Int> = mutableListOf(1, 2, 3, 5, 8, 10, 15, 20, 30, 50, 80, 100)
    /**
     * Set in createView; the non-null binding getter throws if it is read before that or after
     * this is cleared.
     */
    private var _binding: DialogFragmentStrategyAdjustLeverageBinding? = null
    /**
     * Both bounds are overwritten in onViewCreated with the first and last entries of the parsed
     * list; the watcher and the buttons compare input against their string forms.
     */
    private var maxLeverage: Int = 0
    private var currentLeverage: Int = 0
    private lateinit var leverageList: List<Int>
    private var minLeverage = 1

    /**
     * Unparseable and non-positive entries are dropped and the rest sorted ascending, with
     * duplicates kept, e.g. ["20","abc","5","-1","10"] becomes [5, 10, 20].
     */
    private fun parseLeverages(list: ArrayList<String>): ArrayList<Int> {
        if (list.isEmpty()) {
            return DEFAULT_LEVERAGES as ArrayList<Int>
        }
        val parsed = ArrayList(list.mapNotNull { it.toIntOrNull() }.filter { it > 0 }.sorted())
        // With no usable entry left, the default list is used.
        return if (parsed.isEmpty()) DEFAULT_LEVERAGES as ArrayList<Int> else parsed
    }

    private val binding: DialogFragmentStrategyAdjustLeverageBinding get() = _binding!!

    /**
     * Resolved on every access, with the parent fragment taking precedence over the hosting
     * activity; with neither implementing the interface, confirm only dismisses.
     */
    private val listener: OnLeverageSelectedListener?
        get() = when {
            parentFragment is OnLeverageSelectedListener -> parentFragment as OnLeverageSelectedListener
            activity is OnLeverageSelectedListener -> activity as OnLeverageSelectedListener
            else -> null
        }

    @SuppressLint("SetTextI18n")
    private fun setupTabs() {
        binding.leverageTabs.visibility = View.VISIBLE
        val leverageSize = leverageList.size
        binding.leverageTabs.apply {
            removeAllTabs()
            // With more than six values the tabs scroll, and the arrow and mask hint that more lie
            // to the right; otherwise the tabs fill the width with fixed sizes.
            if (leverageSize > 6) {
                binding.tabArrowRightIcon.visibility = View.VISIBLE
                binding.maskView.visibility = View.VISIBLE
                setPaddingRelative(4.pxFromDpInt, 0, 16.pxFromDpInt, 0)
            } else {
                binding.tabArrowRightIcon.visibility = View.GONE
                binding.maskView.visibility = View.GONE
                // Posted because the tabs are only added by the loop further down; run now,
                // getTabAt would find nothing to give the 2dp edge margins to.
                post {
                    // 设置首尾间距
                    getTabAt(0)?.view?.layoutParams =
                        (getTabAt(0)?.view?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                            marginStart = 2.pxFromDpInt
                        }

                    getTabAt(leverageList.size - 1)?.view?.layoutParams =
                        (getTabAt(leverageList.size - 1)?.view?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                            marginEnd = 2.pxFromDpInt
                        }
                }

            }
            // Attached before any tab exists, so adding the first tab, which TabLayout selects
            // automatically, already writes that value into the input. The watcher is not attached
            // yet at that point, and onViewCreated later overwrites the input with the current
            // leverage.
            addOnTabSelectedListener(LeverageTabListener(this))
            leverageList.forEachIndexed { index, leverage ->
                val tab = newTab()
                val tabView = ViewTabDefaultBinding.inflate(LayoutInflater.from(context), null, false).root.apply {
                    text = "${leverage}x"
                    textSize = 12f
                    setTextColor(binding.leverageTabs.getColor(R.color.color_text_primary))
                    setTypefaceWeight(FontWeight.MEDIUM)
                    setPadding(0, 5.pxFromDpInt, 0, 5.pxFromDpInt)
                }
                tab.customView = tabView
                // Passes the tab's index so the helper can select this tab through its long-click
                // handling.
                ViewUtils.setupTabLongClickSelect(tab.view, this, index)
                addTab(tab)
            }

            if (leverageSize <= 6) {
                tabMode = TabLayout.MODE_FIXED
                tabGravity = TabLayout.GRAVITY_FILL
            } else {
                setupScrollableTabs()
            }
        }
    }

    // 设置滚动 Tab
    private fun setupScrollableTabs() {
        with(binding.leverageTabs) {
            tabMode = TabLayout.MODE_SCROLLABLE
            tabGravity = TabLayout.GRAVITY_START

            // 调整每个 Tab 的宽度
            post {
                // Runs after layout so the width and padding are real; each tab is forced to a
                // fixed 56dp width.
                val tabCount = tabCount
                val tabWidth = 56.pxFromDpInt
                // 设置每个 Tab 的宽度
                repeat(tabCount) { index ->
                    getTabAt(index)?.view?.apply {
                        layoutParams?.let { params ->
                            params.width = tabWidth
                            layoutParams = params
                        }
                    }
                }

                // Worked example: 12 tabs at 56dp give 672dp of content; in a 360dp strip with 4dp
                // and 16dp padding, 340dp is visible, so maxScrollX is the pixel value of 332dp.
                // It is floored at zero when everything fits.
                var maxScrollX = (tabWidth * tabCount) - (width - paddingStart - paddingEnd)
                maxScrollX = maxScrollX.coerceAtLeast(0)

                if (tabWidth * tabCount > width - paddingStart - paddingEnd) {
                    // 滚动到末尾时隐藏右侧箭头和遮罩
                    setOnScrollChangeListener { _, scrollX, _, _, _ ->
                        val showRight = if (isRtl()) {
                            scrollX != 0
                        } else {
                            scrollX < maxScrollX
                        }

                        binding.tabArrowRightIcon.visibility = if (showRight) View.VISIBLE else View.GONE
                        binding.maskView.visibility = if (showRight) View.VISIBLE else View.GONE
                    }
                } else {
                    binding.tabArrowRightIcon.visibility = View.GONE
                    binding.maskView.visibility = View.GONE
                }
            }
        }
    }

    private fun dismissDialog() {
        dismiss()
    }

    private fun confirmLeverage() {
        // The watcher has already capped the text at the maximum, so only the lower bound is
        // applied here; e.g. an input of "0" confirms as minLeverage.
        val selectedLeverage = binding.leverageInput.text.toString().toInt().coerceAtLeast(minLeverage)
        listener?.onLeverageSelected(selectedLeverage)
        dismiss()
    }

    private val leverageTextWatcher = object : TextWatcherAdapter() {

        // Detaches itself around setText so rewriting the text does not re-enter afterTextChanged.
        // selectTab can still write through onTabSelected while the watcher is attached, but that
        // pass selects the same tab again and the chain stops. A typed value that is not in
        // leverageList has no tab index to match.
        private fun updateInput(selectionPos: Int, text: String) {
            binding.leverageInput.removeTextChangedListener(this)
            binding.leverageInput.setText(text)
            if (text == maxLeverage.toString()) {
                binding.plusIcon.imageTintList = context?.getColorStateList(R.color.color_disable)
            } else {
                binding.plusIcon.imageTintList = context?.getColorStateList(R.color.color_text_primary)
            }
            if (text == minLeverage.toString()) {
                binding.minusIcon.imageTintList = context?.getColorStateList(R.color.color_disable)
            } else {
                binding.minusIcon.imageTintList = context?.getColorStateList(R.color.color_text_primary)
            }
            binding.leverageInput.setSelection(selectionPos)
            binding.leverageInput.addTextChangedListener(this)
            // 同步 TabLayout 的 Tab 选择
            val tabLayout = binding.leverageTabs
            tabLayout.selectTab(tabLayout.getTabAt(leverageList.indexOf(text.toInt())))
        }

        override fun afterTextChanged(editable: Editable?) {
            editable?.let {
                var text = it.toString()
                val selectionPos: Int

                // Emptied input falls back to the minimum, with the cursor placed at index 1,
                // after its first character.
                if (text.isEmpty()) {
                    selectionPos = 1
                    updateInput(selectionPos, minLeverage.toString())
                    return
                }

                // 去除前导零
                if (text.startsWith("0") && text.length > 1) {
                    text = BigInteger(text).toString()
                }

                // E.g. "250" with a maximum of 100 becomes "100", and the cursor is then placed at
                // the end of the final text.
                if (text.isGreaterThan(maxLeverage.toString())) {
                    text = maxLeverage.toString()
                }

                selectionPos = text.length
                updateInput(selectionPos, text)
            }
        }
    }

    // 处理自定义 Tab
    private inner class LeverageTabListener(private val layout: TabLayout) : TabLayout.OnTabSelectedListener {

        /**
         * Restyles the chosen tab, then pushes its value into the input; the watcher then repaints
         * the icons and keeps the selection.
         */
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.customView?.let { customView ->
                customView.findViewById<TextView>(R.id.tv_tab).apply {
                    setTextColor(this@LeverageTabListener.layout.getColor(R.color.color_text_white_primary))
                    setBackgroundResource(R.drawable.shape_round_solid_r20)
                    backgroundTintList = this@LeverageTabListener.layout.context.getColorStateList(R.color.color_block_deep)
                }
                binding.leverageInput.setText(leverageList[tab.position].toString())
            }
        }

        /**
         * Restores the default text colour and drops the pill background added on selection.
         */
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.customView?.let { customView ->
                customView.findViewById<TextView>(R.id.tv_tab).apply {
                    setTextColor(this@LeverageTabListener.layout.getColor(R.color.color_text_primary))
                    background = null
                }
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = DialogFragmentStrategyAdjustLeverageBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the list is empty, so defaults apply, and the current leverage is 0.
        val maxLeverageList = arguments?.getStringArrayList("max_leverage") ?: ArrayList()
        currentLeverage = arguments?.getInt("current_leverage") ?: 0
        leverageList = parseLeverages(maxLeverageList)
        // The parsed list is sorted and never empty, so its first and last entries are the bounds.
        minLeverage = leverageList.first()
        maxLeverage = leverageList.last()
        // A single allowed value leaves nothing to choose between, so no tabs are built.
        if (leverageList.size > 1) {
            setupTabs()
        } else {
            binding.leverageTabs.visibility = View.GONE
        }
        binding.apply {
            closeIcon.setOnSafeClick { dismissDialog() }
            confirmButton.setOnSafeClick { confirmLeverage() }
            leverageInput.addTextChangedListener(leverageTextWatcher)
            // 处理输入框的触摸事件，将光标移动到 x 之前
            leverageInput.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // Posted so the check runs after the EditText has placed the cursor for this
                    // tap; any position past the first 'x' is moved back before it. Returning
                    // false lets normal touch handling continue.
                    binding.leverageInput.post {
                        val text = binding.leverageInput.text.toString()
                        val xIndex = text.indexOf('x')
                        if (xIndex != -1 && binding.leverageInput.selectionStart > xIndex) {
                            binding.leverageInput.setSelection(xIndex)
                        }
                    }
                }
                false
            }
            // Attached-watcher path: the current value is capped, the icons are tinted and the
            // matching tab is selected.
            leverageInput.setText(currentLeverage.toString())
            // Any decrement leaves room to increase, so plus is re-enabled first. At or below the
            // minimum, minus is greyed out and nothing changes; otherwise one is subtracted with
            // the string arithmetic helpers, rounded down to a whole number, and written back
            // through the watcher.
            minusIcon.setOnSafeClick {
                binding.plusIcon.imageTintList = context?.getColorStateList(R.color.color_text_primary)
                val text = binding.leverageInput.text?.toString()
                if (text.isNullOrEmpty() || !text.isGreaterThan(minLeverage.toString())) {
                    binding.minusIcon.imageTintList = context?.getColorStateList(R.color.color_disable)
                    return@setOnSafeClick
                }
                binding.leverageInput.setText(roundDown(subtract(text, "1"), 0))
            }

            plusIcon.setOnSafeClick {
                binding.minusIcon.imageTintList = context?.getColorStateList(R.color.color_text_primary)
                val text = binding.leverageInput.text?.toString()
                // Stops only on an exact match with the maximum string; higher values cannot reach
                // here because the watcher caps them.
                if (text.isNullOrEmpty() || text == maxLeverage.toString()) {
                    binding.plusIcon.imageTintList = context?.getColorStateList(R.color.color_disable)
                    return@setOnSafeClick
                }
                binding.leverageInput.setText(roundDown(add(text, "1"), 0))
            }
        }
    }
}
