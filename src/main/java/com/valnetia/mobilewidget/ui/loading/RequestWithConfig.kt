package com.valnetia.mobilewidget.ui.loading

import com.valnetia.mobilewidget.KeysConfigWithStyle
import com.valnetia.mobilewidget.model.response.Request

/** A request paired with its keys config */
internal data class RequestWithConfig(
    val request: Request,
    val keysConfig: KeysConfigWithStyle
)
