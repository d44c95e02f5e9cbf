/*
 * Binds the views of the email notification settings layout to typed fields. The inflate overloads
 * build the view tree from R.layout.activity_email_notification_settings and hand its root to
 * bind. bind looks up nine required children by id and wraps them, with the root, in an immutable
 * holder. Callers reach the three switches, their frame containers, the back image and the title
 * through public final fields, and the root through getRoot. If any child is missing, bind throws
 * before a holder is built, so every binding object has all of its fields set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityEmailNotificationSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out only by getRoot. Its type is
   * LinearLayout because bind casts the root view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final FrameLayout flBlog;

  @NonNull
  public final FrameLayout flNewAnnouncement;

  @NonNull
  public final FrameLayout flWelfareActivity;

  @NonNull
  public final ImageView ivBack;

  /**
   * Switch widgets come from an external library class rather than the platform, so the layout
   * must declare that exact class under these ids or the typed lookup fails.
   */
  @NonNull
  public final SwitchButton swBlog;

  @NonNull
  public final SwitchButton swNewAnnouncement;

  @NonNull
  public final SwitchButton swWelfareActivity;

  @NonNull
  public final TextView tvTitle;

  private ActivityEmailNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull FrameLayout flBlog,
      @NonNull FrameLayout flNewAnnouncement, @NonNull FrameLayout flWelfareActivity,
      @NonNull ImageView ivBack, @NonNull SwitchButton swBlog,
      @NonNull SwitchButton swNewAnnouncement, @NonNull SwitchButton swWelfareActivity,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.flBlog = flBlog;
    this.flNewAnnouncement = flNewAnnouncement;
    this.flWelfareActivity = flWelfareActivity;
    this.ivBack = ivBack;
    this.swBlog = swBlog;
    this.swNewAnnouncement = swNewAnnouncement;
    this.swWelfareActivity = swWelfareActivity;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add it to a window or group itself.
   */
  @NonNull
  public static ActivityEmailNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand only when
   * attachToParent is true. The parent is still passed so the inflater can build layout params
   * that suit it. A null parent combined with attachToParent true fails at addView.
   */
  @NonNull
  public static ActivityEmailNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_email_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its id in id before searching, so when a child is missing the labeled break
   * leaves id naming that exact child. Lookups run in id-name order: if fl_blog and tv_title were
   * both missing, only fl_blog would be reported.
   */
  @NonNull
  public static ActivityEmailNotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.fl_blog;
      FrameLayout flBlog = ViewBindings.findChildViewById(rootView, id);
      if (flBlog == null) {
        break missingId;
      }

      id = R.id.fl_new_announcement;
      FrameLayout flNewAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (flNewAnnouncement == null) {
        break missingId;
      }

      id = R.id.fl_welfare_activity;
      FrameLayout flWelfareActivity = ViewBindings.findChildViewById(rootView, id);
      if (flWelfareActivity == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.sw_blog;
      SwitchButton swBlog = ViewBindings.findChildViewById(rootView, id);
      if (swBlog == null) {
        break missingId;
      }

      id = R.id.sw_new_announcement;
      SwitchButton swNewAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (swNewAnnouncement == null) {
        break missingId;
      }

      id = R.id.sw_welfare_activity;
      SwitchButton swWelfareActivity = ViewBindings.findChildViewById(rootView, id);
      if (swWelfareActivity == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new ActivityEmailNotificationSettingsBinding((LinearLayout) rootView,
          clStatusAndAction, flBlog, flNewAnnouncement, flWelfareActivity, ivBack, swBlog,
          swNewAnnouncement, swWelfareActivity, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
