/*
 * A list entry of type "add"; ADD is a shared instance of it.
 */
package com.valnetia.mobilewidget.ui.trustly;

public final class AddBankItem extends TrustlyListEntry {
    public static final AddBankItem ADD = new AddBankItem();

    public AddBankItem() {
        super("add");
    }
}
