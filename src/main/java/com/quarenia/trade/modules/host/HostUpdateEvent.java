package com.quarenia.trade.modules.host;

/**
 * Posted by HostService once a host refresh has finished, whether or not the stored hosts changed.
 */
public class HostUpdateEvent {
}
