/*
 * Binds the share-poster dialog layout by fetching fourteen required children from its root and
 * keeping them, with the root, in final fields. inflate creates the tree and always ends in bind;
 * bind checks each ID in a fixed order and either builds the binding through the private
 * constructor or throws a NullPointerException naming the first ID it could not find. Views found
 * this way include a card, a frame and a plain background view next to text and image views.
 * getRoot returns the ConstraintLayout that a dialog or parent should display.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogFragmentAiAnalysisSharePosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton btnShareNow;

  /**
   * Typed as CardView, so the view carrying cv_content must be a CardView or a subclass, or the
   * typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CardView cvContent;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvQrMore;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain View, so the lookup accepts whatever class carries view_bottom_bg; only a missing ID
   * fails.
   */
  @NonNull
  public final View viewBottomBg;

  /**
   * Private, so every instance comes from bind after all its null checks have passed.
   */
  private DialogFragmentAiAnalysisSharePosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnShareNow, @NonNull CardView cvContent, @NonNull FrameLayout flTop,
      @NonNull ImageView ivClose, @NonNull ImageView ivQrCode, @NonNull TextView tvContent,
      @NonNull TextView tvDisclaimer, @NonNull TextView tvLabel, @NonNull TextView tvQrMore,
      @NonNull TextView tvSlogan, @NonNull TextView tvSummary, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View viewBottomBg) {
    this.rootView = rootView;
    this.btnShareNow = btnShareNow;
    this.cvContent = cvContent;
    this.flTop = flTop;
    this.ivClose = ivClose;
    this.ivQrCode = ivQrCode;
    this.tvContent = tvContent;
    this.tvDisclaimer = tvDisclaimer;
    this.tvLabel = tvLabel;
    this.tvQrMore = tvQrMore;
    this.tvSlogan = tvSlogan;
    this.tvSummary = tvSummary;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewBottomBg = viewBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAiAnalysisSharePosterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes cannot become LayoutParams until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAiAnalysisSharePosterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root, the view that bind searches;
    // returning parent would make bind look in the wrong tree.
    View root = inflater.inflate(R.layout.dialog_fragment_ai_analysis_share_poster, parent, false);
    // A null parent together with attachToParent true fails at addView, so callers asking to
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAiAnalysisSharePosterBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by name.
    int id;
    // Failed checks break to the throw below, leaving id set to the view that was not found;
    // success on every check is the only way to the return.
    missingId: {
      id = R.id.btn_share_now;
      FillButton btnShareNow = ViewBindings.findChildViewById(rootView, id);
      if (btnShareNow == null) {
        break missingId;
      }

      id = R.id.cv_content;
      CardView cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      // If iv_close and any later ID are both absent, only iv_close is reported, because bind
      // stops at the first miss.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_qr_more;
      TextView tvQrMore = ViewBindings.findChildViewById(rootView, id);
      if (tvQrMore == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_bg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      // The root is cast only after every child is present; a root of another class throws
      // ClassCastException here, not the missing-view error.
      return new DialogFragmentAiAnalysisSharePosterBinding((ConstraintLayout) rootView, btnShareNow,
          cvContent, flTop, ivClose, ivQrCode, tvContent, tvDisclaimer, tvLabel, tvQrMore, tvSlogan,
          tvSummary, tvTime, tvTitle, viewBottomBg);
    }
    // Converts the failed integer id into its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
