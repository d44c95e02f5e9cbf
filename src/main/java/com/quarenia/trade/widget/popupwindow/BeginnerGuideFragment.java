package com.quarenia.trade.widget.popupwindow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarenia.trade.databinding.DialogFragmentPerpetualTutorialBinding;
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment;

/**
 * The tutorial dialog that the perpetual function area popup opens: it shows the
 * dialog_fragment_perpetual_tutorial layout; its cancel closes it.
 */
public class BeginnerGuideFragment extends BaseDialogFragment {
    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        DialogFragmentPerpetualTutorialBinding binding = DialogFragmentPerpetualTutorialBinding.inflate(inflater, container, false);
        binding.tvCancel.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
