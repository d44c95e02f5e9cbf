/*
 * Shows a bottom sheet for choosing between a 30-day and a 365-day time range. The chosen row is
 * reported as "month" or "year" through onSelected, and the sheet then dismisses itself.
 * filterType decides which row is drawn as checked when the sheet opens. createContentView must
 * run before setupViews, because setupViews reads the binding through a non-null accessor.
 */
package com.quarenia.trade.modules.activity.dialog

import android.content.Context
import android.view.View
import com.quarenia.trade.base.component.dialog.BottomDialog
import com.quarenia.trade.databinding.DialogPerpetualProfitTimeFilterBinding
import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.StringResources

class TimeFilterDialog(
    context: Context,
    private val filterType: String,
    private val onSelected: (String) -> Unit,
) : BottomDialog(context){
    /**
     * It stays null until createContentView runs, and getBinding throws a NullPointerException if
     * read before then.
     */
    private var binding: DialogPerpetualProfitTimeFilterBinding? = null
    private val getBinding
        get() = binding!!

    override fun createContentView(): View {
        binding = DialogPerpetualProfitTimeFilterBinding.inflate(layoutInflater)
        return getBinding.root
    }

    override fun setupViews() {
        getBinding.run {
            ivClose.setOnClickListener(::onCancelClicked)
            tvTitle.text = StringResources.getString(R.string.select_time)
            tvLastMonth.text = StringResources.formatString(R.string.last_days_with_placeholder,30)
            tvLastYear.text = StringResources.formatString(R.string.last_days_with_placeholder,365)
            // Any filterType other than "month", including an unknown value, marks the year row as
            // selected.
            if (filterType == "month"){
                ivMonthCheck.setImageResource(R.drawable.ic_common_circle_rb_checked)
                ivYearCheck.setImageResource(R.drawable.ic_common_circle_rb_unchecked)
                monthContainer.setBackgroundColor(context.getColor(R.color.color_bamboo_500_alpha_4))
                yearContainer.setBackgroundColor(context.getColor(R.color.color_transparent))
            }else{
                ivMonthCheck.setImageResource(R.drawable.ic_common_circle_rb_unchecked)
                ivYearCheck.setImageResource(R.drawable.ic_common_circle_rb_checked)
                yearContainer.setBackgroundColor(context.getColor(R.color.color_bamboo_500_alpha_4))
                monthContainer.setBackgroundColor(context.getColor(R.color.color_transparent))
            }
            // Tapping the row that is already selected still reports it and closes the sheet.
            monthContainer.setOnClickListener(::onMonthClicked)
            yearContainer.setOnClickListener(::onYearClicked)
        }
    }

    private fun onCancelClicked(view: View){
        dismiss()
    }

    private fun onMonthClicked(view: View){
        // The callback runs before dismiss, so the caller gets the choice while the dialog is
        // still showing.
        onSelected.invoke("month")
        dismiss()
    }

    private fun onYearClicked(view: View){
        onSelected.invoke("year")
        dismiss()
    }
}
