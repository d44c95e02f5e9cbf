/*
 * Holds the views of one bank option row and the BankSession it shows. The constructor stores each
 * view it is given, and the subclass sets trustlyOption and binds it. It passes a local field
 * count of 0, so no observable fields are tracked.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;
import com.valnetia.mobilewidget.ui.trustly.BankSession;

public abstract class TrustlyItemBinding extends ViewDataBinding {

    // variables
    public BankSession trustlyOption;
    // fields
    public final ConstraintLayout rootLayout;
    public final ShapeableImageView icon;
    public final ValnetiaLoadingButton payButton;
    public final LinearLayout contentLayout;
    public final MaterialRadioButton radioButton;
    public final MaterialTextView secureView;
    public final MaterialTextView subtitleView;
    public final MaterialTextView titleView;

    /**
     * The three MaterialTextView parameters, secureView, subtitleView and titleView, can be
     * swapped without a compile error.
     */
    public TrustlyItemBinding(DataBindingComponent _bindingComponent,
            View _root,
            ConstraintLayout rootLayout,
            ShapeableImageView icon,
            ValnetiaLoadingButton payButton,
            LinearLayout contentLayout,
            MaterialRadioButton radioButton,
            MaterialTextView secureView,
            MaterialTextView subtitleView,
            MaterialTextView titleView) {
        super((Object) _bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.payButton = payButton;
        this.contentLayout = contentLayout;
        this.radioButton = radioButton;
        this.secureView = secureView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    /**
     * TrustlyItemBindingImpl stores the option here and schedules a rebind.
     */
    public abstract void setTrustlyOption(BankSession trustlyOption);

}
