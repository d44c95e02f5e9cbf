package com.quarenia.trade.base.hybrid.bridge.method;

/**
 * An object whose @JsMethod methods a page may call through JsToAndroidBridge.
 */
public interface JsBridge {
}
