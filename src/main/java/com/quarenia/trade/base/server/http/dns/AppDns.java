package com.quarenia.trade.base.server.http.dns;

import com.quarenia.trade.utils.DeviceUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;

public class AppDns {
    private static final Map<String, DnsEntry> hostEntries = new HashMap<>();

    static {
        hostEntries.put("test1.exchange.example", DnsEntry.create(new byte[]{}));
        hostEntries.put("test2.exchange.example", DnsEntry.create(new byte[]{}));
        hostEntries.put("test3.exchange.example", DnsEntry.create(new byte[]{}));
        hostEntries.put("test4.exchange.example", DnsEntry.create(new byte[]{}));
        hostEntries.put("test5.exchange.example", DnsEntry.create(new byte[]{}));
        hostEntries.put("test6.exchange.example", DnsEntry.create(new byte[]{}));
        hostEntries.put("test7.exchange.example", DnsEntry.create(new byte[]{}));
        hostEntries.put("test8.exchange.example", DnsEntry.create(new byte[]{}));
        hostEntries.put("test9.exchange.example", DnsEntry.create(new byte[]{}));
        hostEntries.put("testsocket.exchange.example", DnsEntry.create(new byte[]{}));
        hostEntries.put("testsocket2.exchange.example", DnsEntry.create(new byte[]{}));
        hostEntries.put("testcontractws.exchange.example", DnsEntry.create(new byte[]{}));
        hostEntries.put("testcontractws2.exchange.example", DnsEntry.create(new byte[]{}));
        hostEntries.put("test_node2.partner.example", DnsEntry.create(new byte[]{}));
    }

    static Map getHostEntries() {
        return hostEntries;
    }

    public static Dns createDns() {
        if (DeviceUtils.testEnvironment) {
            return new StaticHostDns();
        } else {
            return new TimeoutSystemDns();
        }
    }

    private static class TimeoutSystemDns implements Dns {
        private static final ExecutorService executor = Executors.newCachedThreadPool(TimeoutSystemDns::newDaemonThread);

        private static List lookupAll(String hostname) throws Exception {
            return Arrays.asList(InetAddress.getAllByName(hostname));
        }

        private static Thread newDaemonThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "dns-lookup");
            thread.setDaemon(true);
            return thread;
        }

        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            if (hostname == null) throw new UnknownHostException("hostname == null");
            try {
                return executor.submit(() -> lookupAll(hostname)).get(10, TimeUnit.SECONDS);
            } catch (Exception e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        }
    }

    private static class StaticHostDns implements Dns {
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            if (getHostEntries().containsKey(hostname)) {
                return Collections.singletonList(InetAddress.getByAddress(hostname, ((DnsEntry) getHostEntries().get(hostname)).address));
            } else {
                return Dns.SYSTEM.lookup(hostname);
            }
        }
    }
}
