package com.quarenia.trade.base.server.http.dns;

public class DnsEntry {
    public byte[] address;

    public DnsEntry(byte[] address) {
        this.address = address;
    }

    public static DnsEntry create(byte[] address) {
        return new DnsEntry(address);
    }
}
