/*
 * Lists each supported look as a singleton subtype of a sealed class, so a caller picks a look by
 * which object it holds and gets all of that look's resources with it. Each look fixes six theme
 * resources and may add a toolbar logo, a Lottie loader, a still loader image and a title; those
 * last four default to null. No object here passes a title or a loaderImageRes, so getTitle() and
 * loaderImageRes are null for every look. The six theme arguments are positional in the order
 * main, menu, add-card, each light then dark, so swapping two of them swaps that screen's day and
 * night theme. A when used as an expression over WidgetStyle must name every object or have an
 * else branch, so adding a look means updating each such when.
 */
package com.valnetia.mobilewidget.ui.style

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StyleRes
import com.valnetia.mobilewidget.R

/**
 * The partner look the widget takes for a request: the themes of its main, menu and add-card
 * screens (light and dark), the logo and title of its toolbar, and the loader of its loading
 * screen (a Lottie animation or a still image; neither means the default progress bar).
 * WidgetStyleMapper picks one from the request's theme id; FromApiKey stands until the widget's
 * config is loaded, and Valnetia is the widget's own look.
 */
sealed class WidgetStyle(
    @StyleRes val mainThemeLight: Int,
    @StyleRes val mainThemeDark: Int,
    @StyleRes val menuThemeLight: Int,
    @StyleRes val menuThemeDark: Int,
    @StyleRes val addCardThemeLight: Int,
    @StyleRes val addCardThemeDark: Int,
    @DrawableRes private val logoRes: Int? = null,
    @RawRes val lottieLoaderRes: Int? = null,
    @DrawableRes val loaderImageRes: Int? = null,
    private val title: String? = null,
) {
    /** The toolbar title beside the logo; null shows the logo alone in the icon view. */
    fun getTitle(): String? = title

    /** The toolbar logo drawable, or null for none. */
    fun getLogo(): Int? = logoRes

    /**
     * Passes the same six themes as Valnetia and nothing else, so the two objects carry identical
     * values. Only object identity tells them apart, so code that needs to know whether the config
     * is still pending must test for FromApiKey itself, not compare fields.
     */
    object FromApiKey : WidgetStyle(
        R.style.Theme_Valnetia_Light, R.style.Theme_Valnetia_Dark,
        R.style.Theme_Valnetia_Light_Menu, R.style.Theme_Valnetia_Dark_Menu,
        R.style.Theme_Valnetia_Light_AddCard, R.style.Theme_Valnetia_Dark_AddCard,
    )

    /**
     * Uses the Valnetia theme set with no logo and no loader, so getLogo() returns null and the
     * loading screen falls back to the default progress bar.
     */
    object Valnetia : WidgetStyle(
        R.style.Theme_Valnetia_Light, R.style.Theme_Valnetia_Dark,
        R.style.Theme_Valnetia_Light_Menu, R.style.Theme_Valnetia_Dark_Menu,
        R.style.Theme_Valnetia_Light_AddCard, R.style.Theme_Valnetia_Dark_AddCard,
    )

    /**
     * Sets logoRes by name after the six positional themes. It has no lottieLoaderRes and no
     * loaderImageRes, so its loading screen shows the default progress bar.
     */
    object Style1 : WidgetStyle(
        R.style.Theme_Style1_Light, R.style.Theme_Style1_Dark,
        R.style.Theme_Style1_Light_Menu, R.style.Theme_Style1_Dark_Menu,
        R.style.Theme_Style1_Light_AddCard, R.style.Theme_Style1_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_binance,
    )

    /**
     * Logo only, like Style1. Its themes follow the Theme_Style2_* naming, and every R.style
     * reference must exist in the resources, so a new look's six styles have to be defined before
     * it builds.
     */
    object Style2 : WidgetStyle(
        R.style.Theme_Style2_Light, R.style.Theme_Style2_Dark,
        R.style.Theme_Style2_Light_Menu, R.style.Theme_Style2_Dark_Menu,
        R.style.Theme_Style2_Light_AddCard, R.style.Theme_Style2_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_coin_payments,
    )

    /**
     * Themes only: getLogo() returns null, so the toolbar has no logo for this look.
     */
    object Style3 : WidgetStyle(
        R.style.Theme_Style3_Light, R.style.Theme_Style3_Dark,
        R.style.Theme_Style3_Light_Menu, R.style.Theme_Style3_Dark_Menu,
        R.style.Theme_Style3_Light_AddCard, R.style.Theme_Style3_Dark_AddCard,
    )

    /**
     * Has a logo but no loader, the same shape as Style1.
     */
    object Style4 : WidgetStyle(
        R.style.Theme_Style4_Light, R.style.Theme_Style4_Dark,
        R.style.Theme_Style4_Light_Menu, R.style.Theme_Style4_Dark_Menu,
        R.style.Theme_Style4_Light_AddCard, R.style.Theme_Style4_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_lbank,
    )

    /**
     * Themes only, with no logo and no loader.
     */
    object Style5 : WidgetStyle(
        R.style.Theme_Style5_Light, R.style.Theme_Style5_Dark,
        R.style.Theme_Style5_Light_Menu, R.style.Theme_Style5_Dark_Menu,
        R.style.Theme_Style5_Light_AddCard, R.style.Theme_Style5_Dark_AddCard,
    )

    /**
     * Has a logo and uses the default loader.
     */
    object Style6 : WidgetStyle(
        R.style.Theme_Style6_Light, R.style.Theme_Style6_Dark,
        R.style.Theme_Style6_Light_Menu, R.style.Theme_Style6_Dark_Menu,
        R.style.Theme_Style6_Light_AddCard, R.style.Theme_Style6_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_abra,
    )

    /**
     * Themes only; every optional field keeps its null default.
     */
    object Style7 : WidgetStyle(
        R.style.Theme_Style7_Light, R.style.Theme_Style7_Dark,
        R.style.Theme_Style7_Light_Menu, R.style.Theme_Style7_Dark_Menu,
        R.style.Theme_Style7_Light_AddCard, R.style.Theme_Style7_Dark_AddCard,
    )

    /**
     * Themes only.
     */
    object Style8 : WidgetStyle(
        R.style.Theme_Style8_Light, R.style.Theme_Style8_Dark,
        R.style.Theme_Style8_Light_Menu, R.style.Theme_Style8_Dark_Menu,
        R.style.Theme_Style8_Light_AddCard, R.style.Theme_Style8_Dark_AddCard,
    )

    /**
     * Themes only.
     */
    object Style9 : WidgetStyle(
        R.style.Theme_Style9_Light, R.style.Theme_Style9_Dark,
        R.style.Theme_Style9_Light_Menu, R.style.Theme_Style9_Dark_Menu,
        R.style.Theme_Style9_Light_AddCard, R.style.Theme_Style9_Dark_AddCard,
    )

    /**
     * Themes only, with no logo and no loader.
     */
    object Style10 : WidgetStyle(
        R.style.Theme_Style10_Light, R.style.Theme_Style10_Dark,
        R.style.Theme_Style10_Light_Menu, R.style.Theme_Style10_Dark_Menu,
        R.style.Theme_Style10_Light_AddCard, R.style.Theme_Style10_Dark_AddCard,
    )

    /**
     * The first look in this list with a Lottie loader. lottieLoaderRes is a raw resource, and
     * loaderImageRes stays null, so the loading screen plays this animation. It also sets a logo.
     */
    object Style11 : WidgetStyle(
        R.style.Theme_Style11_Light, R.style.Theme_Style11_Dark,
        R.style.Theme_Style11_Light_Menu, R.style.Theme_Style11_Dark_Menu,
        R.style.Theme_Style11_Light_AddCard, R.style.Theme_Style11_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_nexo,
        lottieLoaderRes = R.raw.loading_style_11,
    )

    /**
     * Themes only, so although it follows Style11 it has neither logo nor animation. Each object
     * sets its own optional fields and takes none from its neighbours.
     */
    object Style12 : WidgetStyle(
        R.style.Theme_Style12_Light, R.style.Theme_Style12_Dark,
        R.style.Theme_Style12_Light_Menu, R.style.Theme_Style12_Dark_Menu,
        R.style.Theme_Style12_Light_AddCard, R.style.Theme_Style12_Dark_AddCard,
    )

    /**
     * Has a logo and no loader.
     */
    object Style13 : WidgetStyle(
        R.style.Theme_Style13_Light, R.style.Theme_Style13_Dark,
        R.style.Theme_Style13_Light_Menu, R.style.Theme_Style13_Dark_Menu,
        R.style.Theme_Style13_Light_AddCard, R.style.Theme_Style13_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_zengo,
    )

    /**
     * Themes only.
     */
    object Style14 : WidgetStyle(
        R.style.Theme_Style14_Light, R.style.Theme_Style14_Dark,
        R.style.Theme_Style14_Light_Menu, R.style.Theme_Style14_Dark_Menu,
        R.style.Theme_Style14_Light_AddCard, R.style.Theme_Style14_Dark_AddCard,
    )

    /**
     * Has a logo and uses the default loader.
     */
    object Style15 : WidgetStyle(
        R.style.Theme_Style15_Light, R.style.Theme_Style15_Dark,
        R.style.Theme_Style15_Light_Menu, R.style.Theme_Style15_Dark_Menu,
        R.style.Theme_Style15_Light_AddCard, R.style.Theme_Style15_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_whitebit,
    )

    /**
     * Themes only.
     */
    object Style16 : WidgetStyle(
        R.style.Theme_Style16_Light, R.style.Theme_Style16_Dark,
        R.style.Theme_Style16_Light_Menu, R.style.Theme_Style16_Dark_Menu,
        R.style.Theme_Style16_Light_AddCard, R.style.Theme_Style16_Dark_AddCard,
    )

    /**
     * Themes only.
     */
    object Style17 : WidgetStyle(
        R.style.Theme_Style17_Light, R.style.Theme_Style17_Dark,
        R.style.Theme_Style17_Light_Menu, R.style.Theme_Style17_Dark_Menu,
        R.style.Theme_Style17_Light_AddCard, R.style.Theme_Style17_Dark_AddCard,
    )

    /**
     * Themes only, with no logo and no loader.
     */
    object Style18 : WidgetStyle(
        R.style.Theme_Style18_Light, R.style.Theme_Style18_Dark,
        R.style.Theme_Style18_Light_Menu, R.style.Theme_Style18_Dark_Menu,
        R.style.Theme_Style18_Light_AddCard, R.style.Theme_Style18_Dark_AddCard,
    )

    /**
     * Has both a logo and its own Lottie loader, like Style11.
     */
    object Style19 : WidgetStyle(
        R.style.Theme_Style19_Light, R.style.Theme_Style19_Dark,
        R.style.Theme_Style19_Light_Menu, R.style.Theme_Style19_Dark_Menu,
        R.style.Theme_Style19_Light_AddCard, R.style.Theme_Style19_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_oobit,
        lottieLoaderRes = R.raw.loading_style_19,
    )

    /**
     * Has a logo and no loader.
     */
    object Style20 : WidgetStyle(
        R.style.Theme_Style20_Light, R.style.Theme_Style20_Dark,
        R.style.Theme_Style20_Light_Menu, R.style.Theme_Style20_Dark_Menu,
        R.style.Theme_Style20_Light_AddCard, R.style.Theme_Style20_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_bitcoincom,
    )

    /**
     * Has a logo and no loader.
     */
    object Style21 : WidgetStyle(
        R.style.Theme_Style21_Light, R.style.Theme_Style21_Dark,
        R.style.Theme_Style21_Light_Menu, R.style.Theme_Style21_Dark_Menu,
        R.style.Theme_Style21_Light_AddCard, R.style.Theme_Style21_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_bitpay,
    )

    /**
     * Has a logo and uses the default progress bar.
     */
    object Style22 : WidgetStyle(
        R.style.Theme_Style22_Light, R.style.Theme_Style22_Dark,
        R.style.Theme_Style22_Light_Menu, R.style.Theme_Style22_Dark_Menu,
        R.style.Theme_Style22_Light_AddCard, R.style.Theme_Style22_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_blockchaincom,
    )

    /**
     * Themes only.
     */
    object Style23 : WidgetStyle(
        R.style.Theme_Style23_Light, R.style.Theme_Style23_Dark,
        R.style.Theme_Style23_Light_Menu, R.style.Theme_Style23_Dark_Menu,
        R.style.Theme_Style23_Light_AddCard, R.style.Theme_Style23_Dark_AddCard,
    )

    /**
     * Has a logo and no loader.
     */
    object Style24 : WidgetStyle(
        R.style.Theme_Style24_Light, R.style.Theme_Style24_Dark,
        R.style.Theme_Style24_Light_Menu, R.style.Theme_Style24_Dark_Menu,
        R.style.Theme_Style24_Light_AddCard, R.style.Theme_Style24_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_gloabiance,
    )

    /**
     * Themes only.
     */
    object Style25 : WidgetStyle(
        R.style.Theme_Style25_Light, R.style.Theme_Style25_Dark,
        R.style.Theme_Style25_Light_Menu, R.style.Theme_Style25_Dark_Menu,
        R.style.Theme_Style25_Light_AddCard, R.style.Theme_Style25_Dark_AddCard,
    )

    /**
     * Has a logo and no loader.
     */
    object Style26 : WidgetStyle(
        R.style.Theme_Style26_Light, R.style.Theme_Style26_Dark,
        R.style.Theme_Style26_Light_Menu, R.style.Theme_Style26_Dark_Menu,
        R.style.Theme_Style26_Light_AddCard, R.style.Theme_Style26_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_doshi,
    )

    /**
     * Has a logo and no loader.
     */
    object Style27 : WidgetStyle(
        R.style.Theme_Style27_Light, R.style.Theme_Style27_Dark,
        R.style.Theme_Style27_Light_Menu, R.style.Theme_Style27_Dark_Menu,
        R.style.Theme_Style27_Light_AddCard, R.style.Theme_Style27_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_waltzer,
    )

    /**
     * Has a logo and no loader.
     */
    object Style28 : WidgetStyle(
        R.style.Theme_Style28_Light, R.style.Theme_Style28_Dark,
        R.style.Theme_Style28_Light_Menu, R.style.Theme_Style28_Dark_Menu,
        R.style.Theme_Style28_Light_AddCard, R.style.Theme_Style28_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_hyperbc,
    )

    /**
     * Has a logo and uses the default loader.
     */
    object Style29 : WidgetStyle(
        R.style.Theme_Style29_Light, R.style.Theme_Style29_Dark,
        R.style.Theme_Style29_Light_Menu, R.style.Theme_Style29_Dark_Menu,
        R.style.Theme_Style29_Light_AddCard, R.style.Theme_Style29_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_firstbyt,
    )

    /**
     * Has both a logo and a Lottie loader, the third look here with an animation.
     */
    object Style30 : WidgetStyle(
        R.style.Theme_Style30_Light, R.style.Theme_Style30_Dark,
        R.style.Theme_Style30_Light_Menu, R.style.Theme_Style30_Dark_Menu,
        R.style.Theme_Style30_Light_AddCard, R.style.Theme_Style30_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_kinesis,
        lottieLoaderRes = R.raw.loading_style_30,
    )

    /**
     * Themes only; getLogo() and both loader fields are null.
     */
    object Style31 : WidgetStyle(
        R.style.Theme_Style31_Light, R.style.Theme_Style31_Dark,
        R.style.Theme_Style31_Light_Menu, R.style.Theme_Style31_Dark_Menu,
        R.style.Theme_Style31_Light_AddCard, R.style.Theme_Style31_Dark_AddCard,
    )

    /**
     * Has a logo and no loader.
     */
    object Style32 : WidgetStyle(
        R.style.Theme_Style32_Light, R.style.Theme_Style32_Dark,
        R.style.Theme_Style32_Light_Menu, R.style.Theme_Style32_Dark_Menu,
        R.style.Theme_Style32_Light_AddCard, R.style.Theme_Style32_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_swaps,
    )

    /**
     * From here through Style37, every look sets both logoRes and its own lottieLoaderRes. Across
     * the whole class, eight looks have an animation, and each of them also has a logo.
     */
    object Style33 : WidgetStyle(
        R.style.Theme_Style33_Light, R.style.Theme_Style33_Dark,
        R.style.Theme_Style33_Light_Menu, R.style.Theme_Style33_Dark_Menu,
        R.style.Theme_Style33_Light_AddCard, R.style.Theme_Style33_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_redot,
        lottieLoaderRes = R.raw.loading_style_33,
    )

    /**
     * Has a logo plus a Lottie loader.
     */
    object Style34 : WidgetStyle(
        R.style.Theme_Style34_Light, R.style.Theme_Style34_Dark,
        R.style.Theme_Style34_Light_Menu, R.style.Theme_Style34_Dark_Menu,
        R.style.Theme_Style34_Light_AddCard, R.style.Theme_Style34_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_senturopay,
        lottieLoaderRes = R.raw.loading_style_34,
    )

    /**
     * Has a logo plus a Lottie loader.
     */
    object Style35 : WidgetStyle(
        R.style.Theme_Style35_Light, R.style.Theme_Style35_Dark,
        R.style.Theme_Style35_Light_Menu, R.style.Theme_Style35_Dark_Menu,
        R.style.Theme_Style35_Light_AddCard, R.style.Theme_Style35_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_biorlabs,
        lottieLoaderRes = R.raw.loading_style_35,
    )

    /**
     * Has a logo plus a Lottie loader.
     */
    object Style36 : WidgetStyle(
        R.style.Theme_Style36_Light, R.style.Theme_Style36_Dark,
        R.style.Theme_Style36_Light_Menu, R.style.Theme_Style36_Dark_Menu,
        R.style.Theme_Style36_Light_AddCard, R.style.Theme_Style36_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_quarenia,
        lottieLoaderRes = R.raw.loading_style_36,
    )

    /**
     * The last look, with a logo and a Lottie loader. A new look goes inside the class braces
     * after it, with its own six Theme_StyleN styles passed in the same positional order.
     */
    object Style37 : WidgetStyle(
        R.style.Theme_Style37_Light, R.style.Theme_Style37_Dark,
        R.style.Theme_Style37_Light_Menu, R.style.Theme_Style37_Dark_Menu,
        R.style.Theme_Style37_Light_AddCard, R.style.Theme_Style37_Dark_AddCard,
        logoRes = R.drawable.ic_valnetia_dpt,
        lottieLoaderRes = R.raw.loading_style_37,
    )

}
