/*
 * Pairs a KeysConfig with the WidgetStyle used alongside it.
 */
package com.valnetia.mobilewidget

import com.valnetia.mobilewidget.ui.style.WidgetStyle

data class KeysConfigWithStyle(val keys: KeysConfig, val style: WidgetStyle)
