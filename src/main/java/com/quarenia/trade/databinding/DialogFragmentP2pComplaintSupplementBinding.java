/*
 * Binds the nine child views of the complaint-supplement dialog layout, whose root is a
 * LinearLayout, into final typed fields. inflate creates the layout and passes it to bind. bind
 * fetches each child by id and returns a complete binding, or throws, naming the first missing id.
 * getRoot hands back the root that was bound.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.p2p.P2pComplaintUploadFileView;
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogFragmentP2pComplaintSupplementBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton submitButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descriptionTitleText;

  @NonNull
  public final AppCompatEditText inputEditText;

  @NonNull
  public final FrameLayout inputLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView uploadFileTitleText;

  @NonNull
  public final P2pComplaintUploadFileView uploadFileView;

  /**
   * Only bind calls this. Its argument order (button, edit text, frame, icon, then texts) is not
   * the field order, so changes here must be mirrored in bind's call.
   */
  private DialogFragmentP2pComplaintSupplementBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton submitButton, @NonNull AppCompatEditText inputEditText,
      @NonNull FrameLayout inputLayout, @NonNull ImageView closeIcon, @NonNull TextView countText,
      @NonNull TextView descriptionTitleText, @NonNull TextView titleText,
      @NonNull TextView uploadFileTitleText,
      @NonNull P2pComplaintUploadFileView uploadFileView) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.closeIcon = closeIcon;
    this.countText = countText;
    this.descriptionTitleText = descriptionTitleText;
    this.titleText = titleText;
    this.uploadFileTitleText = uploadFileTitleText;
    this.uploadFileView = uploadFileView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentP2pComplaintSupplementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent: no container layout params, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentP2pComplaintSupplementBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when attaching. The parent, if
    // any, is used only to create the root's layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_p2p_complaint_supplement, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine lookups run in alphabetical order of id name, starting with btn_submit, and the first
   * one that returns null stops the search. If the found view's class does not match its variable,
   * such as the upload view being some other widget, a ClassCastException is thrown.
   */
  @NonNull
  public static DialogFragmentP2pComplaintSupplementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_submit;
      FillButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.et_input;
      AppCompatEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.fl_input;
      FrameLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_description_title;
      TextView descriptionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_upload_file_title;
      TextView uploadFileTitleText = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileTitleText == null) {
        break missingId;
      }

      id = R.id.upload_file_view;
      P2pComplaintUploadFileView uploadFileView = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileView == null) {
        break missingId;
      }

      // Only reachable when all nine views were found; the cast requires the root passed in to be
      // a LinearLayout.
      return new DialogFragmentP2pComplaintSupplementBinding((LinearLayout) rootView, submitButton,
          inputEditText, inputLayout, closeIcon, countText, descriptionTitleText, titleText,
          uploadFileTitleText, uploadFileView);
    }
    // Converts the numeric id of the failed lookup into its package:id/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never returned with a missing view; callers get this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
