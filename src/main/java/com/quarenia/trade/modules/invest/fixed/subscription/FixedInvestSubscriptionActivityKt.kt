/*
 * Builds the Compose screen for subscribing to a fixed-term investment product. It has a product
 * picker, an amount field backed by a shared FixedInvestFormState, rows for the maximum amount and
 * expected revenue, a start and end time overview, and an agreement checkbox above the subscribe
 * button. FixedInvestSubscriptionScreen reads every value from FixedInvestSubscriptionViewModel
 * and passes it down as plain parameters. The only writes back are onProductSelected, which sets
 * the model's selectedIndex, and the amount helpers at the end of the file, which replace
 * form.amountInput. The subscribe button's enabled flag is derived from the selected product, the
 * local agreement flag, the form's input and error text, and the sold-out flag.
 */
package com.quarenia.trade.modules.invest.fixed.subscription

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.emphasized
import com.quarenia.composeui.theme.strong
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.model.invest.fixed.FixedInvestProducts
import com.quarenia.trade.modules.exchange.dialogfragment.DepositDialogLauncher
import com.quarenia.trade.modules.useragreement.UserAgreementStore
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.rememberFastFilterClick
import com.quarenia.trade.utils.extensions.isValidDecimal
import com.quarenia.trade.widget.compose.common.ActionBarEndIcon
import com.quarenia.trade.widget.compose.common.AutoSizeBasicTextField
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.common.ProtocolCheckBox
import com.quarenia.trade.widget.dialog.HelpGuideDialog
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.toDisplayString
import com.quarenia.uicommon.extension.toPercentValue
import java.util.concurrent.TimeUnit

/**
 * Lays out the action bar, a middle content area and a footer inside one full-size column. The
 * content gets weight(1f) before verticalScroll, so only the middle scrolls and the checkbox and
 * button stay at the bottom. The model defaults to viewModel(), so a caller can pass its own
 * instance instead.
 */
@Composable
fun FixedInvestSubscriptionScreen(
    model: FixedInvestSubscriptionViewModel = viewModel(),
    onBack: () -> Unit,
    onSubscribe: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .systemBarsPadding()
    ) {
        val context = LocalContext.current
        // Falls back to an empty string while products is null, so the title can still be
        // formatted.
        val asset = model.products?.asset.orEmpty()
        CommonActionBar(
            title = stringResource(R.string.asset_subscription_with_placeholder, asset),
            onBackClick = onBack,
            endIcons = listOf(
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_help_center_s24,
                    onClick = rememberFastFilterClick { show(context) }
                )
            )
        )
        // The asset name for the content comes from getAsset(), while the title uses
        // products?.asset; the two values are read separately.
        val assetName = model.getAsset()
        val selectedProductIndex = model.selectedIndex
        val products = model.productList
        val minAmount = model.minSubscriptionAmount
        // Passed on as maxAmount; an empty string is shown as the double-dash placeholder by the
        // content.
        val maxAmountText = model.remainingSubscriptionAmount
        val form = model.amountState
        // Treated as seconds; both the subscription time and the end time in Overview are computed
        // from this one value.
        val currentTimeSeconds = model.currentTime

        InvestSubscriptionContent(
            assetName = assetName,
            selectedIndex = selectedProductIndex,
            products = products,
            minAmount = minAmount,
            maxAmount = maxAmountText,
            form = form,
            currentTimeSeconds = currentTimeSeconds,
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            onProductSelected = {
                onProductSelected(model = model, it = it)
            }
        )
        // Initialised once from UserAgreementStore under the "fixed_investment" key and then held
        // only in composition. remember has no key, so later recompositions do not re-read the
        // store, and toggling the box in this file never writes back to it.
        val isChecked = remember { mutableStateOf(UserAgreementStore.isAgreed("fixed_investment")) }

        // remember keeps one derived object across recompositions, and it recalculates when the
        // snapshot state it reads changes. A null selectedProduct counts as not sold out.
        val isSoldOut = remember { derivedStateOf { model.selectedProduct?.isSoldOut ?: false } }
        Column(
            modifier = Modifier.padding(top = 16.dp, bottom = 24.dp)
        ) {
            ProtocolCheckBox(
                text = stringResource(R.string.fixed_invest_already_read_protocol),
                checked = isChecked.value,
                onClick = { openProtocolPage(context = context) },
                onCheckedChange = {
                    onAgreementChanged(
                        isChecked = it,
                        isCheckedValue = isChecked
                    )
                },
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            // Every input of subscribeEnabled is read inside this block, including the checkbox
            // and sold-out state values, so the derived flag follows whichever of them are
            // snapshot state.
            val enabled = remember {
                derivedStateOf {
                    subscribeEnabled(
                        model = model,
                        isChecked = isChecked.value,
                        isSoldOut = isSoldOut.value
                    )
                }
            }

            // The label switches to the sold-out text when the selected product is sold out, and
            // subscribeEnabled also disables the button in that case.
            FillButton(
                text = stringResource(if (isSoldOut.value) R.string.sold_out else R.string.invest_subscribe_now),
                onClick = rememberFastFilterClick {
                    // Only forwards to the caller's onSubscribe; no amount or agreement check runs
                    // here beyond the enabled flag.
                    action(action = onSubscribe)
                },
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                    .fillMaxWidth(),
                size = ButtonSizes.largeSpec,
                enabled = enabled.value,
            )
        }
    }
}
/**
 * Opens the help guide dialog for the given context, passing the numeric argument through
 * unchanged.
 */
