/*
 * Binds the centered dialog layout to typed fields. inflate builds the view tree from
 * LayoutResIds.dialogCommonCenterLayout and passes its root to bind. bind finds thirteen
 * descendant views by their UiCommonIdRes ids and hands them, with the root, to the private
 * constructor. Every field is final and assigned once, so a binding does not change after bind
 * returns. A missing or mistyped view surfaces in bind as an exception, never as a null field.
 */
package com.quarenia.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.uicommon.LayoutResIds;
import com.quarenia.uicommon.UiCommonIdRes;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;
import com.quarenia.uicommon.view.textview.AutoAlignmentTextView;

public final class DialogCommonCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OutlineButton negativeButton;

  @NonNull
  public final FillButton positiveButton;

  @NonNull
  public final OutlineButton secondaryButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final AutoAlignmentTextView contentText;

  @NonNull
  public final TextView footerText;

  /**
   * Private, so each instance comes from bind, which has already checked every argument for null.
   */
  private DialogCommonCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull OutlineButton negativeButton, @NonNull FillButton positiveButton,
      @NonNull OutlineButton secondaryButton, @NonNull ImageView closeIcon,
      @NonNull ImageView headerIcon, @NonNull ImageView statusIcon,
      @NonNull LinearLayout buttonContainer, @NonNull LinearLayout contentContainer,
      @NonNull ScrollView contentScroll, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull AutoAlignmentTextView contentText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.secondaryButton = secondaryButton;
    this.closeIcon = closeIcon;
    this.headerIcon = headerIcon;
    this.statusIcon = statusIcon;
    this.buttonContainer = buttonContainer;
    this.contentContainer = contentContainer;
    this.contentScroll = contentScroll;
    this.titleText = titleText;
    this.messageText = messageText;
    this.contentText = contentText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no parent-supplied layout params, so
    // the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root; with true it would
    // return the parent, and bind would then search and cast the wrong view. When a parent is
    // given, it still supplies layout params.
    View root = inflater.inflate(LayoutResIds.dialogCommonCenterLayout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view just sought. Lookups
      // run in this fixed order and stop at the first miss. For example, with negativeButton
      // present and positiveButton absent, the exception names positiveButton and the later views
      // are never searched.
      id = UiCommonIdRes.negativeButton;
      // findChildViewById searches the root's descendants. A view with the right id but another
      // class fails this assignment with ClassCastException, not with the missing-view error.
      OutlineButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = UiCommonIdRes.positiveButton;
      FillButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = UiCommonIdRes.secondaryButton;
      OutlineButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = UiCommonIdRes.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = UiCommonIdRes.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = UiCommonIdRes.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = UiCommonIdRes.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = UiCommonIdRes.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = UiCommonIdRes.contentScroll;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = UiCommonIdRes.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = UiCommonIdRes.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = UiCommonIdRes.contentText;
      AutoAlignmentTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = UiCommonIdRes.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; any other root type throws ClassCastException
      // here, after every child lookup has succeeded.
      return new DialogCommonCenterBinding((RelativeLayout) rootView, negativeButton, positiveButton,
          secondaryButton, closeIcon, headerIcon, statusIcon, buttonContainer, contentContainer,
          contentScroll, titleText, messageText, contentText, footerText);
    }
    // getResourceName turns the id into its full package:type/name form for the message, and
    // throws Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
