/*
 * Lets the user pick one of three sort keys and two filter switches for the P2P listing, then
 * hands the choice to a view model shared with the fragment two levels up. newInstance packs the
 * current sort key and filter tags into arguments. On view creation, bindInitialState turns them
 * into checked radio and switch states, and bindListeners then keeps the styling in step with the
 * user's taps. Confirm reads the widgets, not the fields, maps the checked radio back to a sort
 * string, calls updateSortAndFilters and dismisses. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.quarenia.trade.modules.p2p.home.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.quarenia.trade.databinding.DialogFragmentP2pFilterBinding
import com.quarenia.trade.modules.p2p.home.P2pHomeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.setOnSafeClick
import com.kyleduo.switchbutton.SwitchButton

class P2pFilterDialog : BaseDialogFragment() {

    /**
     * Filter tags from the arguments, null when none were passed; only "IS_TRADED" and
     * "IS_ONLY_NORMAL" are looked up.
     */
    private var preferences: List<String>? = null
    /**
     * Fallback sort key, kept when arguments are missing or hold no sort key.
     */
    private var sortBy: String = "PRICE"
    private var _binding: DialogFragmentP2pFilterBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * Resolved on first access, so the dialog must already be attached under two parent fragments
     * by then.
     */
    private val viewModel: P2pHomeViewModel by lazy { createViewModel() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = DialogFragmentP2pFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone while the fragment itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before bindListeners, so the checks set here don't fire the change listeners; that
        // is why the radio styling is applied by hand below.
        bindInitialState()
        bindListeners()
    }

    private fun bindInitialState() {
        arguments?.let { bundle ->
            sortBy = bundle.getString(ARGUMENT_SORT_BY) ?: "PRICE"
            preferences = bundle.getStringArrayList(ARGUMENT_PREFERENCES)
        }
        // The traded switch row is shown only with demo trading on, and only then is it seeded
        // from the view model.
        binding.otherContainerLayout.isVisible = UserSession.isDemoTradingEnabled()
        if (UserSession.isDemoTradingEnabled()) {
            binding.tradedSwitch.isChecked = viewModel.hasTradedFilter()
        }
        // Any unknown key falls back to price, e.g. "DEAL_COUNT" selects rb_complete_count but
        // "FOO" selects rb_price.
        val checkedId = when (sortBy) {
            "PRICE" -> R.id.rb_price
            "DEAL_COUNT" -> R.id.rb_complete_count
            "COMPLETION_RATE" -> R.id.rb_complete_rate
            else -> R.id.rb_price
        }
        binding.sortByGroup.check(checkedId)
        // Needed because the group's listener isn't attached yet, so check() alone leaves every
        // button in its default style.
        updateSortSelection(checkedId)
        // Sets both the checked state and the bold or normal text styling from the passed tags.
        applySwitchStyle(binding.tradedSwitch, preferences?.contains("IS_TRADED") ?: false)
        binding.onlyNormalSwitch.isChecked = preferences?.contains("IS_ONLY_NORMAL") ?: false
    }

    private fun bindListeners() {
        binding.sortByGroup.setOnCheckedChangeListener { _, checkedId ->
            updateSortSelection(checkedId)
        }

        // The only-normal switch has no listener, so its text styling never changes.
        binding.tradedSwitch.setOnCheckedChangeListener { _, isChecked ->
            applySwitchStyle(binding.tradedSwitch, isChecked)
        }

        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.closeIcon.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.confirmButton.setOnSafeClick {
            // Reverse of the mapping in bindInitialState; any other id, including -1 when nothing
            // is checked, becomes "PRICE".
            val selectedSortBy = when (binding.sortByGroup.checkedRadioButtonId) {
                R.id.rb_complete_count -> "DEAL_COUNT"
                R.id.rb_complete_rate -> "COMPLETION_RATE"
                else -> "PRICE"
            }
            viewModel.updateSortAndFilters(
                sortBy = selectedSortBy,
                isTraded = binding.tradedSwitch.isChecked,
                isOnlyNormal = binding.onlyNormalSwitch.isChecked,
            )
            dismissAllowingStateLoss()
        }
    }

    /**
     * Exactly one button gets the selected look and the other two the unselected look; an id
     * outside the three leaves the styles as they are.
     */
    private fun updateSortSelection(checkedId: Int) {
        when (checkedId) {
            R.id.rb_price -> {
                applySelectedStyle(binding.priceRadio)
                applyUnselectedStyle(listOf(binding.completeRateRadio, binding.completeCountRadio))
            }

            R.id.rb_complete_rate -> {
                applySelectedStyle(binding.completeRateRadio)
                applyUnselectedStyle(listOf(binding.priceRadio, binding.completeCountRadio))
            }

            R.id.rb_complete_count -> {
                applySelectedStyle(binding.completeCountRadio)
                applyUnselectedStyle(listOf(binding.priceRadio, binding.completeRateRadio))
            }
        }
    }

    private fun applySelectedStyle(radioButton: RadioButton) {
        radioButton.setTextColor(radioButton.getColor(R.color.color_text_primary))
        radioButton.setBackgroundResource(R.color.color_bamboo_500_alpha_4)
        radioButton.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    private fun applySwitchStyle(switchButton: SwitchButton, isChecked: Boolean) {
        switchButton.isChecked = isChecked
        val colorRes = if (isChecked) R.color.color_text_primary else R.color.color_text_secondary
        switchButton.setTextColor(switchButton.getColor(colorRes))
        switchButton.typeface =
            Typeface.defaultFromStyle(if (isChecked) Typeface.BOLD else Typeface.NORMAL)
    }

    private fun applyUnselectedStyle(radioButtons: List<RadioButton>) {
        radioButtons.forEach { button ->
            button.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_text_secondary)
            )
            // Resource 0 clears the background set by applySelectedStyle.
            button.setBackgroundResource(0)
            button.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    private fun createViewModel(): P2pHomeViewModel {
        // Scopes to the grandparent fragment, so this dialog works on the same P2pHomeViewModel
        // instance as that fragment; requireParentFragment throws if either level is missing.
        return ViewModelProvider(requireParentFragment().requireParentFragment()).get(
            P2pHomeViewModel::class.java,
        )
    }

    companion object {

        private const val ARGUMENT_SORT_BY = "sortBy"
        private const val ARGUMENT_PREFERENCES = "preferences"

        fun newInstance(sortBy: String, preferences: List<String>?): P2pFilterDialog {
            return P2pFilterDialog().apply {
                arguments = Bundle().apply {
                    putString(ARGUMENT_SORT_BY, sortBy)
                    // Bundle needs an ArrayList, so the list is copied; a null list stays null and
                    // reads back as null.
                    putStringArrayList(ARGUMENT_PREFERENCES, preferences?.let { ArrayList(it) })
                }
            }
        }
    }
}
