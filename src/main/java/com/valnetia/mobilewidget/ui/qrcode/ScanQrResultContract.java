/*
 * Launches ScanQrActivity and reads the scanned string back from the result Intent's
 * "result.qr_string" extra.
 */
package com.valnetia.mobilewidget.ui.qrcode;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public final class ScanQrResultContract extends ActivityResultContract {
    @Override
    public final Intent createIntent(Context context, Object input) {
        return new Intent(context, ScanQrActivity.class);
    }

    @Override
    public final Object parseResult(int i, Intent intent) {
        // The result code is not checked; a missing Intent yields null, as does a missing extra
        // from getStringExtra.
        if (intent != null) {
            return intent.getStringExtra("result.qr_string");
        }
        return null;
    }
}
