/*
 * Base of every list row, which carries a fixed string id.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

public abstract class MethodOption {
    public final String methodId;

    public MethodOption(String methodId) {
        this.methodId = methodId;
    }

    public String getMethodId() {
        return this.methodId;
    }
}
