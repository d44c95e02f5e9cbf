/*
 * Declares the binding for one row of a language list: a container, a selection icon and a title,
 * plus the LanguageListItem model that a subclass binds through setModel.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.model.local.LanguageListItem;

public abstract class ViewValnetiaLanguageItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView title;

  public LanguageListItem mModel;

  public ViewValnetiaLanguageItemBinding(View _root, AppCompatImageView icon, ConstraintLayout layout,
      DataBindingComponent _bindingComponent, MaterialTextView title) {
    // Zero observable slots, so the row changes only when setModel is called again with a new or
    // changed item.
    super((Object) _bindingComponent, _root, 0);
    this.layout = layout;
    this.icon = icon;
    this.title = title;
  }

  public abstract void setModel(@Nullable LanguageListItem model);
}
