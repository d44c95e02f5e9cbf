/*
 * Declares the binding for the menu screen: it holds the title, subtitle, user identifier, five
 * menu item views, the close button and the version label, plus a slot for a MenuViewModel. The
 * static inflate builds the whole view tree from the menu layout and returns a binding whose
 * public final fields point at those views. A subclass supplies the views through the constructor
 * and implements setViewModel, so callers read the fields only after inflate returns.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.core.ValnetiaMenuItemView;
import com.valnetia.mobilewidget.ui.core.ValnetiaMenuUserIdentifierView;
import com.valnetia.mobilewidget.ui.menu.MenuViewModel;

public abstract class ActivityValnetiaMenuBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView titleLabel;

  @NonNull
  public final MaterialTextView subtitleLabel;

  @NonNull
  public final ValnetiaMenuUserIdentifierView userIdentifier;

  @NonNull
  public final ValnetiaMenuItemView profileItem;

  @NonNull
  public final ValnetiaMenuItemView settingsItem;

  @NonNull
  public final ValnetiaMenuItemView supportItem;

  @NonNull
  public final ValnetiaMenuItemView logoutItem;

  @NonNull
  public final ValnetiaMenuItemView helpItem;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final MaterialTextView versionLabel;

  /**
   * Nothing in this class assigns it, so it stays null until a subclass's setViewModel stores a
   * view model here.
   */
  public MenuViewModel mViewModel;

  public ActivityValnetiaMenuBinding(DataBindingComponent _bindingComponent, View _root,
      MaterialTextView titleLabel, MaterialTextView subtitleLabel,
      ValnetiaMenuUserIdentifierView userIdentifier, ValnetiaMenuItemView profileItem,
      ValnetiaMenuItemView settingsItem, ValnetiaMenuItemView supportItem,
      ValnetiaMenuItemView logoutItem, ValnetiaMenuItemView helpItem, AppCompatImageButton closeButton,
      MaterialTextView versionLabel) {
    // The 4 reserves four observable slots in ViewDataBinding, which is the number of LiveData or
    // observable fields a subclass may register for change callbacks.
    super((Object) _bindingComponent, _root, 4);
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.userIdentifier = userIdentifier;
    this.profileItem = profileItem;
    this.settingsItem = settingsItem;
    this.supportItem = supportItem;
    this.logoutItem = logoutItem;
    this.helpItem = helpItem;
    this.closeButton = closeButton;
    this.versionLabel = versionLabel;
  }

  /**
   * Abstract so the concrete binding decides how a new view model marks its bindings dirty; the
   * annotation allows null.
   */
  public abstract void setViewModel(@Nullable MenuViewModel viewModel);

  @NonNull
  public static ActivityValnetiaMenuBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Passes a null parent and false for attach, so the returned root is detached and the caller
    // must add it, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityValnetiaMenuBinding>inflateInternal(inflater, R.layout.activity_valnetia_menu, null, false, defaultComponent);
  }
}
