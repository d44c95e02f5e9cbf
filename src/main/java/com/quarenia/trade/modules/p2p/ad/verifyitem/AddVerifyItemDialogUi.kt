/*
 * Renders the add-or-edit verification item form: a title bar, name and description inputs, a
 * fixed list of accepted file types, and a submit button. The content observes the view model's
 * formState and recomposes on each new value. Text edits go back through updateName and
 * updateDesc, and the button calls submit. The state's isValid flag alone picks the button style
 * and enables it. Back and close both call the same dismiss callback from the caller.
 */
package com.quarenia.trade.modules.p2p.ad.verifyitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableNoRipple

/**
 * Holds no state of its own; everything the form shows comes from the view model passed in.
 */
internal object AddVerifyItemDialogUi {

    /**
     * Forwards unchanged to the private composable. isEdit switches only the title string, so the
     * fields and the submit action are the same in both modes.
     */
    @Composable
    fun addVerifyItemDialogContent(
        model: P2pAddVerifyItemViewModel,
        isEdit: Boolean,
        onDismiss: () -> Unit
    ) {
        AddVerifyItemDialogContent(model, isEdit, onDismiss)
    }

    @Composable
    private fun AddVerifyItemDialogContent(
        model: P2pAddVerifyItemViewModel,
        isEdit: Boolean,
        onDismiss: () -> Unit
    ) {
        // The collection lasts as long as this composable is in composition, so every new form
        // state from the model recomposes the fields and the button with the latest values.
        val uiState by model.formState.collectAsState()
        // Only the top corners are rounded, to 20dp. The background is applied before the status
        // and navigation bar padding, so the colour extends under the system bars while the
        // content is inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = AppTheme.colors.background,
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                )
                .statusBarsPadding()
                .navigationBarsPadding(),
        ) {
            DialogTitleBar(
                title = stringResource(
                    if (isEdit) R.string.p2p_verify_item_edit_title else R.string.p2p_verify_item_add_title,
                ),
                onBack = onDismiss,
                onClose = onDismiss,
            )
            // The form area is capped at 540dp and scrolls within that cap, so on short screens
            // the title bar stays put while the fields and button scroll. The padding comes after
            // verticalScroll, so it scrolls with the content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 540.dp)
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 12.dp,
                        bottom = 24.dp,
                    ),
            ) {
                RequiredLabel(text = stringResource(R.string.p2p_verify_item_name_label))
                Spacer(modifier = Modifier.height(8.dp))
                // The field is controlled. Typed text goes to updateName and appears only once it
                // returns through uiState.name, so a change the model does not store is never
                // shown.
                FilledInputField(
                    value = uiState.name,
                    onValueChange = model::updateName,
                    placeholder = stringResource(R.string.p2p_verify_item_name_hint),
                    isSingleLine = true,
                )
                Spacer(modifier = Modifier.height(16.dp))
                RequiredLabel(text = stringResource(R.string.p2p_verify_item_desc_label))
                Spacer(modifier = Modifier.height(8.dp))
                // The suffix is built from desc.length, so 37 characters display as "37/100". The
                // field's height is fixed at 160dp, so longer text scrolls inside it.
                FilledInputField(
                    value = uiState.desc,
                    onValueChange = model::updateDesc,
                    placeholder = stringResource(R.string.p2p_verify_item_desc_hint),
                    isSingleLine = false,
                    modifier = Modifier.height(160.dp),
                    suffix = "${uiState.desc.length}/100",
                )
                Spacer(modifier = Modifier.height(24.dp))
                RequiredLabel(text = stringResource(R.string.p2p_verify_item_file_types_label))
                Spacer(modifier = Modifier.height(8.dp))
                FileTypesInfo()
                Spacer(modifier = Modifier.height(24.dp))
                // Style and enabled both follow isValid. An invalid form shows the tertiary block
                // style and ignores taps, so submit runs only while the state reports valid.
                val style =
                    if (uiState.isValid) {
                        FillButtonStyles.primaryColorPrimary()
                    } else {
                        FillButtonStyles.tertiaryColorBlock()
                    }

                FillButton(
                    text = stringResource(R.string.p2p_verify_item_submit),
                    onClick = model::submit,
                    modifier = Modifier.fillMaxWidth(),
                    style = style,
                    size = ButtonSizes.LargeSpec,
                    enabled = uiState.isValid,
                )
            }
        }
    }

    /**
     * The title is centred in a Box, with the back arrow pinned at the start and the close button
     * at the end. Nothing reserves horizontal space for the icons beside the title.
     */
    @Composable
    private fun DialogTitleBar(
        title: String,
        onBack: () -> Unit,
        onClose: () -> Unit,
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 12.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = title,
                color = AppTheme.colors.text,
                style = AppTheme.typography.title.withMediumWeight(),
            )
            // The 20dp arrow is itself the tap target through clickableNoRipple, so the touch area
            // is only the icon's size and shows no press ripple.
            Icon(
                painter = painterResource(id = R.drawable.ic_uniform_stroke_arrow_start_s24),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterStart).size(20.dp).clickableNoRipple(onClick = onBack),
                tint = AppTheme.colors.text,
            )
            // The 12dp corner radius is half the 24dp size, which makes a circle. The clip comes
            // before the background, so the iconBackground fill is round, and the whole circle
            // handles close taps.
            Box(
                modifier =
                    Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(AppTheme.colors.iconBackground)
                        .clickableNoRipple(onClick = onClose),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_uniform_stroke_close_s24),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = AppTheme.colors.text,
                )
            }
        }
    }

    /**
     * Shows four static lines from string resources, spaced 4dp apart. None of them depends on
     * form state.
     */
    @Composable
    private fun FileTypesInfo() {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = stringResource(R.string.p2p_verify_item_file_types_image),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodySmall,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.p2p_verify_item_file_types_video),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodySmall,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.p2p_verify_item_file_types_pdf),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodySmall,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.p2p_verify_item_file_types_count),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodySmall,
            )
        }
    }

    /**
     * In single-line mode the height is fixed at 48dp and the text is centred vertically. In
     * multi-line mode the height comes from the caller's modifier, such as 160dp for the
     * description, and the text aligns to the top.
     */
    @Composable
    private fun FilledInputField(
        value: String,
        onValueChange: (String) -> Unit,
        placeholder: String,
        isSingleLine: Boolean,
        modifier: Modifier = Modifier,
        suffix: String? = null,
    ) {
        Box(
            modifier =
                modifier
                    .fillMaxWidth()
                    .let { if (isSingleLine) it.height(48.dp) else it }
                    .background(
                        color = AppTheme.colors.inputBackground,
                        shape = RoundedCornerShape(12.dp),
                    ),
        ) {
            // fillMaxSize fills the outer Box. In multi-line mode the 28dp bottom padding keeps
            // typed text clear of the suffix, which is drawn at the bottom end with a 12dp inset.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = if (isSingleLine) 0.dp else 12.dp,
                            bottom = if (isSingleLine) 0.dp else 28.dp,
                        ),
                textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.text),
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                singleLine = isSingleLine,
                cursorBrush = SolidColor(AppTheme.colors.text),
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = if (isSingleLine) Alignment.CenterStart else Alignment.TopStart,
                    ) {
                        // The placeholder is drawn under the inner text field only while value is
                        // empty, so it disappears with the first character. It shares the field's
                        // aligned Box, so it starts where the cursor does.
                        if (value.isEmpty()) {
                            Text(
                                text = placeholder,
                                color = AppTheme.colors.textTertiary,
                                style = AppTheme.typography.body,
                            )
                        }
                        innerTextField()
                    }
                },
            )
            // The suffix is optional; here only the description field passes one.
            if (suffix != null) {
                Text(
                    text = suffix,
                    modifier = Modifier.align(Alignment.BottomEnd).padding(end = 12.dp, bottom = 12.dp),
                    color = AppTheme.colors.textTertiary,
                    style = AppTheme.typography.caption,
                )
            }
        }
    }

    /**
     * Appends an asterisk in the theme's error colour after the label text. Both spans share the
     * medium-weight body style.
     */
    @Composable
    private fun RequiredLabel(text: String) {
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(color = AppTheme.colors.text)) {
                    append(text)
                }
                withStyle(SpanStyle(color = AppTheme.colors.error)) {
                    append("*")
                }
            },
            style = AppTheme.typography.body.withMediumWeight(),
        )
    }
}
