/*
 * Shows a read-only summary of a passed KYC check: name, nationality, ID type and ID number.
 * Callers launch it through start, which puts a KycStatus parcelable in the intent under
 * "extra_kyc_status". onIntentReceived reads it back into kycStatus, and requestData fills the
 * text views from it. requestData therefore depends on onIntentReceived having run first, because
 * kycStatus is null until then.
 */
package com.quarenia.trade.modules.account.kyc.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;
import com.quarenia.trade.databinding.ActivityKycPassBinding;
import com.quarenia.trade.model.account.kyc.KycStatus;
import com.quarenia.trade.play.R;

import java.util.Objects;

import com.quarenia.trade.base.util.AppUtils;

public final class KycPassActivity extends BaseViewBindingActivity<ActivityKycPassBinding> {

    private KycStatus kycStatus;

    public static final Companion Companion = new Companion();

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);

        // Throws a NullPointerException at once if the extra is missing, so the screen never
        // renders from a null status.
        kycStatus = Objects.requireNonNull(intent.getParcelableExtra("extra_kyc_status"));
    }

    @Override
    protected void requestData() {
        ActivityKycPassBinding binding = getBinding();

        // Empty fields are shown as a placeholder
        binding.tvName.setText(TextUtils.isEmpty(kycStatus.getName()) ? getString(R.string.double_dash_placeholder) : kycStatus.getName());
        binding.tvNationality.setText(TextUtils.isEmpty(kycStatus.getCountryName()) ? getString(R.string.double_dash_placeholder) : kycStatus.getCountryName());
        binding.tvCertType.setText(TextUtils.isEmpty(kycStatus.getIdType()) ? getString(R.string.double_dash_placeholder) : kycStatus.getIdType());
        binding.tvIdentificationNumber.setText(TextUtils.isEmpty(kycStatus.getIdNumber()) ? getString(R.string.double_dash_placeholder) : kycStatus.getIdNumber());

    }

    /**
     * Only closes the screen; the View parameter gives it the shape of a click handler.
     */
    public final void onBackClick(View view) {
        finish();
    }

    /**
     * Static shortcut to Companion.start, so callers need not go through the Companion instance.
     */
    public static final void start(Context context, KycStatus kycStatus) {
        Companion.start(context, kycStatus);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context, KycStatus kycStatus) {
            Intent intent = new Intent(context, KycPassActivity.class);
            // This key must match the one read in onIntentReceived, or that requireNonNull throws.
            intent.putExtra("extra_kyc_status", kycStatus);
            context.startActivity(intent);
        }
    }
}