fun show(context: Context) {
    HelpGuideDialog.showHelpGuide(context, 12)
}
/**
 * Opens the fixed-investment protocol link in the hybrid web activity.
 */
fun openProtocolPage(context: Context) {
    CommonHybridActivity.jump(context, LinkUrls.fixedInvestProtocol)
}
/**
 * Writing into the remembered state makes both the checkbox and the derived enabled flag pick up
 * the new value on the next recomposition.
 */
fun onAgreementChanged(isChecked: Boolean, isCheckedValue: MutableState<Boolean>) {
    isCheckedValue.value = isChecked
}
/**
 * All five conditions must hold. For example, with a product selected, the box checked, input
 * "10", an empty errorMessage and not sold out, the result is true. Clearing the input to an empty
 * string makes it false even though there is no error.
 */
fun subscribeEnabled(model: FixedInvestSubscriptionViewModel, isChecked: Boolean, isSoldOut: Boolean): Boolean {
    return model.selectedProduct != null
            && isChecked
            && model.amountState.amountInput.text.isNotEmpty()
            && model.amountState.errorMessage.isEmpty()
            && !isSoldOut
}
/**
 * Invokes the given callback directly and synchronously.
 */
fun action(action: () -> Unit) {
    action.invoke()
}

/**
 * No bounds check is done here. ProductSelector only emits indices of items it actually drew, and
 * the new index reaches the content as selectedIndex on the next recomposition.
 */
fun onProductSelected(
    model: FixedInvestSubscriptionViewModel,
    it: Int
) {
    model.selectedIndex = it
}
/**
 * Stateless body of the screen: it only reads its parameters and reports product taps through
 * onProductSelected. Amount edits go straight into form inside AmountInputAndAvailable.
 */
