/*
 * Shows a picked bitmap under a dimmed overlay with a centred circular hole, and lets the user pan
 * and pinch it, then crops the circle out of it. The root Box measures its own bounds, which size
 * the circle, and the Image's graphicsLayer first seeds a shared ZoomBounds from the image's
 * laid-out size. Gesture events then update that ZoomBounds and copy its offsets and scale into
 * three float states that the layer reads. On "select", cropCircleBitmap maps the same ZoomBounds
 * and radius from screen pixels back to bitmap pixels.
 */
package com.quarenia.trade.widget.compose.bottomsheet

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.Black
import com.quarenia.composeui.theme.White
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import kotlin.math.min
import kotlin.math.roundToInt

@Composable
internal fun CircleImageCropContent(
    bitmap: Bitmap,
    onCancelClicked: () -> Unit,
    onSelectClicked: (Bitmap) -> Unit,
) {

    // The copy runs on every recomposition and is what both the Image and the final crop read, so
    // the crop always samples the pixels that were displayed.
    val bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false)
    var cropBounds by remember { mutableStateOf(Rect.Zero) }

    // Placeholder with zero sizes; the graphicsLayer block replaces it once transform.isEmpty()
    // holds and the radius is known.
    var transform by remember { mutableStateOf(ZoomBounds(0f, 0f, 0f)) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { cropBounds = it.boundsInRoot() }
            .background(Black)
    ) {
        val overlayColor = AppTheme.colors.mask

        // Half the shorter side of the box, e.g. a 1080x2000 box gives 540, so the circle spans x
        // 0..1080 and y 460..1540.
        val radius = min(cropBounds.width, cropBounds.height) / 2

        // 居中的圆形裁切区域
        val circlePath = Path().apply {
            addOval(
                Rect(
                    cropBounds.width / 2 - radius,
                    cropBounds.height / 2 - radius,
                    cropBounds.width / 2 + radius,
                    cropBounds.height / 2 + radius
                )
            )
        }

        // These states are read only inside graphicsLayer, so gesture updates redraw the layer
        // without recomposing the Box.
        val scaleRate = remember { mutableFloatStateOf(1f) }
        val translateX = remember { mutableFloatStateOf(0f) }
        val translateY = remember { mutableFloatStateOf(0f) }

        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = "",
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center)
                .graphicsLayer {
                    // 拿到图片尺寸后初始化，并保证图片至少覆盖整个裁切圆
                    if (transform.isEmpty() && radius != 0f) {
                        transform = ZoomBounds(size.width, size.height, radius)
                        // If the laid-out image is narrower than the circle, the ratio is passed
                        // as a zoom, e.g. a 600 px short side against a 1080 px diameter gives
                        // 1.8.
                        val minSide = min(transform.getWidth(), transform.getHeight())
                        val diameter = radius * 2
                        if (minSide < diameter) {
                            transform.constrainToBounds(diameter / minSide)
                            scaleRate.floatValue = transform.getScale()
                        }
                    }
                    scaleX = scaleRate.floatValue
                    scaleY = scaleRate.floatValue
                    translationX = translateX.floatValue
                    translationY = translateY.floatValue
                }
                .pointerInput("transform") {

                    // A zoom of exactly 1 is treated as a pure pan; any other zoom ignores that
                    // event's pan. Either way all three display states are refreshed from
                    // transform afterwards.
                    detectTransformGestures { _, pan, zoom, _ ->
                        if (zoom == 1f) {
                            transform.applyDelta(pan)
                        } else {
                            transform.constrainToBounds(zoom)
                        }

                        translateX.floatValue = transform.getOffsetX()
                        translateY.floatValue = transform.getOffsetY()
                        scaleRate.floatValue = transform.getScale()

                    }
                },
            contentScale = ContentScale.FillHeight
        )

        // Fills the same Box as the circle path's coordinates, so the hole lines up with the
        // centre the Image is aligned and scaled around.
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawClippedOverlay(
                path = circlePath,
                color = overlayColor,
                drawScope = this
            )
        }

        Text(
            text = stringResource(id = R.string.cancel),
            color = White,
            style = AppTheme.textStyles.bodyMedium,
            modifier = Modifier
                .padding(start = 32.dp, bottom = 80.dp)
                .wrapContentSize()
                .align(Alignment.BottomStart)
                .clickableFastFilter {
                    onCancelClicked()
                }
        )

        Text(
            text = stringResource(id = R.string.select),
            color = White,
            style = AppTheme.textStyles.bodyMedium,
            modifier = Modifier
                .padding(end = 32.dp, bottom = 80.dp)
                .wrapContentSize()
                .align(Alignment.BottomEnd)
                .clickableFastFilter {
                    // Crops with whatever transform and radius are current at the moment of the
                    // click.
                    onSelectClicked(bitmap.cropCircleBitmap(transform, radius))
                }
        )
    }
}

/**
 * Redraws the bitmap into a square of the circle's size in bitmap pixels, keeping only pixels
 * inside the circle.
 */
private fun Bitmap.cropCircleBitmap(
    zoomBounds: ZoomBounds,
    radius: Float
):
        Bitmap {
    // Bitmap pixels per on-screen pixel: bitmap width over laid-out width times scale, e.g. 3000 /
    // (1000 × 1.5) = 2.
    val iScale = this.width / (zoomBounds.getWidth() * zoomBounds.getScale())

    val paint = Paint()
    paint.setAntiAlias(true)

    // Side length is the diameter in bitmap pixels, e.g. radius 540 with iScale 2 gives 2160.
    val output = Bitmap.createBitmap(
        (2 * radius * iScale).roundToInt(),
        (2 * radius * iScale).roundToInt(), Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(output)

    // The anti-aliased circle becomes the destination that SRC_IN keeps the bitmap's pixels
    // against.
    canvas.drawCircle(
        radius * iScale,
        radius * iScale,
        radius * iScale,
        paint
    )

    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))

    // Subtracting half the bitmap size and adding radius·iScale centres the bitmap in the output;
    // adding the scaled offsets then shifts it by the user's pan.
    canvas.drawBitmap(
        this, -(this.width / 2).toFloat() + radius * iScale + zoomBounds.getOffsetX() * iScale, -(this.height / 2).toFloat() + radius * iScale + zoomBounds.getOffsetY() * iScale, paint
    )

    return output
}


private fun drawClippedOverlay(
    path: Path,
    color: Color,
    drawScope: DrawScope
) {
    with(drawScope) {
        // 裁掉圆形区域，只在其外部绘制半透明遮罩
        clipPath(path, ClipOp.Difference) {
            drawRect(
                color = color,
                alpha = 0.8f
            )
        }
    }
}
