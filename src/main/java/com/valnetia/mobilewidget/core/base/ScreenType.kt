package com.valnetia.mobilewidget.core.base

/**
 * The kind of widget screen, which picks its theme in BaseActivity.resolveThemeRes (by ordinal,
 * so the order matters): the main flow, the menu, the add-card form and the loading screen.
 */
enum class ScreenType {
    MAIN,
    MENU,
    ADD_CARD,
    LOADING,
}
