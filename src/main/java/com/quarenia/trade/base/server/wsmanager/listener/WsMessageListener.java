package com.quarenia.trade.base.server.wsmanager.listener;

/**
 * Has two abstract methods, so it cannot be a lambda; text messages and the close notice arrive
 * separately.
 */
public interface WsMessageListener {
    void onMessage(String text);
    void onClose();
}
