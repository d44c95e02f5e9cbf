/*
 * Gives typed access to the views of the dialogfragment_refer_share_image layout, whose root is a
 * ConstraintLayout. Inflation always goes through bind, which finds six child views by id, among
 * them a ViewPager and a DotIndicatorLayout. It builds the instance only when all six are present.
 * A missing view makes bind throw a NullPointerException naming that view's resource instead of
 * returning a partial binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.banner.DotIndicatorLayout;
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogfragmentReferShareImageBinding implements ViewBinding {
  /**
   * Returned by getRoot(), typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton shareButton;

  @NonNull
  public final DotIndicatorLayout dotIndicator;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView contentDescriptionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager imagePager;

  private DialogfragmentReferShareImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton shareButton, @NonNull DotIndicatorLayout dotIndicator,
      @NonNull ImageView closeIcon, @NonNull TextView contentDescriptionText,
      @NonNull TextView titleText, @NonNull ViewPager imagePager) {
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.dotIndicator = dotIndicator;
    this.closeIcon = closeIcon;
    this.contentDescriptionText = contentDescriptionText;
    this.titleText = titleText;
    this.imagePager = imagePager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfragmentReferShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a root with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfragmentReferShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params, and attaching is done
    // by the addView call, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialogfragment_refer_share_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentReferShareImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup stores its id before searching, so a break leaves id naming exactly the view
    // that was not found.
    missingId: {
      id = R.id.btn_share;
      FillButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.dot_indicator;
      DotIndicatorLayout dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_content_description;
      TextView contentDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (contentDescriptionText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all six views were found.
      id = R.id.vp_share_image;
      ViewPager imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      // Casting rootView ties this binding to a ConstraintLayout root; a different root type
      // throws ClassCastException here.
      return new DialogfragmentReferShareImageBinding((ConstraintLayout) rootView, shareButton,
          dotIndicator, closeIcon, contentDescriptionText, titleText, imagePager);
    }
    // Only reached through a break; the resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
