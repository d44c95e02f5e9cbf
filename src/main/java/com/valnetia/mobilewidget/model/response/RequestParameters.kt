package com.valnetia.mobilewidget.model.response

/**
 * sift and obneRen are required, while zendeskKey may be absent.
 */
data class RequestParameters(
    val sift: SiftParameters,
    val obneRen: ObneRenParameters,
    val zendeskKey: String?
)
