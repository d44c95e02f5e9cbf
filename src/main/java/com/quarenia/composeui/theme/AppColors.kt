/*
 * Keeps one colour palette of the design system. Each constructor argument is wrapped in its own
 * Compose MutableState, and each public token getter reads that state's value, so a composable
 * that reads a token records a snapshot read of that state. On top of these base tokens sit many
 * role names, such as text, surface, buy, sell and icon, whose getters forward to a base token.
 * Because they are get() accessors rather than stored values, they resolve on every read instead
 * of being fixed when the palette is built. The light and dark instances are built in
 * ThemeColors.kt and reached through the composition local that AppTheme.colors reads.
 */
package com.quarenia.composeui.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * Base color type used across all color tokens
 */
typealias Token = Color

/**
 * Color palette of the design system.
 * Holds each semantic color token in snapshot state, grouped into accent, text,
 * background, fill, border, divider and overlay tokens.
 */
class AppColors(
    primary: Token,
    primaryBackground: Token,
    up: Token,
    upBackground: Token,
    down: Token,
    downBackground: Token,
    warning: Token,
    warningBackground: Token,
    error: Token,
    errorBackground: Token,
    success: Token,
    textPrimary: Token,
    textSecondary: Token,
    textTertiary: Token,
    textDisabled: Token,
    textOnAccentPrimary: Token,
    textOnAccentSecondary: Token,
    textOnAccentTertiary: Token,
    textOnAccentDisabled: Token,
    backgroundPrimary: Token,
    backgroundSecondary: Token,
    backgroundTertiary: Token,
    backgroundCard: Token,
    backgroundCardSecondary: Token,
    backgroundInput: Token,
    backgroundInputSecondary: Token,
    backgroundInverse: Token,
    backgroundPopup: Token,
    backgroundHover: Token,
    backgroundPressed: Token,
    fillStrong: Token,
    fillLight: Token,
    fillSecondary: Token,
    borderStrong: Token,
    border: Token,
    divider: Token,
    dividerSecondary: Token,
    dividerTertiary: Token,
    fillInverse: Token,
    fillPrimary: Token,
    overlay: Token,
    overlaySecondary: Token,
    tooltipBackground: Token
) {
    // Accent color tokens
    private val primaryState = mutableStateOf(primary)
    /**
     * Each token has its own state object, so a reader of primaryBackground depends only on that
     * state. The constructor argument of the same name is used only as the initial value.
     */
    private val primaryBackgroundState = mutableStateOf(primaryBackground)
    /**
     * up and down are the rise and fall accents. buy, sell, positive, negative, red and textGreen
     * below forward to them, and getProfitAndLossColor picks between them.
     */
    private val upState = mutableStateOf(up)
    private val upBackgroundState = mutableStateOf(upBackground)
    private val downState = mutableStateOf(down)
    private val downBackgroundState = mutableStateOf(downBackground)
    /**
     * warning also backs favorite, pendingText, textWarning and legendCurrentPrice further down,
     * so they change together.
     */
    private val warningState = mutableStateOf(warning)
    private val warningBackgroundState = mutableStateOf(warningBackground)
    /**
     * error backs alert, danger, errorContent, textError and notifiDanger6, so those names follow
     * any change to this token.
     */
    private val errorState = mutableStateOf(error)
    private val errorBackgroundState = mutableStateOf(errorBackground)
    /**
     * success has no background token of its own; successBackground below borrows upBackground
     * instead.
     */
    private val successState = mutableStateOf(success)

    // Text color tokens
    private val textPrimaryState = mutableStateOf(textPrimary)
    /**
     * The text tokens form a strength ladder from primary to disabled. In both palettes built in
     * ThemeColors.kt they are one base colour at alpha 0.95, 0.7, 0.5 and 0.3.
     */
    private val textSecondaryState = mutableStateOf(textSecondary)
    private val textTertiaryState = mutableStateOf(textTertiary)
    /**
     * textDisabled also serves disabled(), disabledText, disabledContent, iconDisabled,
     * iconQuaternary, quaternaryFont, textSecondary5 and uncheckedIcon.
     */
    private val textDisabledState = mutableStateOf(textDisabled)

    // Text-on-accent color tokens
    private val textOnAccentPrimaryState = mutableStateOf(textOnAccentPrimary)
    /**
     * Within this class only textOnAccentPrimary is read by role names (contentOnColor, onPrimary,
     * onBrand, thumb and others). The secondary, tertiary and disabled variants are reachable only
     * through their own getters.
     */
    private val textOnAccentSecondaryState = mutableStateOf(textOnAccentSecondary)
    private val textOnAccentTertiaryState = mutableStateOf(textOnAccentTertiary)
    private val textOnAccentDisabledState = mutableStateOf(textOnAccentDisabled)

    // Background color tokens
    private val backgroundPrimaryState = mutableStateOf(backgroundPrimary)
    /**
     * backgroundSecondary, not backgroundPrimary, is the page colour: background, backgroundColor,
     * bg, pageBackground and pageBackground() forward to it. backgroundPrimary backs
     * backgroundDeep and bgPrimary.
     */
    private val backgroundSecondaryState = mutableStateOf(backgroundSecondary)
    private val backgroundTertiaryState = mutableStateOf(backgroundTertiary)
    /**
     * backgroundCard backs surface, card, cardBackground, bgCard, secondaryBackground,
     * tabSelected, tableHeaderBackground and several more, so restyling cards here touches all of
     * them.
     */
    private val backgroundCardState = mutableStateOf(backgroundCard)
    private val backgroundCardSecondaryState = mutableStateOf(backgroundCardSecondary)
    /**
     * backgroundInput backs inputBackground, searchBackground, surfaceVariant, bgSecondary and
     * unselectedBackground, and also AppTheme.ThemeRoles.getSecondaryBg.
     */
    private val backgroundInputState = mutableStateOf(backgroundInput)
    private val backgroundInputSecondaryState = mutableStateOf(backgroundInputSecondary)
    private val backgroundInverseState = mutableStateOf(backgroundInverse)
    /**
     * backgroundPopup serves dialogs and sheets, and also selectedBackground,
     * fillSelectedBackground and indicatorBackground.
     */
    private val backgroundPopupState = mutableStateOf(backgroundPopup)
    private val backgroundHoverState = mutableStateOf(backgroundHover)
    /**
     * Only pressedBackground forwards to backgroundPressed. backgroundHover, backgroundTertiary,
     * backgroundInverse and backgroundInputSecondary have no role name in this class.
     */
    private val backgroundPressedState = mutableStateOf(backgroundPressed)

    // Fill, border and divider color tokens
    private val fillStrongState = mutableStateOf(fillStrong)
    /**
     * fillLight is the neutral chip, tag, badge and icon-ground fill and the selected tab
     * background from selectedTabBackgroundColor(). fillSecondary is the disabled fill behind
     * disabledButton, bgDisabled and uncheckedTrack.
     */
    private val fillLightState = mutableStateOf(fillLight)
    private val fillSecondaryState = mutableStateOf(fillSecondary)
    /**
     * Among the role names, borderStrong is read only by scrollbarThumb. border backs inputBorder,
     * outline() and borderDisabled().
     */
    private val borderStrongState = mutableStateOf(borderStrong)
    private val borderState = mutableStateOf(border)
    /**
     * divider, dividerSecondary and dividerTertiary map to line, lineSecondary and lineTertiary,
     * with dividerColor, lineColor, dividerSplit, lineLine6 and sectionDivider as further names.
     */
    private val dividerState = mutableStateOf(divider)
    private val dividerSecondaryState = mutableStateOf(dividerSecondary)
    private val dividerTertiaryState = mutableStateOf(dividerTertiary)
    private val fillInverseState = mutableStateOf(fillInverse)
    /**
     * fillInverse and fillPrimary have no role names in this class and are read only through their
     * own getters.
     */
    private val fillPrimaryState = mutableStateOf(fillPrimary)

    // Overlay color tokens
    private val overlayState = mutableStateOf(overlay)
    /**
     * overlay is the scrim colour and overlaySecondary the mask colour. Both palettes give them
     * partial alpha (0.8 and 0.4 light, 0.95 and 0.85 dark), so content beneath stays partly
     * visible.
     */
    private val overlaySecondaryState = mutableStateOf(overlaySecondary)
    /**
     * Both palettes give tooltipBackground alpha 0.8, and no role name forwards to it.
     */
    private val tooltipBackgroundState = mutableStateOf(tooltipBackground)

    // Accent token getters
    val primary get() = primaryState.value
    /**
     * Each getter has no backing field and reads its state on every access. A caller therefore
     * gets whatever value the state holds at that moment, and Compose can track the read.
     */
    val primaryBackground get() = primaryBackgroundState.value
    val up get() = upState.value
    val upBackground get() = upBackgroundState.value
    val down get() = downState.value
    val downBackground get() = downBackgroundState.value
    val warning get() = warningState.value
    val warningBackground get() = warningBackgroundState.value
    val error get() = errorState.value
    val errorBackground get() = errorBackgroundState.value
    val success get() = successState.value

    // Text token getters
    val textPrimary get() = textPrimaryState.value
    val textSecondary get() = textSecondaryState.value
    val textTertiary get() = textTertiaryState.value
    val textDisabled get() = textDisabledState.value

    // Text-on-accent token getters
    val textOnAccentPrimary get() = textOnAccentPrimaryState.value
    val textOnAccentSecondary get() = textOnAccentSecondaryState.value
    val textOnAccentTertiary get() = textOnAccentTertiaryState.value
    val textOnAccentDisabled get() = textOnAccentDisabledState.value

    // Background token getters
    val backgroundPrimary get() = backgroundPrimaryState.value
    val backgroundSecondary get() = backgroundSecondaryState.value
    val backgroundTertiary get() = backgroundTertiaryState.value
    val backgroundCard get() = backgroundCardState.value
    val backgroundCardSecondary get() = backgroundCardSecondaryState.value
    val backgroundInput get() = backgroundInputState.value
    val backgroundInputSecondary get() = backgroundInputSecondaryState.value
    val backgroundInverse get() = backgroundInverseState.value
    val backgroundPopup get() = backgroundPopupState.value
    val backgroundHover get() = backgroundHoverState.value
    val backgroundPressed get() = backgroundPressedState.value

    // Fill, border and divider token getters
    val fillStrong get() = fillStrongState.value
    val fillLight get() = fillLightState.value
    val fillSecondary get() = fillSecondaryState.value
    val borderStrong get() = borderStrongState.value
    val border get() = borderState.value
    val divider get() = dividerState.value
    val dividerSecondary get() = dividerSecondaryState.value
    val dividerTertiary get() = dividerTertiaryState.value
    val fillInverse get() = fillInverseState.value
    val fillPrimary get() = fillPrimaryState.value

    // Overlay token getters
    val overlay get() = overlayState.value
    val overlaySecondary get() = overlaySecondaryState.value
    val tooltipBackground get() = tooltipBackgroundState.value

    // Role names the widgets read: each points at the token of that role above.
    val text: Color get() = textPrimary
    /**
     * Apart from unselectedTabBackgroundColor() and the white colours, each role getter returns a
     * base token getter's result. Changing a base token's state therefore changes every alias that
     * names it.
     */
    val hint: Color get() = textTertiary
    val disabledText: Color get() = textDisabled
    val background: Color get() = backgroundSecondary
    val surface: Color get() = backgroundCard
    /**
     * bgSecondary names the input background, not backgroundSecondary. The two are different
     * tokens with different values in both palettes.
     */
    val bgSecondary: Color get() = backgroundInput
    val disabledBackground: Color get() = fillSecondary
    val positive: Color get() = up
    val negative: Color get() = down
    /**
     * primaryBlock and tertiaryBlock are the strong and light neutral fills, not accent colours.
     */
    val primaryBlock: Color get() = fillStrong
    val tertiaryBlock: Color get() = fillLight
    val contentOnColor: Color get() = textOnAccentPrimary
    val textOnPrimary: Color get() = textOnAccentPrimary
    val onPrimary: Color get() = textOnAccentPrimary
    val disabledContainer: Color get() = fillSecondary
    val disabledContent: Color get() = textDisabled
    val errorContent: Color get() = error
    val successBackground: Color get() = upBackground
    val successContent: Color get() = success
    /**
     * infoBackground and infoContent reuse the primary accent pair, so info states take the same
     * colours as primary ones.
     */
    val infoBackground: Color get() = primaryBackground
    val infoContent: Color get() = primary
    /**
     * Selected text is textPrimary and unselected text is textSecondary. Selected surfaces take
     * backgroundPopup, while unselected ones take backgroundInput.
     */
    val selectedText: Color get() = textPrimary
    val unselectedText: Color get() = textSecondary
    val selectedBackground: Color get() = backgroundPopup
    val unselectedBackground: Color get() = backgroundInput
    val fillSelectedBackground: Color get() = backgroundPopup
    val indicatorBackground: Color get() = backgroundPopup
    /**
     * A function and a property may share a name in Kotlin: primary() and val primary compile to
     * different JVM methods and return the same token.
     */
    fun primary(): Color = primary
    fun disabled(): Color = textDisabled
    fun borderDisabled(): Color = border
    fun selectedTabTextColor(): Color = textPrimary
    fun unselectedTabTextColor(): Color = textSecondary
    /**
     * Tab selection is shown by fill: fillLight behind the selected tab and Color.Transparent
     * behind the others, so unselected tabs show whatever lies beneath them.
     */
    fun selectedTabBackgroundColor(): Color = fillLight
    fun unselectedTabBackgroundColor(): Color = Color.Transparent
    fun selectedRoundedTabTextColor(): Color = textPrimary

    // Further role names read across the app: each points at the token of that role above, so
    // the light and dark palettes give them their own values. Buy/sell follow up/down.
    val accent: Color get() = primary
    /**
     * Many names below are synonyms of one token; textPrimary alone backs text, body, title,
     * mainFont, textColorPrimary and more. Editing a base token changes all of its synonyms at
     * once, so to restyle a single role, point that getter at another token.
     */
    val actionText: Color get() = primary
    val activeBackground: Color get() = primaryBackground
    val activeColor: Color get() = primary
    val activeText: Color get() = primary
    val activeTextColor: Color get() = primary
    val alert: Color get() = error
    val b_4: Color get() = backgroundCard
    val backgroundBackground6: Color get() = backgroundInput
    val backgroundColor: Color get() = backgroundSecondary
    val backgroundDeep: Color get() = backgroundPrimary
    val backgroundFrame: Color get() = backgroundCard
    val backgroundLevel2: Color get() = backgroundCard
    val backgroundLevel3: Color get() = backgroundInput
    val backgroundLight: Color get() = backgroundSecondary
    val badgeBackground: Color get() = fillLight
    val bg: Color get() = backgroundSecondary
    val bgButton: Color get() = fillLight
    val bgCard: Color get() = backgroundCard
    val bgColorCard: Color get() = backgroundCard
    val bgColorColoredTab: Color get() = primaryBackground
    val bgDisabled: Color get() = fillSecondary
    val bgError: Color get() = errorBackground
    val bgPopup: Color get() = backgroundPopup
    val bgPrimary: Color get() = backgroundPrimary
    val bgWarning: Color get() = warningBackground
    val body: Color get() = textPrimary
    val bodyText: Color get() = textPrimary
    val brand: Color get() = primary
    val buttonBackground: Color get() = primary
    val buy: Color get() = up
    val buyBackground: Color get() = upBackground
    val buyColor: Color get() = up
    val buyTagBackground: Color get() = upBackground
    val cancelText: Color get() = textSecondary
    val card: Color get() = backgroundCard
    val card1B: Color get() = backgroundCard
    val cardBackground: Color get() = backgroundCard
    val cardBackgroundDeep: Color get() = backgroundCardSecondary
    val cardBackgroundLight: Color get() = backgroundCard
    val cardSecondary: Color get() = backgroundCardSecondary
    val checkedTrack: Color get() = primary
    val chipBackground: Color get() = fillLight
    val closeIcon: Color get() = textTertiary
    val colorDefault: Color get() = textPrimary
    val colorHint: Color get() = textTertiary
    val currentColor: Color get() = textPrimary
    val cursor: Color get() = primary
    val danger: Color get() = error
    val descriptionText: Color get() = textSecondary
    val dialogBackground: Color get() = backgroundPopup
    /**
     * This property and the disabled() function above coexist and return the same textDisabled
     * token.
     */
    val disabled: Color get() = textDisabled
    val disabledButton: Color get() = fillSecondary
    val dividerColor: Color get() = divider
    val dividerSplit: Color get() = dividerSecondary
    val doneText: Color get() = primary
    val favorite: Color get() = warning
    val fill: Color get() = fillLight
    val fillNeutral: Color get() = fillLight
    /**
     * flat resolves to textTertiary, a grey from the text ladder, rather than up or down.
     */
    val flat: Color get() = textTertiary
    val highlight: Color get() = primary
    val highlightBackground: Color get() = primaryBackground
    val highlightColor: Color get() = primary
    /**
     * The icon names are shifted one step against the text names: icon, iconColor and iconTint use
     * textSecondary, iconSecondary uses textTertiary and iconQuaternary uses textDisabled.
     */
    val icon: Color get() = textSecondary
    val iconBackground: Color get() = fillLight
    val iconBg: Color get() = fillLight
    val iconColor: Color get() = textSecondary
    val iconDefault: Color get() = textSecondary
    val iconDisable: Color get() = textDisabled
    val iconDisabled: Color get() = textDisabled
    val iconPrimary: Color get() = textPrimary
    val iconQuaternary: Color get() = textDisabled
    val iconSecondary: Color get() = textTertiary
    val iconTint: Color get() = textSecondary
    val inactive: Color get() = textTertiary
    val inactiveColor: Color get() = textTertiary
    val inactiveFill: Color get() = fillSecondary
    val inactiveTextColor: Color get() = textTertiary
    val inputBackground: Color get() = backgroundInput
    val inputBackgroundDisabled: Color get() = fillSecondary
    val inputBg: Color get() = backgroundInput
    val inputBorder: Color get() = border
    val inputDisabledBackground: Color get() = fillSecondary
    val interactionTheme11: Color get() = primary
    val itemText: Color get() = textPrimary
    val labelText: Color get() = textSecondary
    val line: Color get() = divider
    val lineColor: Color get() = divider
    val lineLine6: Color get() = dividerSecondary
    val lineSecondary: Color get() = dividerSecondary
    val lineTertiary: Color get() = dividerTertiary
    val link: Color get() = primary
    val loadingIndicatorColor: Color get() = primary
    val mainFont: Color get() = textPrimary
    val mask: Color get() = overlaySecondary
    val negativeBackground: Color get() = downBackground
    val neutral: Color get() = textTertiary
    val neutralBackground: Color get() = fillLight
    val notifiDanger6: Color get() = error
    val onBrand: Color get() = textOnAccentPrimary
    val pageBackground: Color get() = backgroundSecondary
    val pendingText: Color get() = warning
    val placeholder: Color get() = textTertiary
    val placeholderText: Color get() = textTertiary
    val popupBackground: Color get() = backgroundPopup
    val positiveBackground: Color get() = upBackground
    val pressedBackground: Color get() = backgroundPressed
    /**
     * In each Deep/Light pair, Deep is one level stronger than Light: primaryContentDeep is
     * textPrimary against textSecondary, and secondaryContentDeep is textSecondary against
     * textTertiary.
     */
    val primaryContentDeep: Color get() = textPrimary
    val primaryContentLight: Color get() = textSecondary
    /**
     * primaryLight is the accent at partial alpha (0.08 in the light palette, 0.16 in the dark
     * one) rather than a separate opaque colour.
     */
    val primaryLight: Color get() = primaryBackground
    val primaryText: Color get() = textPrimary
    val progressColor: Color get() = primary
    val progressIndicator: Color get() = primary
    val prompt: Color get() = textTertiary
    val quaternaryFont: Color get() = textDisabled
    val red: Color get() = down
    val s3: Color get() = textTertiary
    val safe: Color get() = success
    val scrim: Color get() = overlay
    val scrollbarThumb: Color get() = borderStrong
    val searchBackground: Color get() = backgroundInput
    val secondary: Color get() = textSecondary
    val secondaryBackground: Color get() = backgroundCard
    val secondaryContentDeep: Color get() = textSecondary
    val secondaryContentLight: Color get() = textTertiary
    val secondaryIcon: Color get() = textTertiary
    val secondaryText: Color get() = textSecondary
    val sectionDivider: Color get() = dividerSecondary
    val selected: Color get() = primary
    val sell: Color get() = down
    val sellBackground: Color get() = downBackground
    val sellColor: Color get() = down
    val sellTagBackground: Color get() = downBackground
    val sheetBackground: Color get() = backgroundPopup
    val successColor: Color get() = success
    val surfaceSecondary: Color get() = backgroundCardSecondary
    val surfaceVariant: Color get() = backgroundInput
    val tabBackground: Color get() = fillLight
    val tabSelected: Color get() = backgroundCard
    val tableHeaderBackground: Color get() = backgroundCard
    val tagBackground: Color get() = fillLight
    val tagText: Color get() = textSecondary
    val tertiary: Color get() = textTertiary
    val tertiaryFont: Color get() = textTertiary
    val tertiaryText: Color get() = textTertiary
    val text1: Color get() = textPrimary
    val text2: Color get() = textSecondary
    val textAccent: Color get() = primary
    val textBasic11: Color get() = textPrimary
    val textBody: Color get() = textPrimary
    val textBrand: Color get() = primary
    val textColor: Color get() = textPrimary
    val textColorPrimary: Color get() = textPrimary
    val textColorSecondary: Color get() = textSecondary
    val textColorTertiary: Color get() = textTertiary
    val textColorWeak: Color get() = textTertiary
    val textContent: Color get() = textPrimary
    val textDeep: Color get() = textPrimary
    val textError: Color get() = error
    val textGreen: Color get() = up
    val textHighlight: Color get() = primary
    val textHint: Color get() = textTertiary
    /**
     * textInverse reuses the page background (backgroundSecondary), so text on an inverse fill
     * matches the page colour of each palette.
     */
    val textInverse: Color get() = backgroundSecondary
    val textLight: Color get() = textSecondary
    val textLink: Color get() = primary
    val textNormal: Color get() = textPrimary
    val textOnAccent: Color get() = textOnAccentPrimary
    val textOnBadge: Color get() = textOnAccentPrimary
    val textOnColor: Color get() = textOnAccentPrimary
    /**
     * textPrimary70 maps to textSecondary, which both palettes define as the textPrimary base
     * colour at alpha 0.7 instead of 0.95.
     */
    val textPrimary70: Color get() = textSecondary
    val textQuaternary: Color get() = textDisabled
    val textRed: Color get() = down
    val textRegular: Color get() = textPrimary
    /**
     * The numbered textSecondary names are different tokens: textSecondary1 is textSecondary,
     * textSecondary4 is textTertiary and textSecondary5 is textDisabled.
     */
    val textSecondary1: Color get() = textSecondary
    val textSecondary4: Color get() = textTertiary
    val textSecondary5: Color get() = textDisabled
    val textThird: Color get() = textTertiary
    val textTitle: Color get() = textPrimary
    val textWarning: Color get() = warning
    val thumb: Color get() = textOnAccentPrimary
    val title: Color get() = textPrimary
    val titleText: Color get() = textPrimary
    val uncheckedIcon: Color get() = textDisabled
    /**
     * A switch track is primary when checked and the disabled fill when unchecked. thumb stays
     * textOnAccentPrimary in both states.
     */
    val uncheckedTrack: Color get() = fillSecondary
    val underline: Color get() = textTertiary
    val unselected: Color get() = textTertiary
    val unselectedIcon: Color get() = textTertiary
    /** Fixed white: text on coloured fills and the QR code ground, the same in both palettes. */
    val white: Color get() = Color.White
    val textWhite: Color get() = Color.White
    val qrCodeBackground: Color get() = Color.White
    /**
     * These are function forms of roles. Where a property of the same name exists
     * (descriptionText, pageBackground, progressIndicator), both return the same token.
     */
    fun contentPrimary(): Color = textPrimary
    fun descriptionText(): Color = textSecondary
    fun outline(): Color = border
    fun pageBackground(): Color = backgroundSecondary
    fun progressIndicator(): Color = primary
    fun statusText(): Color = textSecondary
    fun successIcon(): Color = success
    /** Profit is drawn in the rise colour, loss in the fall colour. */
    /** Chart legend colours: the current price line and a limit order line. */
    val legendCurrentPrice: Color get() = warning
    val legendLimitOrder: Color get() = primary
    /**
     * isProfit true returns up and false returns down. There is no third colour for zero, so the
     * caller decides which side a break-even value falls on.
     */
    fun getProfitAndLossColor(isProfit: Boolean): Color = if (isProfit) up else down

    /** The theme modes (AppTheme.ThemeColors), for screens that name them through AppColors. */
    object ThemeColors {
        /**
         * AppTheme.ThemeColors is written in full because inside this object the bare name
         * ThemeColors would resolve to the object itself. Light and Dark are the enum constants
         * themselves.
         */
        val Light = AppTheme.ThemeColors.Light
        val Dark = AppTheme.ThemeColors.Dark
    }
}
