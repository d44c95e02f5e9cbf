package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Base type for the view_valnetia_footer layout. The two flags, dividerVisible and titleVisible,
 * are kept here and bound to the views by ViewValnetiaFooterBindingImpl.
 */
public abstract class FooterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView divider;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView footerTitle;

  /** The "powered by" line: the footer title under the name the screens use. */
  @NonNull
  public final MaterialTextView poweredBy;

  protected boolean dividerVisible;

  protected boolean titleVisible;

  public FooterBinding(View root, AppCompatImageView icon, AppCompatImageView divider,
      ConstraintLayout container, DataBindingComponent component, MaterialTextView titleText,
      MaterialTextView footerTitle) {
    super((Object) component, root, 0);
    this.icon = icon;
    this.divider = divider;
    this.container = container;
    this.titleText = titleText;
    this.footerTitle = footerTitle;
    this.poweredBy = footerTitle;
  }

  public abstract void setDividerVisible(boolean dividerVisible);

  public abstract void setTitleVisible(boolean titleVisible);
}
