/*
 * Groups composable lambdas for the local-contact withdrawal sheet. One draws an icon tinted with
 * the theme's icon colour, and a private one renders WithdrawLocalContactBottomSheet with sample
 * data.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.local.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R

internal object WithdrawLocalContactSheetLambdas {
    /**
     * With a null contentDescription, accessibility services treat the icon as decorative and skip
     * it.
     */
    val iconLambda = @Composable { Icon(
        painter = painterResource(R.drawable.ic_uniform_stroke_end_s24),
        tint = AppTheme.colors.icon,
        contentDescription = null
    ) }
    private val sheetPreviewLambda = @Composable {
        // remember keeps this flag across recompositions, starting as true.
        val selectedId : MutableState<Boolean> = remember { mutableStateOf(true) }
        // The second sample contact has a null remark, so both remark cases show.
        WithdrawLocalContactBottomSheet(
            selectedId = selectedId,
            contacts = listOf(
                WithdrawLocalContactUiState(id = 1L, account = "contact@mail.example", remark = "Demo"),
                WithdrawLocalContactUiState(id = 2L, account = "+86 10000000000", remark = null)
            ),
            account = "contact@mail.example",
            onContactSelected = {}
        )
    }
}
