package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.RoundCornersImageView;
import com.quarenia.uicommon.view.button.FillButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the profile avatar dialog layout (the same views as the copy-trading avatar
 * dialog), including a tab layout and a ViewPager2. All fields are fixed at construction.
 */
public final class DialogFragmentBasicInfoModificationAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton saveButton;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final RoundCornersImageView avatarImage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private. Only bind constructs it, after every view was found.
   */
  private DialogFragmentBasicInfoModificationAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton saveButton, @NonNull FrameLayout avatarLayout,
      @NonNull RoundCornersImageView avatarImage, @NonNull ImageView closeIcon,
      @NonNull TabLayout tabLayout, @NonNull TextView titleText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.avatarLayout = avatarLayout;
    this.avatarImage = avatarImage;
    this.closeIcon = closeIcon;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBasicInfoModificationAvatarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach. The caller places getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBasicInfoModificationAvatarBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attach is always false, so the inflater returns the layout root that bind casts. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_fragment_basic_info_modification_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBasicInfoModificationAvatarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A null lookup leaves id holding the failed view's ID and jumps to the error path after the
    // block.
    missingId: {
      id = R.id.btn_save;
      FillButton saveButton = (FillButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout avatarLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The view at iv_avatar must be a RoundCornersImageView. A plain ImageView there throws
      // ClassCastException instead of the missing-view error.
      RoundCornersImageView avatarImage = (RoundCornersImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The ConstraintLayout root cast is checked last, after all seven children were found.
      return new DialogFragmentBasicInfoModificationAvatarBinding((ConstraintLayout) rootView,
          saveButton, avatarLayout, avatarImage, closeIcon, tabLayout, titleText, viewPager);
    }
    // Only the first missing view in lookup order is named, so later gaps surface one at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
