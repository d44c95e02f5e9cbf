/*
 * Pairs a scan result string with an integer request code. The only constructor sets both
 * together, and each can be replaced separately afterwards.
 */
package com.quarenia.trade.event.wallet;

public class WithdrawScanResultEvent {

    private String result;
    /**
     * Lets a receiver match a result to the request code it issued and ignore results meant for
     * other requests.
     */
    private int scanRequestCode;

    public WithdrawScanResultEvent(String result, int scanRequestCode) {
        this.result = result;
        this.scanRequestCode = scanRequestCode;
    }

    public String getResult() {
        return result;
    }

    public int getScanRequestCode() {
        return scanRequestCode;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setScanRequestCode(int scanRequestCode) {
        this.scanRequestCode = scanRequestCode;
    }

}
