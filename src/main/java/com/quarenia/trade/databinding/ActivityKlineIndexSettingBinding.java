/*
 * Holds typed references to the views of the activity_kline_index_setting layout, so callers can
 * reach each one without repeated findViewById calls. Either inflate overload loads the layout and
 * hands its root to bind. bind looks up 33 required children, eleven LinearLayouts and twenty-two
 * TextViews, and builds the object through the private constructor. bind either returns a fully
 * populated instance or throws, so every public field is non-null once an instance exists. The
 * object keeps no other state, and getRoot returns the root LinearLayout that the caller attaches
 * or displays.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Final, and its only constructor is private, so instances come only from bind, directly or
 * through inflate; every field is final and assigned once there, so the references never change
 * for the life of the object.
 */
public final class ActivityKlineIndexSettingBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the root to that type; getRoot is
   * the only way to read it, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each name that has an ll field below also has a tvName and a tvNameIndex field, giving eleven
   * groups of three references.
   */
  @NonNull
  public final LinearLayout llBoll;

  @NonNull
  public final LinearLayout llCcl;

  @NonNull
  public final LinearLayout llEma;

  @NonNull
  public final LinearLayout llEmv;

  @NonNull
  public final LinearLayout llKdj;

  @NonNull
  public final LinearLayout llMa;

  @NonNull
  public final LinearLayout llMacd;

  @NonNull
  public final LinearLayout llRsi;

  @NonNull
  public final LinearLayout llSar;

  @NonNull
  public final LinearLayout llVolume;

  @NonNull
  public final LinearLayout llWr;

  /**
   * The TextViews come in pairs, tvX followed by tvXIndex, and bind looks them up in exactly this
   * declaration order, after all the LinearLayouts.
   */
  @NonNull
  public final TextView tvBoll;

  @NonNull
  public final TextView tvBollIndex;

  @NonNull
  public final TextView tvCcl;

  @NonNull
  public final TextView tvCclIndex;

  @NonNull
  public final TextView tvEma;

  @NonNull
  public final TextView tvEmaIndex;

  @NonNull
  public final TextView tvEmv;

  @NonNull
  public final TextView tvEmvIndex;

  @NonNull
  public final TextView tvKdj;

  @NonNull
  public final TextView tvKdjIndex;

  @NonNull
  public final TextView tvMa;

  @NonNull
  public final TextView tvMaIndex;

  @NonNull
  public final TextView tvMacd;

  @NonNull
  public final TextView tvMacdIndex;

  @NonNull
  public final TextView tvRsi;

  @NonNull
  public final TextView tvRsiIndex;

  @NonNull
  public final TextView tvSar;

  @NonNull
  public final TextView tvSarIndex;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView tvVolumeIndex;

  @NonNull
  public final TextView tvWr;

  @NonNull
  public final TextView tvWrIndex;

  private ActivityKlineIndexSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBoll, @NonNull LinearLayout llCcl, @NonNull LinearLayout llEma,
      @NonNull LinearLayout llEmv, @NonNull LinearLayout llKdj, @NonNull LinearLayout llMa,
      @NonNull LinearLayout llMacd, @NonNull LinearLayout llRsi, @NonNull LinearLayout llSar,
      @NonNull LinearLayout llVolume, @NonNull LinearLayout llWr, @NonNull TextView tvBoll,
      @NonNull TextView tvBollIndex, @NonNull TextView tvCcl, @NonNull TextView tvCclIndex,
      @NonNull TextView tvEma, @NonNull TextView tvEmaIndex, @NonNull TextView tvEmv,
      @NonNull TextView tvEmvIndex, @NonNull TextView tvKdj, @NonNull TextView tvKdjIndex,
      @NonNull TextView tvMa, @NonNull TextView tvMaIndex, @NonNull TextView tvMacd,
      @NonNull TextView tvMacdIndex, @NonNull TextView tvRsi, @NonNull TextView tvRsiIndex,
      @NonNull TextView tvSar, @NonNull TextView tvSarIndex, @NonNull TextView tvVolume,
      @NonNull TextView tvVolumeIndex, @NonNull TextView tvWr, @NonNull TextView tvWrIndex) {
    this.rootView = rootView;
    this.llBoll = llBoll;
    this.llCcl = llCcl;
    this.llEma = llEma;
    this.llEmv = llEmv;
    this.llKdj = llKdj;
    this.llMa = llMa;
    this.llMacd = llMacd;
    this.llRsi = llRsi;
    this.llSar = llSar;
    this.llVolume = llVolume;
    this.llWr = llWr;
    this.tvBoll = tvBoll;
    this.tvBollIndex = tvBollIndex;
    this.tvCcl = tvCcl;
    this.tvCclIndex = tvCclIndex;
    this.tvEma = tvEma;
    this.tvEmaIndex = tvEmaIndex;
    this.tvEmv = tvEmv;
    this.tvEmvIndex = tvEmvIndex;
    this.tvKdj = tvKdj;
    this.tvKdjIndex = tvKdjIndex;
    this.tvMa = tvMa;
    this.tvMaIndex = tvMaIndex;
    this.tvMacd = tvMacd;
    this.tvMacdIndex = tvMacdIndex;
    this.tvRsi = tvRsi;
    this.tvRsiIndex = tvRsiIndex;
    this.tvSar = tvSar;
    this.tvSarIndex = tvSarIndex;
    this.tvVolume = tvVolume;
    this.tvVolumeIndex = tvVolumeIndex;
    this.tvWr = tvWr;
    this.tvWrIndex = tvWrIndex;
  }

  /**
   * Returns the same LinearLayout that bind received and stored, not a new inflation.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent-specific layout params
   * and the view is left detached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ActivityKlineIndexSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityKlineIndexSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from the parent's type, and false makes
    // inflate return the inflated root itself. With true it would return parent, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_kline_index_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the root is already in parent when the
    // exception propagates.
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose tree has every required ID and whose root is a
   * LinearLayout; otherwise it throws instead of returning a partial binding.
   */
  @NonNull
  public static ActivityKlineIndexSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block acts as a single exit. Each failed lookup breaks to the code after it,
    // while id still holds the value assigned just before that lookup, so the error path needs no
    // separate branch per view.
    missingId: {
      // Lookups follow field order: all eleven LinearLayouts, then the twenty-two TextViews. If
      // both ll_ema and tv_wr were absent, ll_ema would be reported, because its break happens
      // before tv_wr is ever searched for.
      id = R.id.ll_boll;
      // findChildViewById is generic, so its result is cast to LinearLayout on assignment; a view
      // of another class under this ID would throw ClassCastException here rather than reach the
      // missing-ID path.
      LinearLayout llBoll = ViewBindings.findChildViewById(rootView, id);
      if (llBoll == null) {
        break missingId;
      }

      id = R.id.ll_ccl;
      LinearLayout llCcl = ViewBindings.findChildViewById(rootView, id);
      if (llCcl == null) {
        break missingId;
      }

      id = R.id.ll_ema;
      LinearLayout llEma = ViewBindings.findChildViewById(rootView, id);
      if (llEma == null) {
        break missingId;
      }

      id = R.id.ll_emv;
      LinearLayout llEmv = ViewBindings.findChildViewById(rootView, id);
      if (llEmv == null) {
        break missingId;
      }

      id = R.id.ll_kdj;
      LinearLayout llKdj = ViewBindings.findChildViewById(rootView, id);
      if (llKdj == null) {
        break missingId;
      }

      id = R.id.ll_ma;
      LinearLayout llMa = ViewBindings.findChildViewById(rootView, id);
      if (llMa == null) {
        break missingId;
      }

      id = R.id.ll_macd;
      LinearLayout llMacd = ViewBindings.findChildViewById(rootView, id);
      if (llMacd == null) {
        break missingId;
      }

      id = R.id.ll_rsi;
      LinearLayout llRsi = ViewBindings.findChildViewById(rootView, id);
      if (llRsi == null) {
        break missingId;
      }

      id = R.id.ll_sar;
      LinearLayout llSar = ViewBindings.findChildViewById(rootView, id);
      if (llSar == null) {
        break missingId;
      }

      id = R.id.ll_volume;
      LinearLayout llVolume = ViewBindings.findChildViewById(rootView, id);
      if (llVolume == null) {
        break missingId;
      }

      id = R.id.ll_wr;
      LinearLayout llWr = ViewBindings.findChildViewById(rootView, id);
      if (llWr == null) {
        break missingId;
      }

      // From here each ID must name a TextView. The same cast rule applies, so a LinearLayout that
      // reused one of these IDs would fail with ClassCastException.
      id = R.id.tv_boll;
      TextView tvBoll = ViewBindings.findChildViewById(rootView, id);
      if (tvBoll == null) {
        break missingId;
      }

      id = R.id.tv_boll_index;
      TextView tvBollIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvBollIndex == null) {
        break missingId;
      }

      id = R.id.tv_ccl;
      TextView tvCcl = ViewBindings.findChildViewById(rootView, id);
      if (tvCcl == null) {
        break missingId;
      }

      id = R.id.tv_ccl_index;
      TextView tvCclIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvCclIndex == null) {
        break missingId;
      }

      id = R.id.tv_ema;
      TextView tvEma = ViewBindings.findChildViewById(rootView, id);
      if (tvEma == null) {
        break missingId;
      }

      id = R.id.tv_ema_index;
      TextView tvEmaIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvEmaIndex == null) {
        break missingId;
      }

      id = R.id.tv_emv;
      TextView tvEmv = ViewBindings.findChildViewById(rootView, id);
      if (tvEmv == null) {
        break missingId;
      }

      id = R.id.tv_emv_index;
      TextView tvEmvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvEmvIndex == null) {
        break missingId;
      }

      id = R.id.tv_kdj;
      TextView tvKdj = ViewBindings.findChildViewById(rootView, id);
      if (tvKdj == null) {
        break missingId;
      }

      id = R.id.tv_kdj_index;
      TextView tvKdjIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvKdjIndex == null) {
        break missingId;
      }

      id = R.id.tv_ma;
      TextView tvMa = ViewBindings.findChildViewById(rootView, id);
      if (tvMa == null) {
        break missingId;
      }

      id = R.id.tv_ma_index;
      TextView tvMaIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvMaIndex == null) {
        break missingId;
      }

      id = R.id.tv_macd;
      TextView tvMacd = ViewBindings.findChildViewById(rootView, id);
      if (tvMacd == null) {
        break missingId;
      }

      id = R.id.tv_macd_index;
      TextView tvMacdIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvMacdIndex == null) {
        break missingId;
      }

      id = R.id.tv_rsi;
      TextView tvRsi = ViewBindings.findChildViewById(rootView, id);
      if (tvRsi == null) {
        break missingId;
      }

      id = R.id.tv_rsi_index;
      TextView tvRsiIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvRsiIndex == null) {
        break missingId;
      }

      id = R.id.tv_sar;
      TextView tvSar = ViewBindings.findChildViewById(rootView, id);
      if (tvSar == null) {
        break missingId;
      }

      id = R.id.tv_sar_index;
      TextView tvSarIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSarIndex == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tv_volume_index;
      TextView tvVolumeIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeIndex == null) {
        break missingId;
      }

      id = R.id.tv_wr;
      TextView tvWr = ViewBindings.findChildViewById(rootView, id);
      if (tvWr == null) {
        break missingId;
      }

      id = R.id.tv_wr_index;
      TextView tvWrIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvWrIndex == null) {
        break missingId;
      }

      // Reached only when all 33 lookups have succeeded. The cast still requires the root passed
      // in to be a LinearLayout, and throws ClassCastException otherwise even though every child
      // was found.
      return new ActivityKlineIndexSettingBinding((LinearLayout) rootView, llBoll, llCcl, llEma,
          llEmv, llKdj, llMa, llMacd, llRsi, llSar, llVolume, llWr, tvBoll, tvBollIndex, tvCcl,
          tvCclIndex, tvEma, tvEmaIndex, tvEmv, tvEmvIndex, tvKdj, tvKdjIndex, tvMa, tvMaIndex,
          tvMacd, tvMacdIndex, tvRsi, tvRsiIndex, tvSar, tvSarIndex, tvVolume, tvVolumeIndex, tvWr,
          tvWrIndex);
    }
    // getResourceName gives the full package:type/entry form of the ID, which names the exact
    // element the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a plain NullPointerException rather than a dedicated type, so a caller that
    // wants to tell it apart must catch that class and read the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
