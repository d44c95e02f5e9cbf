/*
 * Shows payment methods as a recycled list, where ListAdapter diffs each new MethodViewItem list
 * with PaymentMethodDiffCallback and rebinds only changed rows. Each bind fills one row from its
 * item: background by focus, icon and a theme-dependent badge, fee or quote, limits text,
 * selection buttons and localized label chips. Text comes from the LocalizationManager, images
 * load through the widget's SVG image loader, and a tap passes the row's method to onMethodClick.
 */
package com.valnetia.mobilewidget.ui.payments.methods

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import coil.load
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.CoreRegexes
import com.valnetia.mobilewidget.core.TrustlyIcons
import com.valnetia.mobilewidget.core.ui.WidgetLoaderUtils
import com.valnetia.mobilewidget.databinding.PaymentMethodItemBinding
import com.valnetia.mobilewidget.databinding.PaymentMethodLabelBinding
import com.valnetia.mobilewidget.localization.LocalizationManager
import com.valnetia.mobilewidget.model.local.MethodViewItem
import com.valnetia.mobilewidget.model.response.PaymentMethod2

/**
 * Binds payment method rows; a row's click hands its PaymentMethod2 to onMethodClick.
 */
class PaymentMethodsAdapter(
    private val onMethodClick: (PaymentMethod2) -> Unit,
    private val localizer: LocalizationManager,
    private val context: Context,
    private val hideBadges: Boolean,
) : ListAdapter<MethodViewItem, PaymentMethodViewHolder>(DIFF_CALLBACK) {

    /**
     * Every row uses the same layout, so viewType is ignored; the cast throws if inflate returns
     * another binding type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        return PaymentMethodViewHolder(
            WidgetLoaderUtils.inflate(parent, R.layout.item_valnetia_payment_method) as PaymentMethodItemBinding
        )
    }

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        val item = getItem(position)
        val quote = item.quote
        val method = item.method

        with(holder.binding) {

            // Set on every bind, so a recycled row always reports the method it now shows.
            container.setOnClickListener { onMethodClick(method) }

            // Highlighted rows use the surface colour, others the theme background
            val typedValue = TypedValue()
            context.theme.resolveAttribute(
                if (item.focused) R.attr.valnetiaColorSurface else android.R.attr.background,
                typedValue,
                true
            )
            // setBackgroundColor treats data as a colour int, so both attributes must resolve to
            // colour values rather than drawable references.
            container.setBackgroundColor(typedValue.data)

            // Coil ties the request to the view, so a rebind supersedes any load still running for
            // the previous item.
            icon.load(method.iconUrl, WidgetAccess.requireWidget().getSvgImageLoader())

            if (CoreRegexes.matchesTrustly(method.paymentMethod)) {
                // The theme state is read once here, so a later theme change reaches the badge
                // only on the next bind.
                val themeState = WidgetAccess.requireWidget().themeManager().themeFlow.value
                badge.load(
                    TrustlyIcons.trustlyIconUrl(themeState),
                    WidgetAccess.requireWidget().getSvgImageLoader()
                )
            }

            title.text = method.displayName

            // For a percent fee of 2.5 the text reads 'Fee 2.5%'; a flat fee of 1 takes
            // minAmount's currency, e.g. 'Fee 1EUR' with no space.
            val suffix = if (method.fees.isPercent) {
                "%"
            } else {
                method.minAmount.currencyCode
            }
            fee.text = "Fee ${method.fees.amount}$suffix"

            // Quote and fee exclude each other: a quote shows its container and hides the fee, no
            // quote does the reverse.
            val isQuoteVisible = quote != null
            quoteContainer.isVisible = isQuoteVisible
            fee.isGone = isQuoteVisible

            if (quote != null) {
                val amountTo = quote.amountTo.amount
                val amountFrom = quote.amountFrom.amount
                val isEmptyQuote =
                    amountTo.toDouble() == 0.0 || amountFrom.toDouble() == 0.0
                quoteContainer.isGone = isEmptyQuote
                amountToText.text = amountTo
                amountToCurrency.text = quote.amountTo.currencyCode
                rateLabel.text = localizer.getMessage("mobsdk.payment_method_value_for")
                amountFromText.text = amountFrom
                amountFromCurrency.text = quote.amountFrom.currencyCode
            }

            description.text = localizer.getFormattedMessage(
                "mobsdk.payment_methods_description_fmt",
                method.minAmount.amount,
                method.minAmount.currencyCode,
                method.maxAmount.amount,
                method.maxAmount.currencyCode,
            )

            selectedIndicator.isVisible = item.selected

            // Only the selected row can show these buttons, and hideBadges suppresses them even
            // there; the else branch resets them on recycled rows.
            if (item.selected) {
                infoButton.isVisible = !hideBadges
                moreButton.isVisible = !hideBadges
            } else {
                infoButton.isVisible = false
                moreButton.isVisible = false
            }

            val labels = method.labels
            with(labelsLayout) {
                // Clears chips left from the previous bind of this recycled view; a method with no
                // labels hides the layout entirely.
                removeAllViews()
                isVisible = labels.isNotEmpty()
                labels.forEach { label ->
                    val labelContext = context
                    val labelBinding = PaymentMethodLabelBinding.inflate(
                        LayoutInflater.from(labelContext)
                    )
                    // The method's labels carry only their names, so every label takes the theme's
                    // success colour.
                    val labelColor = ContextCompat.getColor(labelContext, R.color.valnetia_success)
                    with(labelBinding.label) {
                        text = localizeLabel(localizer, label)
                        setTextColor(labelColor)
                        // mutate() gives this chip its own drawable state, so setting the stroke
                        // leaves other users of the resource untouched; a non-GradientDrawable
                        // leaves the background null.
                        background = (AppCompatResources.getDrawable(
                            labelContext,
                            R.drawable.bg_valnetia_success_outline
                        )?.mutate() as? GradientDrawable)?.apply {
                            // 1dp converted with the system density and truncated: density 2.75
                            // gives 2 px.
                            setStroke(
                                (1 * Resources.getSystem().displayMetrics.density).toInt(),
                                labelColor
                            )
                        }
                    }
                    addView(labelBinding.root)
                }
            }
        }
    }

    companion object {

        private val DIFF_CALLBACK = PaymentMethodDiffCallback()

        // Falls back to the raw label when no translation exists for its key
        private fun localizeLabel(localizer: LocalizationManager, label: String): String {
            // For label 'new' the key is 'mobsdk.payment-methods.labels.new'; if getMessage hands
            // back that same key, the raw 'new' is shown.
            val key = "mobsdk.payment-methods.labels.$label"
            return localizer.getMessage(key).takeIf { it != key } ?: label
        }
    }
}
