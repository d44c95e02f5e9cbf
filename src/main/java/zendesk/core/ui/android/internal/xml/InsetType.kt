/*
 * Selects which window inset edges applyInsetPadding turns into view padding.
 */
package zendesk.core.ui.android.internal.xml

enum class InsetType {
    TOP,
    BOTTOM,
    HORIZONTAL,
}
