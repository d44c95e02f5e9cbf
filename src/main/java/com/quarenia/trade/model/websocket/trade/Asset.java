/*
 * Holds one asset balance split into available, frozen and locked amounts. Each amount is kept as
 * the String it arrived as, so no parsing or rounding happens here.
 */
package com.quarenia.trade.model.websocket.trade;

import java.io.Serializable;

public class Asset implements Serializable {
    private String available;//可用

    private String frozen;//冻结

    private String lock;//锁仓

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getFrozen() {
        return frozen;
    }

    public void setFrozen(String frozen) {
        this.frozen = frozen;
    }

    public String getLock() {
        return lock;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }


}
