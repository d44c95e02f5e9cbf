/*
 * Wraps a Material 3 modal bottom sheet in a shared layout: a centred title, a round close icon
 * and the caller's content underneath. The caller's showSheet flag and the sheet state are shared
 * by both ways of closing. A swipe or scrim tap closes through onDismissRequest. The icon first
 * animates the sheet away and only then clears the flag and calls onDismiss.
 */
package com.quarenia.trade.widget.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.BottomSheetShape
import com.quarenia.composeui.theme.removeFontPadding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import kotlinx.coroutines.launch

/**
 * The default sheet state skips the half-expanded stop, so the sheet opens straight to full
 * height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseModalBottomSheet(
  showSheet: MutableState<Boolean>,
  sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
  modifier: Modifier = Modifier,
  title: String,
  onDismiss: (() -> Unit)? = null,
  content: @Composable () -> Unit
) {
  // Coroutine scope for the suspending hide() call made from the click handler; it is cancelled
  // when this composable leaves composition.
  val scope = rememberCoroutineScope()
  // A swipe-down or a scrim tap clears showSheet and runs onDismiss, as the close icon does.
  ModalBottomSheet(
    onDismissRequest = {
      showSheet.value = false
      onDismiss?.invoke()
    },
    contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    sheetState = sheetState,
    modifier = modifier.padding(top = 72.dp),
    shape = BottomSheetShape,
    containerColor = AppTheme.colors.bgPopup,
    scrimColor = AppTheme.colors.mask,
    dragHandle = {}
  ) {
    // The sheet's content insets are zeroed, so this column adds the navigation bar padding itself
    // to keep the content above the system bar.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(AppTheme.colors.bgPopup)
        .navigationBarsPadding()
    ) {
      Row(
        modifier = Modifier
          .padding(
            top = 16.dp,
            bottom = 12.dp
          )
          .fillMaxWidth()
          .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // Same width as the close button, so the title stays centred
        Spacer(modifier = Modifier.width(48.dp))

        // weight(1f) gives the title all the width the spacer and the icon leave free.
        Text(
          text = title,
          modifier = Modifier.weight(1f),
          color = AppTheme.colors.textPrimary,
          fontWeight = FontWeight.SemiBold,
          textAlign = TextAlign.Center,
          style = AppTheme.typography.title2.removeFontPadding()
        )

        // The icon takes 8 + 24 + 16 = 48 dp, which equals the spacer's width.
        Icon(
          painter = painterResource(R.drawable.ic_uniform_stroke_close_s24),
          contentDescription = "",
          modifier = Modifier
            .padding(
              start = 8.dp,
              end = 16.dp
            )
            .size(24.dp)
            .background(AppTheme.colors.bgButton, CircleShape)
            .padding(5.dp)
            .clickableFastFilter {
              // invokeOnCompletion runs whether the hide animation finishes or its coroutine is
              // cancelled.
              scope.launch { sheetState.hide() }.invokeOnCompletion {
                // The isVisible check stops an interrupted hide from clearing the flag while the
                // sheet is still on screen.
                if (!sheetState.isVisible) {
                  showSheet.value = false
                  onDismiss?.invoke()
                }
              }
            },
          tint = AppTheme.colors.textPrimary
        )
      }
      // The caller's content sits below the header in the same column, so it also gets the
      // navigation bar padding.
      content()
    }
  }
}
