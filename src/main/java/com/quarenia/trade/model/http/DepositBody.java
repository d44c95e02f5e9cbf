/*
 * Carries a deposit amount and a card id as Strings, with no getters or setters.
 */
package com.quarenia.trade.model.http;

public class DepositBody {

    /**
     * amount : 0.0001
     * user_card_id : 18924934546907136
     */

    private String amount;
    private String user_card_id;

    /**
     * Takes the card id first and the amount second, the reverse of the field order; both are
     * Strings, so a swap compiles.
     */
    public DepositBody(String user_card_id, String amount) {
        this.amount = amount;
        this.user_card_id = user_card_id;
    }
}
