/*
 * Opens ApmPayoutDetailsOptionSelectActivity with a title, the current choice and the list of
 * options. It reads the picked option name back as an ApmPayoutResult.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

public final class ApmPayoutOptionSelectContract extends ActivityResultContract<ApmPayoutOptionsPickerInput, ApmPayoutResult> {
    @Override
    public Intent createIntent(Context context, ApmPayoutOptionsPickerInput input) {
        String title = input.title;
        String selectedOption = input.selectedOption;
        // The options list must be an ArrayList at runtime, or the cast below throws
        // ClassCastException.
        List options = input.options;
        return new Intent(context, ApmPayoutDetailsOptionSelectActivity.class)
                .putExtra("extra.option_title", title)
                .putExtra("extra.option_selected", selectedOption)
                .putStringArrayListExtra("extra.option", (ArrayList) options);
    }

    @Override
    public ApmPayoutResult parseResult(int i, Intent intent) {
        // The result code is ignored; a null Intent or a missing extra gives an ApmPayoutResult
        // that holds null.
        return new ApmPayoutResult(
                intent == null
                        ? null
                        : intent.getStringExtra("result.option_NAME")
        );
    }
}
