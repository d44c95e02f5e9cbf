/*
 * Builds the Intent that opens BillingAddressPickerActivity and reads the chosen CountryInfo back
 * from its result. createIntent packs the picker type, the selected code and the
 * states-for-country value into string extras. parseResult unpacks the Parcelable under
 * result.address_data.
 */
package com.valnetia.mobilewidget.ui.payments.addcard.billing_address;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.valnetia.mobilewidget.model.local.CountryInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BillingAddressPickerContract extends ActivityResultContract<BillingAddressPickerParams, CountryInfo> {

    @Override
    public Intent createIntent(@NotNull Context context, BillingAddressPickerParams input) {
        // The enum is sent by name(), so the receiving side must turn it back with the same enum's
        // valueOf.
        BillingAddressField pickerType = input.getType();
        String selectedCode = input.getSelectedCode();
        String statesForCountry = input.getStatesForCountry();
        Intent intent = new Intent(context, BillingAddressPickerActivity.class);
        intent.putExtra("extra.picker_type", pickerType.name());
        intent.putExtra("extra.selected_code", selectedCode);
        intent.putExtra("extra.states_for_country", statesForCountry);
        return intent;
    }

    @Override
    public CountryInfo parseResult(int resultCode, @Nullable Intent intent) {
        // The result code is ignored; a null Intent or a missing extra both yield null.
        return intent == null
                ? null
                : (CountryInfo) intent.getParcelableExtra("result.address_data");
    }
}
