/*
 * Draws the order-type step of the ad wizard: a header, one or two selectable option cards, and a
 * Next button held at the bottom. The current type is owned by the caller. The screen only reports
 * taps through onTypeSelected and marks a card as selected when its key matches type.
 * toVerifyParams turns the chosen verify items into maps, and only does so when the type is
 * "VERIFY".
 */
package com.quarenia.trade.modules.p2p.ad.edit

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.trade.modules.p2p.ad.edit.components.P2pAdWizardHeader
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter

/**
 * An empty type means nothing is chosen. The strings "NORMAL" and "VERIFY" here must match the
 * values that toVerifyParams and the caller compare against.
 */
@Composable
internal fun OrderTypeScreen(
    showVerify: Boolean,
    subtitle: String,
    type: String,
    onTypeSelected: (String) -> Unit,
    onNext: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        P2pAdWizardHeader(stringResource(R.string.p2p_adv_order_type_title), subtitle, 1)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 24.dp)
        ) {
            OrderTypeOption(
                selected = type == "NORMAL",
                title = stringResource(R.string.p2p_adv_order_type_normal),
                description = stringResource(R.string.p2p_adv_order_type_normal_desc),
                onClick = { onTypeSelected("NORMAL") }
            )
            // If showVerify is false while type is already "VERIFY", neither card looks selected,
            // but Next stays enabled because type is non-empty.
            if (showVerify) {
                Spacer(Modifier.height(12.dp))
                OrderTypeOption(
                    selected = type == "VERIFY",
                    title = stringResource(R.string.p2p_adv_order_type_verify),
                    description = stringResource(R.string.p2p_adv_order_type_verify_desc),
                    onClick = { onTypeSelected("VERIFY") }
                )
            }

            // The weighted spacer takes up all leftover height, which pushes the Next button to
            // the bottom of the padded column.
            Spacer(Modifier.weight(1f))

            // The button is enabled by any non-empty type, not only by the two known keys.
            FillButtonContent(
                text = stringResource(R.string.p2p_adv_order_type_next),
                onClick = onNext,
                modifier = Modifier.fillMaxWidth(),
                colors = FillButtonStyles.primaryColorPrimary(true),
                size = ButtonSizes.largeSpec,
                enabled = type.isNotEmpty(),
            )
        }
    }
}

@Composable
private fun OrderTypeOption(
    selected: Boolean,
    title: String,
    description: String,
    onClick: () -> Unit
) {
    // Both the border and the trailing icon switch on selected, so the two always agree.
    val borderColor = if (selected) AppTheme.colors.primary else AppTheme.colors.border
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, borderColor, RoundedCornerShape(12.dp))
            .clickableFastFilter(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the text all the width the icon and spacer do not use, keeping the
        // indicator at the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = title,
                style = AppTheme.typography.body.copy(fontWeight = FontWeight.Medium),
                color = AppTheme.colors.text
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = description,
                style = AppTheme.typography.caption,
                color = AppTheme.colors.secondaryText
            )
        }
        Spacer(modifier = Modifier.size(12.dp))
        // Icon/indicator
        Icon(
            painter = painterResource(if (selected) R.drawable.ic_uniform_fill_selected_s24 else R.drawable.ic_uniform_stroke_circle_s24),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = if (selected) AppTheme.colors.primary else AppTheme.colors.secondaryText
        )
    }
}

/**
 * Returns null unless type is "VERIFY". With "VERIFY" an empty list gives an empty list, not null.
 * Otherwise there is one map per item, for example id "a" with days 3 becomes
 * {"id":"a","params":{"days":3}}, and with days null it becomes just {"id":"a"}.
 */
fun toVerifyParams(list: List<SelectedVerifyItem>, type: String): List<Map<String, Any>>? {
    val selectedVerifies = if (type == "VERIFY") list else null
    return selectedVerifies?.map { item ->
        if (item.days != null) mapOf("id" to item.id, "params" to mapOf("days" to item.days))
        else mapOf("id" to item.id)
    }
}