@Composable
private fun InvestSubscriptionContent(
    assetName: String,
    selectedIndex: Int,
    products: List<FixedInvestProducts.Product>?,
    minAmount: String,
    maxAmount: String,
    form: FixedInvestFormState,
    currentTimeSeconds: Long,
    modifier: Modifier = Modifier,
    onProductSelected: (Int) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        ProductSelector(
            products = products,
            selectedIndex = selectedIndex,
            onSelect = onProductSelected,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp)
        )
        AmountInputAndAvailable(
            assetName = assetName,
            minAmount = minAmount,
            form = form,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.invest_max_able_subscription),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body
            )
            // space_middle joins the amount and the asset name; an empty maxAmount is replaced by
            // the double-dash placeholder before formatting.
            Text(
                text = stringResource(
                    R.string.space_middle,
                    if (maxAmount.isEmpty()) stringResource(R.string.double_dash_placeholder) else maxAmount,
                    assetName
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.End,
                style = AppTheme.typography.subtitle.strong()
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.expected_revenue),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body
            )
            // Same formatting as the maximum row, with an empty expectedRevenue from the form
            // shown as the placeholder.
            Text(
                text = stringResource(
                    R.string.space_middle,
                    if (form.expectedRevenue.isEmpty()) stringResource(R.string.double_dash_placeholder) else form.expectedRevenue,
                    assetName
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.End,
                style = AppTheme.typography.subtitle.strong()
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
            thickness = 0.5.dp,
            color = AppTheme.colors.line
        )

        // Null when products is null, in which case lockDays becomes 0 and the end time in
        // Overview equals the subscription time.
        val selectedProduct = products?.get(selectedIndex)
        Overview(
            currentTimeSeconds = currentTimeSeconds,
            lockDays = selectedProduct?.lockDays ?: 0,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        )

    }
}

/**
 * Shows the subscription start time and the end time, which is the start plus lockDays whole days
 * converted to seconds. Both are formatted as "yyyy-MM-dd HH:mm" outside preview mode.
 */
@Composable
private fun Overview(currentTimeSeconds: Long, lockDays: Int, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(R.string.overview),
            modifier = Modifier.padding(start = 16.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title.strong()
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.subscription_time),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodySmall
            )
            // Fixed placeholder time in previews
            Text(
                text = if (LocalInspectionMode.current) "2025-08-17 00:00" else TimeUtils.formatSeconds(
                    currentTimeSeconds,
                    "yyyy-MM-dd HH:mm"
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.End,
                style = AppTheme.typography.bodySmall
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.subscription_end_time),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodySmall
            )
            // For example, lockDays 30 adds 30 × 86,400 = 2,592,000 seconds to currentTimeSeconds
            // before formatting. In preview mode the same fixed text as the start time is shown
            // instead.
            Text(
                text = if (LocalInspectionMode.current) "2025-08-17 00:00" else TimeUtils.formatSeconds(
                    TimeUnit.DAYS.toSeconds(lockDays.toLong()) + currentTimeSeconds,
                    "yyyy-MM-dd HH:mm"
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.End,
                style = AppTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Draws one pill per page. The selected page's pill is 8dp wide and uses the primary colour; the
 * others are 4dp and inactive. If selected is outside 0 until count, no pill is highlighted.
 */
@Composable
private fun PagerIndicator(count: Int, selected: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(count) { index ->
            val isSelected = index == selected
            Box(
                modifier = Modifier
                    .width(if (isSelected) 8.dp else 4.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(
                        if (isSelected) AppTheme.colors.primary else AppTheme.colors.inactive
                    )
            )
        }
    }
}
/**
 * Fixed-height 60dp card showing the base rate, rounded down to two decimals after toPercentValue,
 * and the lock period in days. Selection thickens the border to 1dp in the primary colour, and a
 * sold-out product greys both texts.
 */
@Composable
private fun ProductItem(
    product: FixedInvestProducts.Product,
    selected: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .border(
                    width = if (selected) 1.dp else 0.5.dp,
                    color = if (selected) AppTheme.colors.primary else AppTheme.colors.line,
                    shape = RoundedCornerShape(12.dp)
                ),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(
                    R.string.percent_with_placeholder,
                    product.baseApr.toPercentValue().roundDown(2).toDisplayString()
                ),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = if (product.isSoldOut) AppTheme.colors.textDisabled else AppTheme.colors.textPrimary,
                style = AppTheme.typography.title.emphasized()
            )
            Text(
                text = stringResource(R.string.days_with_placeholder, product.lockDays.toString()),
                modifier = Modifier.padding(start = 16.dp, top = 2.dp),
                color = if (product.isSoldOut) AppTheme.colors.textDisabled else AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodySmall
            )
        }
        // The red sold-out label appears only when the card is both selected and sold out; an
        // unselected sold-out card shows only greyed text.
        if (selected && product.isSoldOut) {
            Text(
                text = stringResource(R.string.sold_out),
                modifier = Modifier.padding(top = 4.dp),
                color = AppTheme.colors.error,
                style = AppTheme.typography.label
            )
        }
    }
}

