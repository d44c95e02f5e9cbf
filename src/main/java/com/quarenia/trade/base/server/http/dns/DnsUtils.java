package com.quarenia.trade.base.server.http.dns;

public final class DnsUtils {

}
