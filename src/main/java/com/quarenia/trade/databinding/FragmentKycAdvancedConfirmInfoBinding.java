/*
 * Binds the fragment_kyc_advanced_confirm_info layout: name, address and document-requirement text
 * views plus a file-upload view, all under a NestedScrollView root. inflate creates the view tree
 * and passes it to bind, which resolves the four ids in order and throws on the first missing one.
 * Each text view is also exposed under a second field name that holds the same reference.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.KycAdvancedUploadFileView;

public final class FragmentKycAdvancedConfirmInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvAddress;


  /** tvAddress under the name its callers use. */

  @NonNull

  public final TextView address;

  @NonNull
  public final TextView tvDocumentRequire;


  /** tvDocumentRequire under the name its callers use. */

  @NonNull

  public final TextView documentRequire;

  @NonNull
  public final TextView tvName;


  /** tvName under the name its callers use. */

  @NonNull

  public final TextView name;

  /**
   * A custom view type. Its lookup in bind throws ClassCastException if the view under
   * upload_file_view is of another class.
   */
  @NonNull
  public final KycAdvancedUploadFileView uploadFileView;

  private FragmentKycAdvancedConfirmInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvAddress, @NonNull TextView tvDocumentRequire, @NonNull TextView tvName,
      @NonNull KycAdvancedUploadFileView uploadFileView) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    // Each alias receives the same reference as its tv-prefixed field, so both names reach one
    // view.
    this.address = tvAddress;
    this.tvDocumentRequire = tvDocumentRequire;
    this.documentRequire = tvDocumentRequire;
    this.tvName = tvName;
    this.name = tvName;
    this.uploadFileView = uploadFileView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycAdvancedConfirmInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycAdvancedConfirmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root. Adding to the parent
    // happens explicitly when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_kyc_advanced_confirm_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycAdvancedConfirmInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_document_require;
      TextView tvDocumentRequire = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentRequire == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Checked last, after the three text views.
      id = R.id.upload_file_view;
      KycAdvancedUploadFileView uploadFileView = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileView == null) {
        break missingId;
      }

      // Reached only when all four views are found. The cast requires a NestedScrollView root.
      return new FragmentKycAdvancedConfirmInfoBinding((NestedScrollView) rootView, tvAddress,
          tvDocumentRequire, tvName, uploadFileView);
    }
    // Worked case: if tv_name is absent, tv_address and tv_document_require succeed, id still
    // holds R.id.tv_name, and the message gives that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
