/*
 * The new-card row, id "new-card"; INSTANCE is the shared object.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

public final class NewCardState extends MethodOption {
    public static final NewCardState INSTANCE = new NewCardState();

    public NewCardState() {
        super("new-card");
    }
}
