/*
 * Launches the add-card screen for selling or buying, chosen by the flag given at construction. It
 * reads the result back as a card id and card number.
 */
package com.valnetia.mobilewidget.ui.payments.addcard;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.valnetia.mobilewidget.model.response.CardId;

public final class AddCardResultContract extends ActivityResultContract<Boolean, AddCardActivityResult> {

    public final boolean isSell;

    public AddCardResultContract(boolean isSell) {
        this.isSell = isSell;
    }

    @Override
    public Intent createIntent(Context context, Boolean input) {
        // The activity class depends only on isSell.
        Class activityClass = this.isSell ? AddCardSellActivity.class : AddCardBuyActivity.class;
        return new Intent(context, activityClass);
    }

    @Override
    public AddCardActivityResult parseResult(int resultCode, Intent intent) {
        // Both values are read under fixed extra keys. Each is null when there is no result intent
        // or the extra is absent.
        return new AddCardActivityResult(intent != null?(CardId) intent.getParcelableExtra("result.card_id"):null, intent != null?intent.getStringExtra("result.card_number"):null);
    }

}
