/*
 * Binds the view_vip_level layout, giving typed access to thirteen child views under a
 * LinearLayout root. These are two LinearLayout containers (llHeader, llContent), the
 * RelativeLayout rlSpotCetFeeRateTitle with the ImageView ivSpotCetFeeRateTitle, and nine text
 * views for the rate, referral and position cells. inflate builds the tree and passes it to bind.
 * bind resolves the children in declaration order and either returns a holder with all thirteen
 * set or throws, naming the first ID it could not find. An instance keeps no state beyond these
 * references.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewVipLevelBinding implements ViewBinding {
  /**
   * The root handed to bind and returned by getRoot; every child field is a descendant of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSpotCetFeeRateTitle;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RelativeLayout rlSpotCetFeeRateTitle;

  @NonNull
  public final TextView tvCell1;

  @NonNull
  public final TextView tvCetPosition;

  @NonNull
  public final TextView tvPerpetualMakerFeeRate;

  @NonNull
  public final TextView tvPerpetualTakerFeeRate;

  @NonNull
  public final TextView tvReferralRate;

  @NonNull
  public final TextView tvSpotFeeRate;

  @NonNull
  public final TextView tvSpotFeeRateCet;

  @NonNull
  public final TextView tvSpotFeeRateCetTitle;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Private so every instance comes from bind, which passes only views it has confirmed are
   * non-null. The fields are final and never reassigned.
   */
  private ViewVipLevelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSpotCetFeeRateTitle, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llHeader, @NonNull RelativeLayout rlSpotCetFeeRateTitle,
      @NonNull TextView tvCell1, @NonNull TextView tvCetPosition,
      @NonNull TextView tvPerpetualMakerFeeRate, @NonNull TextView tvPerpetualTakerFeeRate,
      @NonNull TextView tvReferralRate, @NonNull TextView tvSpotFeeRate,
      @NonNull TextView tvSpotFeeRateCet, @NonNull TextView tvSpotFeeRateCetTitle,
      @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.ivSpotCetFeeRateTitle = ivSpotCetFeeRateTitle;
    this.llContent = llContent;
    this.llHeader = llHeader;
    this.rlSpotCetFeeRateTitle = rlSpotCetFeeRateTitle;
    this.tvCell1 = tvCell1;
    this.tvCetPosition = tvCetPosition;
    this.tvPerpetualMakerFeeRate = tvPerpetualMakerFeeRate;
    this.tvPerpetualTakerFeeRate = tvPerpetualTakerFeeRate;
    this.tvReferralRate = tvReferralRate;
    this.tvSpotFeeRate = tvSpotFeeRate;
    this.tvSpotFeeRateCet = tvSpotFeeRateCet;
    this.tvSpotFeeRateCetTitle = tvSpotFeeRateCetTitle;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater drops the root element's layout_ attributes, so the caller
    // must supply layout parameters when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to build the root's layout parameters, while attaching is done by addView
    // below. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_vip_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipLevelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out on null, so the code after this block sees the
    // exact ID that failed. Example: if tv_cell1 is missing but the four views before it exist, id
    // equals R.id.tv_cell1 at the break and the message names that entry.
    missingId: {
      id = R.id.iv_spot_cet_fee_rate_title;
      // findChildViewById returns the view as the declared type. A view with this ID but of a
      // different class throws ClassCastException instead of yielding null.
      ImageView ivSpotCetFeeRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSpotCetFeeRateTitle == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rl_spot_cet_fee_rate_title;
      RelativeLayout rlSpotCetFeeRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSpotCetFeeRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_cell1;
      TextView tvCell1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCell1 == null) {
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

      id = R.id.tv_referral_rate;
      TextView tvReferralRate = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralRate == null) {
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

      id = R.id.tv_spot_fee_rate_cet_title;
      TextView tvSpotFeeRateCetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpotFeeRateCetTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout. Only the children were checked above, so a
      // different root type fails here with ClassCastException.
      return new ViewVipLevelBinding((LinearLayout) rootView, ivSpotCetFeeRateTitle, llContent,
          llHeader, rlSpotCetFeeRateTitle, tvCell1, tvCetPosition, tvPerpetualMakerFeeRate,
          tvPerpetualTakerFeeRate, tvReferralRate, tvSpotFeeRate, tvSpotFeeRateCet,
          tvSpotFeeRateCetTitle, tvTitle1);
    }
    // Reached only through break; the resource name gives a readable message instead of the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
