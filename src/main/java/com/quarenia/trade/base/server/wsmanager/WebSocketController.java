package com.quarenia.trade.base.server.wsmanager;

import com.quarenia.trade.base.server.wsmanager.listener.WsMessageListener;

public interface WebSocketController {
    void startConnect();

    void stopConnect();

    boolean isConnected();

    boolean isConnecting();

    void reconnect();

    boolean sendMessage2(String msg);

    boolean isOpen();

    void setListener(WsMessageListener listener);
}
