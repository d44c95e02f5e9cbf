/*
 * Provides typed access to the activity_c_box_theme layout: a Button, an AppCompatCheckBox, a
 * DotIndicatorLayout and a SupportRTLViewPager under a LinearLayout root. bind locates the four
 * children in declaration order and throws NullPointerException with the resource name of the
 * first absent one. The inflate overloads only create the hierarchy, add it to a parent if asked,
 * and then defer to bind.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.banner.DotIndicatorLayout;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCBoxThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUse;

  @NonNull
  public final AppCompatCheckBox cbCurrentTheme;

  @NonNull
  public final DotIndicatorLayout dotIndicatorTheme;

  @NonNull
  public final SupportRTLViewPager vpTheme;

  private ActivityCBoxThemeBinding(@NonNull LinearLayout rootView, @NonNull Button btnUse,
      @NonNull AppCompatCheckBox cbCurrentTheme, @NonNull DotIndicatorLayout dotIndicatorTheme,
      @NonNull SupportRTLViewPager vpTheme) {
    this.rootView = rootView;
    this.btnUse = btnUse;
    this.cbCurrentTheme = cbCurrentTheme;
    this.dotIndicatorTheme = dotIndicatorTheme;
    this.vpTheme = vpTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCBoxThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCBoxThemeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; a parent, if given, only shapes layout parameters, and addView
    // needs it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_c_box_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCBoxThemeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and goes to the error path, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.btn_use;
      Button btnUse = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.cb_current_theme;
      // The cast requires an AppCompatCheckBox or a subclass; a plain CheckBox under this id would
      // throw ClassCastException.
      AppCompatCheckBox cbCurrentTheme = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbCurrentTheme == null) {
        break missingId;
      }

      id = R.id.dot_indicator_theme;
      DotIndicatorLayout dotIndicatorTheme = (DotIndicatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (dotIndicatorTheme == null) {
        break missingId;
      }

      id = R.id.vp_theme;
      SupportRTLViewPager vpTheme = (SupportRTLViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpTheme == null) {
        break missingId;
      }

      return new ActivityCBoxThemeBinding((LinearLayout) rootView, btnUse, cbCurrentTheme,
          dotIndicatorTheme, vpTheme);
    }
    // If vp_theme were absent, the first three lookups would succeed and the message would carry
    // the resource name of R.id.vp_theme.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
