/*
 * Declares the binding for the temporary price description dialog, holding its root container,
 * title and description views. inflate builds the layout and returns the binding with those fields
 * set.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;

public abstract class FragmentValnetiaTemporaryPriceDescriptionDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final MaterialTextView descriptionView;

  public FragmentValnetiaTemporaryPriceDescriptionDialogBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayoutCompat root, MaterialTextView titleView,
      MaterialTextView descriptionView) {
    // Zero observable slots: this binding watches no LiveData or observable fields, so any text
    // must be set on the views directly.
    super((Object) _bindingComponent, _root, 0);
    this.root = root;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
  }

  @NonNull
  public static FragmentValnetiaTemporaryPriceDescriptionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Because attach is false, the parent is used only for layout parameters; a null parent
    // inflates without them, and the caller adds the root. The field named root is the layout's
    // own LinearLayoutCompat, separate from the parent passed here.
    return ViewDataBinding.<FragmentValnetiaTemporaryPriceDescriptionDialogBinding>inflateInternal(inflater, R.layout.fragment_valnetia_temporary_price_description_dialog, root, false, defaultComponent);
  }
}
