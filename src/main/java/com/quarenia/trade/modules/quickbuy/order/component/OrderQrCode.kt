/*
 * Shows a payment QR code inside a fixed-size card. A non-empty content string becomes a
 * QrCodeModel carrying the pixel size and a medium error-correction hint, and Glide loads that
 * model into an image. Null or empty content leaves the card blank.
 */
package com.quarenia.trade.modules.quickbuy.order.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.trade.modules.glide.model.qrocde.QrCodeModel
import com.google.zxing.EncodeHintType

/**
 * 显示订单支付二维码
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun OrderQrCode(
    content: String?,
    size: Dp = 120.dp,
    modifier: Modifier = Modifier
) {
    // Converts the dp size to whole pixels, truncating any fraction. For example, 120dp at density
    // 3 gives 360px.
    val sizePx = with(LocalDensity.current) { size.toPx() }.toInt()
    val model = if (!content.isNullOrEmpty()) {
        // The model is sized to the full card, but the image only gets the area inside the 8dp
        // padding on each side. A 120dp card therefore draws the code at 104dp, scaled down.
        QrCodeModel(content, sizePx, mapOf(EncodeHintType.ERROR_CORRECTION to "M"))
    } else {
        null
    }

    Card(
        modifier = modifier.size(size),
        shape = ThemeShapes.qrCodeShape(),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.qrCodeBackground
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            // No placeholder or error image is set, so a null model shows only the empty card
            // background.
            if (model != null) {
                GlideImage(
                    model = model,
                    contentDescription = "支付二维码",
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
