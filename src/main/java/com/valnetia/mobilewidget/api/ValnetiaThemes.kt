/*
 * Lists the theme choices SYSTEM, DARK and LIGHT, as a plain enum without serialization.
 */
package com.valnetia.mobilewidget.api

import androidx.annotation.Keep

@Keep
enum class ValnetiaThemes {
    SYSTEM, DARK, LIGHT
}
