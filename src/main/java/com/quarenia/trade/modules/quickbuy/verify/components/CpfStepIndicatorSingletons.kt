/*
 * Keeps composable lambdas as values on an object, so the same instances are reused on every call.
 * One draws the dashed connector that CpfStepIndicator places behind its steps. The other shows
 * the indicator at each of three steps.
 */
package com.quarenia.trade.modules.quickbuy.verify.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarenia.trade.modules.quickbuy.order.component.HorizontalDashedLine

object CpfStepIndicatorSingletons {

    // Insets the dashed line by half a step's width on each side, so it runs between the step centers.
    val indicatorLambda: @Composable BoxWithConstraintsScope.() -> Unit =  {
        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = (maxWidth - 8.dp * 2) / 3f / 2f),
            contentAlignment = Alignment.Center
        ) {
            // The line fills the inset box. With maxWidth 340dp the inset is (340 - 16) / 3 / 2 =
            // 54dp per side. Here 16dp is the Row's two 8dp gaps and 3 is the number of weighted
            // steps, so the line runs from the first circle's center to the last.
            HorizontalDashedLine(modifier = Modifier.fillMaxWidth())
        }
    }

    private val itemsLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Shows the same three labels at steps 1, 2 and 3, one above another with 24dp gaps,
            // so all three states appear together.
            CpfStepIndicator(currentStep = 1, steps = listOf("提供材料", "人脸识别", "提交审核"))
            CpfStepIndicator(currentStep = 2, steps = listOf("提供材料", "人脸识别", "提交审核"))
            CpfStepIndicator(currentStep = 3, steps = listOf("提供材料", "人脸识别", "提交审核"))
        }
    }
}
