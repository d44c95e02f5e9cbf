/*
 * Compose search screen: a top row with the search field and a cancel label, and below it either
 * hot-search or result content. SearchField reads and writes the query through the
 * SearchInputState held by the view model. Typing, clearing and the body switch therefore all go
 * through state.textFieldValue. The search icon is a classic ImageView wrapped in AndroidView so
 * it can carry a transition name. AttachStateListener and PreDrawListener set that name once and
 * invoke the supplied callback at that moment.
 */
package com.quarenia.trade.modules.search

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import kotlin.jvm.internal.Ref

@Composable
private fun SearchField(
    state: SearchInputState,
    modifier: Modifier = Modifier,
    onClear: (() -> Unit)? = null,
) {
    // remember keeps the same FocusRequester across recompositions, so the effect below targets
    // the field actually on screen.
    val focusRequester = remember { FocusRequester() }

    // The constant Unit key runs this once when the field enters composition, not on every
    // recomposition, so focus is requested on first show only.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
    }

    val appColors = AppTheme.colors
    val textStyle = AppTheme.typography.body.copy(color = appColors.textPrimary)

    // Replacing the whole value also resets selection and cursor; the empty text hides the clear
    // button and brings back the placeholder.
    fun clearSearchText() {
        state.textFieldValue = TextFieldValue("")
    }

    // Stores the full TextFieldValue, so cursor and selection survive along with the text.
    fun updateSearchQuery(value: TextFieldValue) {
        state.textFieldValue = value
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = appColors.surfaceVariant,
                shape = RoundedCornerShape(40.dp)
            )
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onClear becomes SearchIcon's onClick, which is passed to AttachStateListener as onShown
        // and runs when the icon's transition name is applied.
        SearchIcon(onClick = onClear)

        // weight(1f) gives the field all the width left between the icon and the clear button.
        BasicTextField(
            value = state.textFieldValue,
            onValueChange = { updateSearchQuery(it) },
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 4.dp)
                .focusRequester(focusRequester),
            textStyle = textStyle,
            singleLine = true,
            cursorBrush = SolidColor(appColors.primary),
            decorationBox = { innerTextField ->
                // Placeholder shown while the query is empty
                if (state.textFieldValue.text.isEmpty()) {
                    // Drawn before innerTextField, so the cursor renders on top of the
                    // placeholder.
                    Text(
                        text = stringResource(R.string.search),
                        color = appColors.iconSecondary,
                        style = AppTheme.typography.body
                    )
                }
                innerTextField()
            }
        )

        // Uses isNotEmpty, while the body switch uses isBlank. A query of "  " therefore shows
        // this clear button but still shows hot-search content.
        if (state.textFieldValue.text.isNotEmpty()) {
            Image(
                modifier = Modifier
                    .size(16.dp)
                    .clickable(onClick = ::clearSearchText),
                painter = painterResource(id = R.drawable.ic_uniform_fill_error_s24),
                contentDescription = null,
                colorFilter = ColorFilter.tint(appColors.iconSecondary)
            )
        }
    }
}

@Composable
private fun SearchIcon(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // The factory runs once per view instance, so each ImageView gets its own done flag and
    // transition name.
    AndroidView(
        modifier = modifier
            .size(20.dp),
        factory = { context: Context ->
            val transitionName = context.getString(R.string.transition_search)
            val done = Ref.BooleanRef()
            AppCompatImageView(context)
                .also { imageView ->
                    imageView.setImageResource(R.drawable.ic_uniform_stroke_search_s24)
                    // Registered before AndroidView attaches the view, so the first
                    // onViewAttachedToWindow call is received.
                    imageView.addOnAttachStateChangeListener(
                        AttachStateListener(done, transitionName, onClick)
                    )
                }
        },
        update = { view ->
            view.imageTintList = ContextCompat.getColorStateList(view.context, R.color.main_search_icon_color)
        }
    )
}

/**
 * viewModel() by default resolves the model from the nearest ViewModelStoreOwner, so the query
 * survives recomposition.
 */
@Composable
fun SearchScreen(
    model: SearchViewModel = viewModel(),
    onCancel: () -> Unit,
    onClear: (() -> Unit)? = null,
    onItemClick: (item: OnChainSearchResultItem) -> Unit
) {
    val appColors = AppTheme.colors

    Column(modifier = Modifier
        .fillMaxSize()
        .background(appColors.surface)
        .statusBarsPadding()
        .navigationBarsPadding()
    ) {
        // Modifier order matters here. The top padding sits outside the 32dp height, so the row is
        // 49dp tall overall, and the horizontal padding is inside it.
        Row(
            modifier = Modifier
                .padding(top = 17.dp)
                .height(32.dp)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shares model.searchStatus, so edits in the field drive the content switch below.
            SearchField(
                state = model.searchStatus,
                modifier = Modifier.weight(1f),
                onClear = onClear,
            )
            Text(
                text = stringResource(R.string.cancel),
                color = appColors.textSecondary,
                style = AppTheme.typography.body,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickable(onClick = onCancel),
            )
        }

        // isBlank treats whitespace-only input as no query; for example, "  " keeps
        // HotSearchContent.
        if (model.searchStatus.textFieldValue.text.isBlank()) {
            HotSearchContent()
        } else {
            SearchResultContent(onItemClick = onItemClick)
        }
    }
}
