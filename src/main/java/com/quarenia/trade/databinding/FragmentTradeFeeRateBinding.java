/*
 * Holds typed references to the seven child views of the fragment_trade_fee_rate layout, whose
 * root is a LinearLayout. inflate builds the tree and delegates to bind. bind resolves each child
 * by id in field order and either returns a binding with every field set or throws naming the
 * first absent id. No field refers to the root except the private rootView, unlike the bindings
 * that keep a contentLayout.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentTradeFeeRateBinding implements ViewBinding {
    /**
     * bind casts to LinearLayout only in the constructor call, after all seven lookups have
     * passed. A root of another type therefore fails with ClassCastException only when every child
     * was found.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * An ImageView with its own id, separate from the TextView tvSpotFeeRateCetTitle. Both must be
     * present for bind to succeed.
     */
    @NonNull
    public final ImageView ivSpotFeeRateCetTitle;

    @NonNull
    public final TextView tvCetPosition;

    @NonNull
    public final TextView tvPerpetualMakerFeeRate;

    @NonNull
    public final TextView tvPerpetualTakerFeeRate;

    @NonNull
    public final TextView tvSpotFeeRate;

    @NonNull
    public final TextView tvSpotFeeRateCet;

    @NonNull
    public final TextView tvSpotFeeRateCetTitle;

    /**
     * Private, so every instance comes from bind with all seven views already found.
     */
    private FragmentTradeFeeRateBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivSpotFeeRateCetTitle, @NonNull TextView tvCetPosition,
            @NonNull TextView tvPerpetualMakerFeeRate, @NonNull TextView tvPerpetualTakerFeeRate,
            @NonNull TextView tvSpotFeeRate, @NonNull TextView tvSpotFeeRateCet,
            @NonNull TextView tvSpotFeeRateCetTitle) {
        this.rootView = rootView;
        this.ivSpotFeeRateCetTitle = ivSpotFeeRateCetTitle;
        this.tvCetPosition = tvCetPosition;
        this.tvPerpetualMakerFeeRate = tvPerpetualMakerFeeRate;
        this.tvPerpetualTakerFeeRate = tvPerpetualTakerFeeRate;
        this.tvSpotFeeRate = tvSpotFeeRate;
        this.tvSpotFeeRateCet = tvSpotFeeRateCet;
        this.tvSpotFeeRateCetTitle = tvSpotFeeRateCetTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater does not turn the root's layout attributes into layout params,
     * and nothing is attached.
     */
    @NonNull
    public static FragmentTradeFeeRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTradeFeeRateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false and attaches afterwards, so the inflater returns the layout's own
        // root rather than the parent, and bind receives the view it expects.
        View root = inflater.inflate(R.layout.fragment_trade_fee_rate, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTradeFeeRateBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in field order. The first null leaves the block with id still holding that
        // view's id.
        missingId: {
            id = R.id.iv_spot_fee_rate_cet_title;
            ImageView ivSpotFeeRateCetTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivSpotFeeRateCetTitle == null) {
                break missingId;
            }

            id = R.id.tv_cet_position;
            TextView tvCetPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvCetPosition == null) {
                break missingId;
            }

            id = R.id.tv_perpetual_maker_fee_rate;
            TextView tvPerpetualMakerFeeRate = ViewBindings.findChildViewById(rootView, id);
            if (tvPerpetualMakerFeeRate == null) {
                break missingId;
            }

            id = R.id.tv_perpetual_taker_fee_rate;
            TextView tvPerpetualTakerFeeRate = ViewBindings.findChildViewById(rootView, id);
            if (tvPerpetualTakerFeeRate == null) {
                break missingId;
            }

            id = R.id.tv_spot_fee_rate;
            TextView tvSpotFeeRate = ViewBindings.findChildViewById(rootView, id);
            if (tvSpotFeeRate == null) {
                break missingId;
            }

            id = R.id.tv_spot_fee_rate_cet;
            TextView tvSpotFeeRateCet = ViewBindings.findChildViewById(rootView, id);
            if (tvSpotFeeRateCet == null) {
                break missingId;
            }

            // If this last lookup fails, the six before it succeeded, so the message names
            // tv_spot_fee_rate_cet_title.
            id = R.id.tv_spot_fee_rate_cet_title;
            TextView tvSpotFeeRateCetTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSpotFeeRateCetTitle == null) {
                break missingId;
            }

            // The only cast of rootView in this method. It happens after all lookups have passed.
            return new FragmentTradeFeeRateBinding((LinearLayout) rootView, ivSpotFeeRateCetTitle,
                    tvCetPosition, tvPerpetualMakerFeeRate, tvPerpetualTakerFeeRate, tvSpotFeeRate,
                    tvSpotFeeRateCet, tvSpotFeeRateCetTitle);
        }
        // Converts the failing id into its full resource name, so the exception message names the
        // view instead of giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
