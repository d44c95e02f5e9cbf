/*
 * Holds the views of the manual payment screen and the ManualPaymentViewModel it shows. The
 * constructor takes the views in a different order from the field declarations and stores each
 * one, so callers must follow the parameter list, not the field list. inflate builds the screen
 * from its layout, and subclasses set the view model.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;
import com.valnetia.mobilewidget.ui.payments.manual.ManualPaymentViewModel;

/**
 * Base binding for fragment_valnetia_manual_payment. It holds twelve copy-notification includes, the
 * payment and SWIFT detail includes, two buttons and several text views.
 */
public abstract class FragmentManualPaymentBinding extends ViewDataBinding {

    // fields
    public final CopiedNotificationBinding copiedAddress;
    public final CopiedNotificationBinding copiedAmount;
    public final CopiedNotificationBinding copiedBank;
    public final CopiedNotificationBinding copiedCard;
    public final CopiedNotificationBinding copiedEmail;
    public final CopiedNotificationBinding copiedFee;
    public final CopiedNotificationBinding copiedIban;
    public final CopiedNotificationBinding copiedOrder;
    public final CopiedNotificationBinding copiedPhone;
    public final CopiedNotificationBinding copiedRate;
    public final CopiedNotificationBinding copiedReference;
    public final CopiedNotificationBinding copiedTotal;
    public final MaterialTextView footerText;
    public final MaterialTextView infoText;
    public final ValnetiaLoadingButton submitButton;
    public final ValnetiaLoadingButton cancelButton;
    public final MaterialTextView description;
    public final MakePaymentDetailsBinding makePaymentDetails;
    public final SwiftDetailsBinding swiftDetails;
    public final MaterialTextView footnote;
    public final MaterialTextView title;
    // variables
    public ManualPaymentViewModel manualPaymentViewModel;

    /**
     * Parameters of one type can be swapped without a compile error, such as the two
     * ValnetiaLoadingButtons, the MaterialTextViews and the twelve CopiedNotificationBindings.
     * Here submitButton comes before cancelButton and footnote comes last.
     */
    public FragmentManualPaymentBinding(DataBindingComponent _bindingComponent,
            View _root,
            ValnetiaLoadingButton submitButton,
            MaterialTextView title,
            MakePaymentDetailsBinding makePaymentDetails,
            SwiftDetailsBinding swiftDetails,
            MaterialTextView description,
            ValnetiaLoadingButton cancelButton,
            MaterialTextView infoText,
            MaterialTextView footerText,
            CopiedNotificationBinding copiedAddress,
            CopiedNotificationBinding copiedAmount,
            CopiedNotificationBinding copiedBank,
            CopiedNotificationBinding copiedCard,
            CopiedNotificationBinding copiedEmail,
            CopiedNotificationBinding copiedFee,
            CopiedNotificationBinding copiedIban,
            CopiedNotificationBinding copiedOrder,
            CopiedNotificationBinding copiedPhone,
            CopiedNotificationBinding copiedRate,
            CopiedNotificationBinding copiedReference,
            CopiedNotificationBinding copiedTotal,
            MaterialTextView footnote) {
        // 18 is the count of observable local fields for which ViewDataBinding allocates listener
        // slots.
        super((Object) _bindingComponent, _root, 18);
        // Assignments follow field order, not parameter order; each field takes the parameter of
        // the same name.
        this.copiedAddress = copiedAddress;
        this.copiedAmount = copiedAmount;
        this.copiedBank = copiedBank;
        this.copiedCard = copiedCard;
        this.copiedEmail = copiedEmail;
        this.copiedFee = copiedFee;
        this.copiedIban = copiedIban;
        this.copiedOrder = copiedOrder;
        this.copiedPhone = copiedPhone;
        this.copiedRate = copiedRate;
        this.copiedReference = copiedReference;
        this.copiedTotal = copiedTotal;
        this.footerText = footerText;
        this.infoText = infoText;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.description = description;
        // makePaymentDetails and swiftDetails are included bindings; their views are reached
        // through each one's getRoot().
        this.makePaymentDetails = makePaymentDetails;
        this.swiftDetails = swiftDetails;
        this.footnote = footnote;
        this.title = title;
    }

    /**
     * Inflates without a parent, so the caller attaches getRoot() and the view gets no parent
     * layout params. It uses the default DataBindingComponent, which may be null.
     */
    public static FragmentManualPaymentBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (FragmentManualPaymentBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_valnetia_manual_payment, null, false, defaultComponent);
    }

    /**
     * Declared only; the concrete subclass decides how the model is stored and bound.
     */
    public abstract void setManualPaymentViewModel(ManualPaymentViewModel manualPaymentViewModel);

}
