/*
 * Names the three kinds of banner a ButtonBannerState can select.
 */
package zendesk.ui.android.common.buttonbanner

internal enum class ButtonBannerViewType {
    NEW_MESSAGES,
    SEE_LATEST,
    FAILED_BANNER
}
