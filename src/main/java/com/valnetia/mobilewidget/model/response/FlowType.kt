package com.valnetia.mobilewidget.model.response

/** Which side of a pair the user fixes: fiat paid for an asset, or an asset sold for fiat. */
enum class FlowType {
    FIAT_TO_ASSET,
    ASSET_TO_FIAT,
}