/**
 * Renders nothing when products is null. Up to three products appear in one static row; more are
 * split into a horizontal pager of three per page with an indicator below.
 */
@Composable
private fun ProductSelector(
    products: List<FixedInvestProducts.Product>?,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    if (products == null) {
        return
    }
    val pageSize = 3
    // Ceiling division: 7 products give (7 + 2) / 3 = 3 pages, and 3 products give 1 page. An
    // empty list gives 0, which also takes the single-row branch and draws an empty row.
    val totalPages = (products.size + pageSize - 1) / pageSize
    if (totalPages <= 1) {
        BoxWithConstraints(modifier = modifier) {
            // Subtracts the two 8dp gaps so three cards exactly fill the width. With fewer than
            // three products the cards keep this width and leave space at the end.
            val itemWidth = (maxWidth - 8.dp * 2) / 3
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                products.forEachIndexed { index, product ->
                    ProductItem(
                        product = product,
                        selected = index == selectedIndex,
                        modifier = Modifier
                            .width(itemWidth)
                            .clickable { onSelect(index) }
                    )
                }
            }
        }
        return
    }

    Column(modifier = modifier) {
        // The pager starts on page 0 and its current page is not tied to selectedIndex. pageCount
        // is read through a lambda, so a changed product count is picked up.
        val pagerState = rememberPagerState(pageCount = { totalPages })
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            // The 16dp matches the two 8dp gaps of the single-row branch, so cards are the same
            // width in both layouts.
            val itemWidth = (maxWidth - 16.dp) / 3
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { page ->
                val fromIndex = page * pageSize
                // Clamps the last page to the list size. With 7 products, page 2 covers fromIndex
                // 6 to toIndex min(9, 7) = 7, which is one item.
                val toIndex = (fromIndex + pageSize).coerceAtMost(products.size)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    products.subList(fromIndex, toIndex).forEachIndexed { localIndex, product ->
                        val index = fromIndex + localIndex
                        ProductItem(
                            product = product,
                            selected = index == selectedIndex,
                            modifier = Modifier
                                .width(itemWidth)
                                .clickable { onSelect(index) }
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        PagerIndicator(
            count = totalPages,
            selected = pagerState.currentPage,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
    }
}
/**
 * Amount card with the input field, clear and "all" actions, and the available balance row,
 * followed by an error row. Every edit goes through the private helpers below, which assign
 * form.amountInput directly.
 */
@Composable
private fun AmountInputAndAvailable(
    assetName: String,
    minAmount: String,
    form: FixedInvestFormState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // The red border and the error row below both appear exactly when errorMessage is
        // non-empty; this function only reads it and never sets it.
        val isError = form.errorMessage.isNotEmpty()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 142.dp)
                .background(AppTheme.colors.backgroundSecondary, RoundedCornerShape(12.dp))
                .then(
                    if (isError) Modifier.border(
                        1.dp,
                        AppTheme.colors.error,
                        RoundedCornerShape(12.dp)
                    ) else Modifier
                )
        ) {
            Text(
                text = stringResource(R.string.invest_subscription_amount_with_unit, assetName),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body
            )
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .height(48.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // hasInput decides whether the clear icon is shown and how much start padding the
                // "all" button gets.
                val hasInput = form.amountInput.text.isNotEmpty()
                AutoSizeBasicTextField(
                    value = form.amountInput,
                    onValueChange = { filterAmountInput(form, it) },
                    textStyle = AppTheme.typography.headline.emphasized().copy(color = AppTheme.colors.textPrimary),
                    minTextSize = 20.sp,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp),
                    textFieldParams = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    cursorBrush = SolidColor(AppTheme.colors.primary),
                    overlayContent = { innerTextField ->
                        if (form.amountInput.text.isEmpty() && minAmount.isNotEmpty()) {
                            // The minimum-amount hint shows only while the field is empty and a
                            // minimum is known. innerTextField is still called afterwards, so the
                            // cursor and text are drawn over or after the hint.
                            Text(
                                text = stringResource(R.string.gt_or_equals, minAmount),
                                color = AppTheme.colors.textDisabled,
                                style = AppTheme.typography.headline.emphasized()
                            )
                        }
                        innerTextField()
                    }
                )
                if (hasInput) {
                    Box(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .clickableFastFilter { clearAmountInput(form) }
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_uniform_fill_error_s24),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = AppTheme.colors.textDisabled
                        )
                    }
                }
                // The clickable sits between two paddings: the outer 4dp end padding lies outside
                // the touch area, while the inner 12dp padding enlarges the tap target around the
                // text.
                Box(
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .clickableFastFilter { fillMaxAmount(form) }
                        .padding(
                            start = if (hasInput) 8.dp else 12.dp,
                            top = 12.dp,
                            end = 12.dp,
                            bottom = 12.dp
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.all),
                        color = AppTheme.colors.primary,
                        style = AppTheme.typography.bodySmall
                    )
                }
            }

            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = 0.5.dp,
                color = AppTheme.colors.line
            )

            Row(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.available_balance_with_unit, assetName),
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.bodySmall
                )
                val context = LocalContext.current
                // Tapping the balance side calls the two-argument show overload, which opens the
                // deposit dialog for this asset.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp)
                        .clickableFastFilter {
                            show(context, assetName)
                        },
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An empty availableBalance shows the placeholder; otherwise the string is
                    // passed through toDisplayString.
                    Text(
                        text = if (form.availableBalance.isNotEmpty()) form.availableBalance.toDisplayString()
                        else stringResource(R.string.double_dash_placeholder),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.bodySmall
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_uniform_stroke_add_circle_s24),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .size(14.dp),
                        colorFilter = ColorFilter.tint(AppTheme.colors.primary)
                    )
                }
            }
        }
        // Shown under the card, outside its rounded background, with the same condition that
        // drives the red border.
        if (form.errorMessage.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .background(AppTheme.colors.error.copy(alpha = 0.08f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_uniform_stroke_attention_s24),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    colorFilter = ColorFilter.tint(AppTheme.colors.error)
                )
                Text(
                    text = form.errorMessage,
                    modifier = Modifier.padding(start = 4.dp),
                    color = AppTheme.colors.error,
                    style = AppTheme.typography.caption
                )
            }
        }
    }
}
/**
 * Accepts the new value only if isValidDecimal(8) passes and the text is at most 20 characters;
 * otherwise the old value stays. For example, a 21-character string is rejected whatever its
 * digits.
 */
private fun filterAmountInput(form: FixedInvestFormState, filtered: TextFieldValue) {
    if (filtered.text.isValidDecimal(8) && filtered.text.length <= 20) {
        form.amountInput = filtered
    }
}
/**
 * Replaces the whole value, so the selection and composition are reset along with the text.
 */
private fun clearAmountInput(form: FixedInvestFormState) {
    form.amountInput = TextFieldValue("")
}
/**
 * Does nothing unless the balance is positive. Otherwise the balance string becomes the input with
 * the cursor at its end, e.g. "12.5" gives TextRange(4). This path bypasses filterAmountInput, so
 * the decimal and length checks are not applied to it.
 */
private fun fillMaxAmount(form: FixedInvestFormState) {
    if (form.availableBalance.isPositive()) {
        form.amountInput = TextFieldValue(
            text = form.availableBalance,
            selection = TextRange(form.availableBalance.length)
        )
    }
}
/**
 * Opens the deposit dialog for the given asset, passing the empty string and true arguments
 * through unchanged.
 */
fun show(context: Context, assetName: String) {
    DepositDialogLauncher.showDialog(context, "", assetName, true)
}
