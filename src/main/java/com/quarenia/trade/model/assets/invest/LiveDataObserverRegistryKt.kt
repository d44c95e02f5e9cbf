package com.quarenia.trade.model.assets.invest
