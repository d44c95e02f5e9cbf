/*
 * Binds a LinearLayout-rooted dialog with four CheckedTextView rows, a cancel text and a title.
 * inflate builds the tree from R.layout.dialog_perpetual_effective_time_type, and bind finds each
 * child by ID, throwing a NullPointerException that names the first one absent. The binding keeps
 * no selection state: each CheckedTextView holds its own checked flag, and nothing here makes the
 * four rows exclusive of one another.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogPerpetualEffectiveTimeTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView ctvAl;

  @NonNull
  public final CheckedTextView ctvFok;

  @NonNull
  public final CheckedTextView ctvIoc;

  @NonNull
  public final CheckedTextView ctvMk;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private DialogPerpetualEffectiveTimeTypeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView ctvAl, @NonNull CheckedTextView ctvFok,
      @NonNull CheckedTextView ctvIoc, @NonNull CheckedTextView ctvMk, @NonNull TextView tvCancel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctvAl = ctvAl;
    this.ctvFok = ctvFok;
    this.ctvIoc = ctvIoc;
    this.ctvMk = ctvMk;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view given to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPerpetualEffectiveTimeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since attaching is a separate parent.addView call
   * made after inflating unattached.
   */
  @NonNull
  public static DialogPerpetualEffectiveTimeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_perpetual_effective_time_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with ctv_ioc absent, the ctv_al and ctv_fok searches succeed, id holds R.id.ctv_ioc
   * at the break, and the message ends with that ID's resource name. A root that is not a
   * LinearLayout makes the final cast throw ClassCastException.
   */
  @NonNull
  public static DialogPerpetualEffectiveTimeTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ctv_al;
      CheckedTextView ctvAl = ViewBindings.findChildViewById(rootView, id);
      if (ctvAl == null) {
        break missingId;
      }

      id = R.id.ctv_fok;
      CheckedTextView ctvFok = ViewBindings.findChildViewById(rootView, id);
      if (ctvFok == null) {
        break missingId;
      }

      id = R.id.ctv_ioc;
      CheckedTextView ctvIoc = ViewBindings.findChildViewById(rootView, id);
      if (ctvIoc == null) {
        break missingId;
      }

      id = R.id.ctv_mk;
      CheckedTextView ctvMk = ViewBindings.findChildViewById(rootView, id);
      if (ctvMk == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPerpetualEffectiveTimeTypeBinding((LinearLayout) rootView, ctvAl, ctvFok,
          ctvIoc, ctvMk, tvCancel, tvTitle);
    }
    // Only reached via a break, when id holds the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
