package com.quarenia.trade.modules.quickbuy.trading.viewmodel

/** Which partner flow a quick-buy order goes through: the Valnetia card widget or Swapix PIX. */
enum class QuickBuyWidgetType {
    VALNETIA_WIDGET,
    SWAPIX_PIX_VERIFICATION,
}
