/*
 * Wraps include_share_common_bottom, a panel with a logo image, a QR code image, a refer code text
 * and a slogan. bind checks five children by ID and casts the root. The constructor then fills
 * alias fields that point at already-bound views and looks up one more view itself. clBottom,
 * container and the root share one object, as do tvReferCode and referCode, and emptyHint and
 * viewNoReferCode. A change made through one name of a group shows through the other names.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class IncludeShareCommonBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivLogoQuarenia;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView referCode;

  @NonNull
  public final TextView slogan;

  /** The root panel, under the name the strategy share dialog reads. */
  @NonNull
  public final ConstraintLayout clBottom;

  /** The refer code text, under the name the strategy share dialog reads. */
  @NonNull
  public final TextView tvReferCode;

  /** Shown in place of the code when the user has none. */
  @NonNull
  public final View viewNoReferCode;

  /** The same view, under the name the refer share dialog reads. */
  @NonNull
  public final View emptyHint;

  /**
   * Besides storing its arguments, the constructor fills the alias fields, so any new alias must
   * be assigned here too. The call in bind must follow this parameter order.
   */
  private IncludeShareCommonBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivLogoQuarenia,
      @NonNull ImageView ivQrCode, @NonNull LinearLayout content, @NonNull TextView referCode,
      @NonNull TextView slogan) {
    this.rootView = rootView;
    this.container = container;
    this.ivLogoQuarenia = ivLogoQuarenia;
    this.ivQrCode = ivQrCode;
    this.content = content;
    this.referCode = referCode;
    this.slogan = slogan;
    this.clBottom = container;
    this.tvReferCode = referCode;
    // Looked up here with findViewById on the root rather than in bind. So view_no_refer_code is
    // not among the views bind requires, and its absence does not raise the missing-view
    // exception.
    this.viewNoReferCode = rootView.findViewById(R.id.view_no_refer_code);
    // Must come after the line above, since it copies the value just stored there.
    this.emptyHint = this.viewNoReferCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShareCommonBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShareCommonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts. Attaching
    // happens below only when asked for, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_share_common_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShareCommonBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any ID is recorded, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_logo_quarenia;
      ImageView ivLogoQuarenia = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoQuarenia == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_refer_code;
      TextView referCode = ViewBindings.findChildViewById(rootView, id);
      if (referCode == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView slogan = ViewBindings.findChildViewById(rootView, id);
      if (slogan == null) {
        break missingId;
      }

      return new IncludeShareCommonBottomBinding((ConstraintLayout) rootView, container,
          ivLogoQuarenia, ivQrCode, content, referCode, slogan);
    }
    // For example, if tv_slogan is absent, the message ends with that ID's resource name in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
