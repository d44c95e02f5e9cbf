/*
 * Binds the item_p2p_complaint_submmitted_information_record layout to nine child views, one of
 * them a P2pComplaintUploadedFileView. Both inflate overloads end in bind, which looks up divider,
 * iv_avatar, six text views and uploaded_file_view in that order. Bind returns a binding only if
 * every one is found under a ConstraintLayout root. Otherwise it throws with the resource name of
 * the first absent id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.quarenia.trade.widget.p2p.P2pComplaintUploadedFileView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item p2p complaint submmitted information record that the code reads.
 */
public final class ItemP2pComplaintSubmmittedInformationRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvFilesTitle;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as P2pComplaintUploadedFileView, so the view found under uploaded_file_view must be that
   * class or a subclass of it.
   */
  @NonNull
  public final P2pComplaintUploadedFileView uploadedFileView;

  /**
   * Parameters arrive in the order bind found them; the constructor only stores them.
   */
  private ItemP2pComplaintSubmmittedInformationRecordBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull ImageView ivAvatar, @NonNull TextView tvAccountName, @NonNull TextView tvDescription, @NonNull TextView tvDescriptionTitle, @NonNull TextView tvFilesTitle, @NonNull TextView tvNickname, @NonNull TextView tvTime, @NonNull P2pComplaintUploadedFileView uploadedFileView) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.tvAccountName = tvAccountName;
    this.tvDescription = tvDescription;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvFilesTitle = tvFilesTitle;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.uploadedFileView = uploadedFileView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemP2pComplaintSubmmittedInformationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemP2pComplaintSubmmittedInformationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes resolve against it, even though the
    // root is not attached yet.
    View root = inflater.inflate(R.layout.item_p2p_complaint_submmitted_information_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemP2pComplaintSubmmittedInformationRecordBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in sequence, and id is rewritten before each one. Whichever lookup returns
    // null therefore leaves its own id behind for the message after the block.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_description_title;
      TextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_files_title;
      TextView tvFilesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilesTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.uploaded_file_view;
      // A view with this id but a different class causes a ClassCastException on this assignment,
      // rather than the missing-view exception below.
      P2pComplaintUploadedFileView uploadedFileView = ViewBindings.findChildViewById(rootView, id);
      if (uploadedFileView == null) {
        break missingId;
      }

      // Reached only after all nine views were found, so every field of the new binding is
      // non-null, as its annotation states.
      return new ItemP2pComplaintSubmmittedInformationRecordBinding((ConstraintLayout) rootView, divider, ivAvatar, tvAccountName, tvDescription, tvDescriptionTitle, tvFilesTitle, tvNickname, tvTime, uploadedFileView);
    }
    // The resource name is read only on failure, so the success path never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
