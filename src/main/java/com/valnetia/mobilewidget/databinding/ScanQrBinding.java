/*
 * Holds typed references to the QR scan screen's views, with no bound variables: camera preview,
 * scanner overlay, gallery picker, photo text and toolbar parts. inflate builds the binding from
 * the activity layout, and ScanQrBindingImpl fills the fields.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.core.ValnetiaQrScannerOverlayView;

public abstract class ScanQrBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ValnetiaQrScannerOverlayView overlay;
  @NonNull
  public final LinearLayoutCompat pickFromGallery;
  @NonNull
  public final PreviewView preview;
  @NonNull
  public final MaterialTextView scanFromPhoto;
  @NonNull
  public final AppCompatImageButton toolbarBack;
  @NonNull
  public final MaterialTextView toolbarTitle;

  public ScanQrBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root,
      @Nullable ValnetiaQrScannerOverlayView overlay, @Nullable LinearLayoutCompat pickFromGallery,
      @Nullable PreviewView preview, @Nullable MaterialTextView scanFromPhoto,
      @Nullable AppCompatImageButton toolbarBack, @Nullable MaterialTextView toolbarTitle) {
    // The 0 tells the base class this binding observes no fields.
    super((Object) _bindingComponent, _root, 0);
    this.overlay = overlay;
    this.pickFromGallery = pickFromGallery;
    this.preview = preview;
    this.scanFromPhoto = scanFromPhoto;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // The default component comes from DataBindingUtil, so globally set binding adapters apply;
    // null and false leave the inflated view with no parent.
    return ViewDataBinding.<ScanQrBinding>inflateInternal(inflater, R.layout.activity_valnetia_scan_qr, null, false, defaultComponent);
  }
}
