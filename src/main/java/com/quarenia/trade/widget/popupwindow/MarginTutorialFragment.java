package com.quarenia.trade.widget.popupwindow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarenia.trade.databinding.DialogFragmentMarginTutorialBinding;
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment;

/**
 * The tutorial dialog that the exchange function area popup opens: it shows the
 * dialog_fragment_margin_tutorial layout; its cancel closes it.
 */
public class MarginTutorialFragment extends BaseDialogFragment {
    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        DialogFragmentMarginTutorialBinding binding = DialogFragmentMarginTutorialBinding.inflate(inflater, container, false);
        binding.cancelText.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
