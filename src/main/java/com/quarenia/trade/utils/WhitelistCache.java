/*
 * Holds a process-wide set of addresses that writers replace as a whole through a volatile field,
 * so readers always see one complete set. Null or empty input and clearWhitelist leave an empty
 * set, never null.
 */
package com.quarenia.trade.utils;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class WhitelistCache {

    private static volatile Set<String> whitelist = Collections.emptySet();

    public static void setWhitelist(List<String> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            whitelist = Collections.emptySet();
        } else {
            // Copied into a new set, so duplicates collapse and later edits to the caller's list
            // have no effect.
            whitelist = Collections.unmodifiableSet(new HashSet<>(addresses));
        }
    }

    @NonNull
    public static Set<String> getWhitelist() {
        return whitelist;
    }

    public static boolean isWhitelisted(String address) {
        if (address == null) {
            return false;
        }
        // Exact, case-sensitive string match.
        return whitelist.contains(address);
    }

    public static void clearWhitelist() {
        whitelist = Collections.emptySet();
    }
}
