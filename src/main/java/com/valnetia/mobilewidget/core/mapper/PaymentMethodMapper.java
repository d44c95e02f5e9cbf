/*
 * Turns a list of cards into payment method options, keeping the input order and appending one
 * new-card entry, so the output is always one longer than the input.
 */
package com.valnetia.mobilewidget.core.mapper;

import com.valnetia.mobilewidget.model.response.Card;
import com.valnetia.mobilewidget.ui.payments.card_method.SavedCardItem;
import com.valnetia.mobilewidget.ui.payments.card_method.GooglePayState;
import com.valnetia.mobilewidget.ui.payments.card_method.NewCardState;
import com.valnetia.mobilewidget.ui.payments.card_method.MethodOption;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PaymentMethodMapper {
    public static final PaymentMethodMapper INSTANCE = new PaymentMethodMapper();

    /**
     * Cards whose type ordinal is 2 become a GooglePayState with no card details. All others
     * become a SavedCardItem carrying the id, masked number, holder, expiry, expired flag and
     * type, with statusChecked copied into each. For example, a card of another type followed by
     * one with ordinal 2 yields a saved card item, a Google Pay state, then the new-card entry. An
     * empty input yields only the new-card entry.
     */
    public static List mapToItems(PaymentMethodMapper mapper, List entity, boolean statusChecked) {
        MethodOption content;
        // The capacity is the input size, or 10 when the input is an iterable that is not a
        // collection.
        ArrayList<MethodOption> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entity, 10));
        for (Card entry : (List<Card>) entity) {
            if (entry.getType().ordinal() == 2) {
                content = new GooglePayState();
            } else {
                content = new SavedCardItem(
                        false,
                        entry.getId(),
                        entry.getMaskedNumber(),
                        entry.getHolderName(),
                        entry.getExpirationDate(),
                        entry.getExpired(),
                        statusChecked,
                        entry.getType()
                );
            }
            arrayList.add(content);
        }
        // The entry for adding a new card always comes last
        arrayList.add(NewCardState.INSTANCE);
        return arrayList;
    }
}
