/*
 * Holds the email code step's views and its EmailCodeViewModel variable. inflate builds the
 * concrete binding from the layout through inflateInternal with the default component, and
 * FragmentValnetiaEmailCodeInputBinding supplies setViewModel.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.core.ValnetiaPinView;
import com.valnetia.mobilewidget.ui.emailcode.EmailCodeViewModel;

/**
 * Base binding of fragment_valnetia_email_code_input: the email code step (title, description, the
 * code field, its error and the resend line).
 */
public abstract class EmailCodeBinding extends ViewDataBinding {
    /**
     * Public, and set by setViewModel in the concrete binding; null until that runs.
     */
    public EmailCodeViewModel mViewModel;

    public final ValnetiaPinView codeInput;

    public final MaterialTextView descriptionText;

    public final MaterialTextView errorText;

    public final MaterialTextView resendText;

    public final MaterialTextView titleText;

    public EmailCodeBinding(DataBindingComponent _bindingComponent, View _root, ValnetiaPinView codeInput,
            MaterialTextView descriptionText, MaterialTextView errorText, MaterialTextView resendText,
            MaterialTextView titleText) {
        // Zero observed fields, so none of these texts update themselves from data.
        super((Object) _bindingComponent, _root, 0);
        this.codeInput = codeInput;
        this.descriptionText = descriptionText;
        this.errorText = errorText;
        this.resendText = resendText;
        this.titleText = titleText;
    }

    public static EmailCodeBinding inflate(LayoutInflater inflater, ViewGroup root) {
        // The app-wide default component, the same one DataBindingUtil.inflate would use; it may
        // be null.
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Never attaches to root; the cast assumes the layout's binding class extends this one.
        return (EmailCodeBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_valnetia_email_code_input, root, false, defaultComponent);
    }

    public abstract void setViewModel(EmailCodeViewModel viewModel);
}
