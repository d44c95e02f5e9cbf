package com.valnetia.mobilewidget

import com.valnetia.mobilewidget.model.response.ObneRenParameters
import com.valnetia.mobilewidget.model.response.SiftParameters

/**
 * zendeskKey may be null; Sift and obneRen parameters are always required.
 */
data class KeysConfig(val zendeskKey: String?, val siftParameters: SiftParameters, val obneRenParameters: ObneRenParameters)
