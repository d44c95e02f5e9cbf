/*
 * Gives typed access to the views of the dialogfragment_refer_percent_explain layout, whose root
 * is a LinearLayout. Both inflate overloads end in bind, which looks up nine child views by id and
 * hands them, with the root, to the private constructor. A built instance therefore has every
 * field non-null. If any view is absent, bind throws instead of returning.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogfragmentReferPercentExplainBinding implements ViewBinding {
  /**
   * Private and read only through getRoot(), which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayout ambassadorContainer;

  @NonNull
  public final LinearLayout ambassadorLevels;

  @NonNull
  public final LinearLayout vipLevels;

  @NonNull
  public final TextView knowAmbassadorText;

  @NonNull
  public final TextView knowVipText;

  @NonNull
  public final TextView titleText;

  private DialogfragmentReferPercentExplainBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull ConstraintLayout containerLayout,
      @NonNull AppCompatImageView closeIcon, @NonNull LinearLayout ambassadorContainer,
      @NonNull LinearLayout ambassadorLevels, @NonNull LinearLayout vipLevels,
      @NonNull TextView knowAmbassadorText, @NonNull TextView knowVipText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.containerLayout = containerLayout;
    this.closeIcon = closeIcon;
    this.ambassadorContainer = ambassadorContainer;
    this.ambassadorLevels = ambassadorLevels;
    this.vipLevels = vipLevels;
    this.knowAmbassadorText = knowAmbassadorText;
    this.knowVipText = knowVipText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfragmentReferPercentExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfragmentReferPercentExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but attachToRoot false, so the inflater can still build the root's layout
    // params from parent while the attaching happens through addView below; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialogfragment_refer_percent_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentReferPercentExplainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // On success the block returns from inside, so the throw after it runs only after a break,
    // with id set to the lookup that failed.
    missingId: {
      // Lookups run in this order, so if both btn_confirm and tv_title are missing, only
      // btn_confirm is reported.
      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_ambassador_container;
      LinearLayout ambassadorContainer = ViewBindings.findChildViewById(rootView, id);
      if (ambassadorContainer == null) {
        break missingId;
      }

      id = R.id.ll_ambassador_levels;
      LinearLayout ambassadorLevels = ViewBindings.findChildViewById(rootView, id);
      if (ambassadorLevels == null) {
        break missingId;
      }

      id = R.id.ll_vip_levels;
      LinearLayout vipLevels = ViewBindings.findChildViewById(rootView, id);
      if (vipLevels == null) {
        break missingId;
      }

      id = R.id.tv_know_ambassador;
      TextView knowAmbassadorText = ViewBindings.findChildViewById(rootView, id);
      if (knowAmbassadorText == null) {
        break missingId;
      }

      id = R.id.tv_know_vip;
      TextView knowVipText = ViewBindings.findChildViewById(rootView, id);
      if (knowVipText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type fails with
      // ClassCastException, not the missing-view error.
      return new DialogfragmentReferPercentExplainBinding((LinearLayout) rootView, btnConfirm,
          containerLayout, closeIcon, ambassadorContainer, ambassadorLevels, vipLevels,
          knowAmbassadorText, knowVipText, titleText);
    }
    // Resolves the integer id to its full resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
