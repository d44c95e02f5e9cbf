/*
 * Binds the sign-off apply layout, whose root is a ConstraintLayout, to typed fields: two check
 * boxes, an alert image and nine text views. Callers can use either inflate overload, which passes
 * the new root to bind, or call bind on a root that is already inflated. bind looks up each child
 * by id in a fixed order and stops at the first one it cannot find, throwing an exception that
 * names it. Otherwise the private constructor sets every final field once.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Only bind creates instances, through the private constructor, so every field refers to a view
 * inside the same root.
 */
public final class FragmentSignOffApplyBinding implements ViewBinding {
  /**
   * getRoot returns this field; it is typed as ConstraintLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbFirst;

  @NonNull
  public final AppCompatCheckBox cbSecond;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final TextView tvAttentionTitle;

  @NonNull
  public final TextView tvConfirm;


  /** tvConfirm under the name its callers use. */

  @NonNull

  public final TextView confirmText;

  @NonNull
  public final TextView tvTip1Content;

  @NonNull
  public final TextView tvTip1Title;

  @NonNull
  public final TextView tvTip2Content;

  @NonNull
  public final TextView tvTip2Title;

  @NonNull
  public final TextView tvTip3Content;

  @NonNull
  public final TextView tvTip3Title;

  @NonNull
  public final TextView tvTitle;

  private FragmentSignOffApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbFirst, @NonNull AppCompatCheckBox cbSecond,
      @NonNull ImageView ivAlert, @NonNull TextView tvAttentionTitle, @NonNull TextView tvConfirm,
      @NonNull TextView tvTip1Content, @NonNull TextView tvTip1Title,
      @NonNull TextView tvTip2Content, @NonNull TextView tvTip2Title,
      @NonNull TextView tvTip3Content, @NonNull TextView tvTip3Title, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbFirst = cbFirst;
    this.cbSecond = cbSecond;
    this.ivAlert = ivAlert;
    this.tvAttentionTitle = tvAttentionTitle;
    this.tvConfirm = tvConfirm;
    // confirmText is given the same TextView object as tvConfirm, so reading or changing either
    // field affects one view.
    this.confirmText = tvConfirm;
    this.tvTip1Content = tvTip1Content;
    this.tvTip1Title = tvTip1Title;
    this.tvTip2Content = tvTip2Content;
    this.tvTip2Title = tvTip2Title;
    this.tvTip3Content = tvTip3Content;
    this.tvTip3Title = tvTip3Title;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignOffApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root gets no layout params from a container
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignOffApplyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // what bind needs; parent is still passed so the root's layout params are generated for that
    // container.
    View root = inflater.inflate(R.layout.fragment_sign_off_apply, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignOffApplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any break out of this labeled block skips the return and reaches the throw below, with id
    // still holding the id of the failed lookup; for example, if cb_first is found but cb_second
    // is not, the message names cb_second.
    missingId: {
      id = R.id.cb_first;
      AppCompatCheckBox cbFirst = ViewBindings.findChildViewById(rootView, id);
      if (cbFirst == null) {
        break missingId;
      }

      id = R.id.cb_second;
      AppCompatCheckBox cbSecond = ViewBindings.findChildViewById(rootView, id);
      if (cbSecond == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.tv_attention_title;
      TextView tvAttentionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tip1_content;
      TextView tvTip1Content = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1Content == null) {
        break missingId;
      }

      id = R.id.tv_tip1_title;
      TextView tvTip1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1Title == null) {
        break missingId;
      }

      id = R.id.tv_tip2_content;
      TextView tvTip2Content = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2Content == null) {
        break missingId;
      }

      id = R.id.tv_tip2_title;
      TextView tvTip2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2Title == null) {
        break missingId;
      }

      id = R.id.tv_tip3_content;
      TextView tvTip3Content = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3Content == null) {
        break missingId;
      }

      id = R.id.tv_tip3_title;
      TextView tvTip3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3Title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups succeed; the cast throws ClassCastException
      // if the root passed in is not a ConstraintLayout.
      return new FragmentSignOffApplyBinding((ConstraintLayout) rootView, cbFirst, cbSecond, ivAlert,
          tvAttentionTitle, tvConfirm, tvTip1Content, tvTip1Title, tvTip2Content, tvTip2Title,
          tvTip3Content, tvTip3Title, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
