/*
 * Lets the user type a fiat amount and saves it to the shared P2pHomeViewModel as the keyword
 * filter. The dialog reads the fiat code and the previous keyword from the view model and prefills
 * the input. A TextWatcher trims every edit to the leading-character and decimal rules for that
 * fiat's precision. The thousand and million buttons append zeros through the same input, so the
 * watcher trims their results too, and confirm passes the text to setKeyword and closes the
 * dialog.
 */
package com.quarenia.trade.modules.p2p.home.dialog

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quarenia.trade.databinding.DialogFragmentP2pFilterAmountsBinding
import com.quarenia.trade.modules.p2p.home.P2pHomeViewModel
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.edittext.ClearEditText
import com.quarenia.uicommon.utils.FontUtils

/**
 * P2P amount filter dialog fragment.
 */
class FilterAmountsDialogFragment : BaseDialogFragment() {

    /**
     * Non-null only between createView and onDestroyView; every `!!` access below assumes the view
     * is alive.
     */
    private var binding: DialogFragmentP2pFilterAmountsBinding? = null
    private val viewModel: P2pHomeViewModel by lazy { createViewModel() }

    companion object {
        fun newInstance(): FilterAmountsDialogFragment {
            return FilterAmountsDialogFragment()
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentP2pFilterAmountsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Initializes all views and event listeners.
     */
    private fun initViews() {
        val binding = this.binding!!
        binding.fiatText.text = viewModel.fiatCodeValue
        binding.closeIcon.setOnClickListener { dismissAllowingStateLoss() }

        val amountEdit = binding.amountsEditText
        applyFont(amountEdit, requireContext())

        amountEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                filterAmountInput(s)
                // Keeps the cursor at the end of the text after any trimming, so further typing
                // keeps appending.
                amountEdit.setSelection(s?.toString()?.length ?: 0)
            }
        })

        // Setting the prefill runs the watcher above, so an old keyword is also trimmed to the
        // current fiat's rules; a null keyword leaves the field empty.
        amountEdit.setText(viewModel.keywordLive.value ?: "")
        binding.thousandText.setOnClickListener { appendThreeZeros() }
        binding.millionText.setOnClickListener { appendSixZeros() }
        binding.confirmButton.setOnClickListener { confirmFilter(binding) }
    }

    /**
     * Creates the ViewModel scoped to the grandparent fragment.
     */
    private fun createViewModel(): P2pHomeViewModel {
        // Scoping to the grandparent shares one P2pHomeViewModel with the fragment two levels up;
        // requireParentFragment throws if this dialog is not hosted by a child of another
        // fragment.
        val provider = ViewModelProvider(requireParentFragment().requireParentFragment())
        return provider[P2pHomeViewModel::class.java]
    }

    /**
     * Applies the custom typeface to the amount input, keeping its current style.
     */
    private fun applyFont(editText: ClearEditText, context: Context) {
        val style = editText.typeface?.style ?: Typeface.NORMAL
        editText.setTypeface(FontUtils.getMediumTypeface(context), style)
    }

    /**
     * Enforces leading-character and decimal precision rules on the amount input.
     */
    private fun filterAmountInput(input: Editable?) {
        if (null == input) return

        // Without a fiat code there is no precision to apply, so the input is left unfiltered.
        val fiatCode = viewModel.fiatCodeValue.takeIf { !it.isNullOrEmpty() } ?: return
        val precision = P2pConfigUtil.getFiatPrecisionByFiat(fiatCode)
        try {
            // The rules are checked against this snapshot; each delete changes the Editable, which
            // runs the watcher again, so further trimming happens on the shortened text in a
            // nested pass.
            val currText = input.toString()
            if (currText.startsWith(".")) {
                input.delete(0, 1)
            }
            // A leading zero followed by a digit collapses to just "0": "012" becomes "0", while
            // "0.5" is kept.
            if (currText.length > 1 && currText.startsWith("0") && "." != currText[1].toString()) {
                input.delete(1, currText.length)
            }
            val index = currText.indexOf(".")
            if (index != -1 && index + 1 < currText.length) {
                val currDecimal = currText.substring(index + 1)
                // Only the last character is removed per pass: with precision 2, "1.234" becomes
                // "1.23", and a pasted "1.2345" loses one digit in each nested pass until two
                // decimals remain.
                if (currDecimal.length > precision) {
                    input.delete(currText.length - 1, currText.length)
                }
            }
        } catch (e: Exception) {
            Logger.logError("FilterAmountsDialogFragment", e.message)
        }
    }

    /**
     * Appends a number string to the current input respecting leading-zero rules.
     */
    private fun appendDigits(newStr: String) {
        val binding = this.binding!!
        val currStr = binding.amountsEditText.text.toString()
        // An empty field or a lone "0" is left unchanged, so the buttons cannot produce amounts
        // such as "000" or "0000".
        if (currStr.isEmpty()) return
        if ("0" == currStr) return
        // "0." becomes "0.000" or "0.000000", which the watcher then cuts back to the fiat's
        // precision, e.g. "0.00" for precision 2; other text just gets the zeros appended, as "12"
        // to "12000".
        if ("0." == currStr) {
            binding.amountsEditText.setText("0.$newStr")
        } else {
            binding.amountsEditText.setText(currStr + newStr)
        }
    }

    /**
     * Appends three zeros to the current amount.
     */
    private fun appendThreeZeros() {
        appendDigits("000")
    }

    /**
     * Appends six zeros to the current amount.
     */
    private fun appendSixZeros() {
        appendDigits("000000")
    }

    /**
     * Sets the keyword filter and dismisses the dialog.
     */
    private fun confirmFilter(binding: DialogFragmentP2pFilterAmountsBinding) {
        val amount = binding.amountsEditText.text.toString()
        // The text is passed as typed, so an empty field sets an empty keyword.
        viewModel.setKeyword(amount)
        dismissAllowingStateLoss()
    }
}
