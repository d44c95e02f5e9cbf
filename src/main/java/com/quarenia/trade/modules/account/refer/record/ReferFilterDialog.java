/*
 * Dialog that lists refer codes so one can be chosen as a filter. The list and the current code
 * come from the "extra_list" and "extra_code" arguments. Tapping a code reports it to the
 * registered listener and closes the dialog, while the cancel text closes it without reporting
 * anything.
 */
package com.quarenia.trade.modules.account.refer.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.model.account.refer.ReferFilterCode;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment;
import com.quarenia.trade.widget.recyclerview.LimitHeightLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ReferFilterDialog extends BaseDialogFragment {
    private String selectedCode = null;
    private OnCodeSelectListener listener;
    ReferFilterCodeAdapter codeAdapter;
    private List<ReferFilterCode> codes = new ArrayList<>();

    /**
     * The dialog is dismissed even when no listener is set. In that case the choice is only kept
     * in selectedCode.
     */
    private void onCodeSelected(String code) {
        selectedCode = code;
        if (listener != null) {
            listener.onCodeSelected(code);
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_fragment_referral_filter, container, false);
    }

    public void setOnCodeSelectListener(OnCodeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView cancelText = view.findViewById(R.id.tv_cancel);
        RecyclerView codesView = view.findViewById(R.id.lv_codes);

        // The dialog must be created with arguments holding a serialized list of ReferFilterCode
        // under "extra_list". The cast is unchecked, so a list of another element type fails only
        // when its items are used.
        codes = (List<ReferFilterCode>) getArguments().getSerializable("extra_list");
        selectedCode = getArguments().getString("extra_code");
        codeAdapter = new ReferFilterCodeAdapter();
        codeAdapter.setOnSelectListener(this::onCodeSelected);
        codeAdapter.updateItems(codes, selectedCode);

        LimitHeightLayoutManager layoutManager = new LimitHeightLayoutManager(getContext(), 384);

        codesView.setLayoutManager(layoutManager);
        codesView.setAdapter(codeAdapter);

        cancelText.setOnClickListener(this::onCancelClick);
    }

    public interface OnCodeSelectListener {
        void onCodeSelected(String code);
    }
}
