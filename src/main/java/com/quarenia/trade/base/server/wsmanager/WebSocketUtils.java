package com.quarenia.trade.base.server.wsmanager;

public final class WebSocketUtils {

}
