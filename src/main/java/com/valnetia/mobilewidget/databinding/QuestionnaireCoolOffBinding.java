/*
 * Wraps the inflated cool-off layout. The constructor fetches four text views and one button
 * through the base type's find by name, and inflate builds the view tree and hands it to that
 * constructor. The view model is only stored and returned; nothing here writes it to the views.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.check.TransactionCheckViewModel;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;

/**
 * Binding of fragment_questionnaire_cool_off: the on-hold notice (title, description, learn-more
 * link) and the cancel button.
 */
public class QuestionnaireCoolOffBinding extends TaggedViewBinding {

    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView descriptionText;
    @NonNull
    public final MaterialTextView learnMoreText;
    @NonNull
    public final MaterialTextView timeLeftText;
    @NonNull
    public final ValnetiaLoadingButton progressButton;
    @Nullable
    private TransactionCheckViewModel viewModel;

    /**
     * Each view is fetched once here, so the final fields stay fixed for the binding's life.
     */
    public QuestionnaireCoolOffBinding(View root) {
        super(root);
        this.titleText = find("titleText");
        this.descriptionText = find("descriptionText");
        this.learnMoreText = find("learnMoreText");
        this.timeLeftText = find("timeLeftText");
        this.progressButton = find("progressButton");
    }

    public void setViewModel(@Nullable TransactionCheckViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public TransactionCheckViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static QuestionnaireCoolOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The root is never attached to parent; parent only supplies layout parameters, and the
        // caller adds the view itself.
        return new QuestionnaireCoolOffBinding(inflater.inflate(R.layout.fragment_questionnaire_cool_off, parent, false));
    }

    @NonNull
    public static QuestionnaireCoolOffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null);
    }
}
