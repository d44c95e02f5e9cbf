/*
 * Shows one referral share text at a time, each built by formatting one entry of the list together
 * with the single text. Left and right arrows step through the list, and copying puts the shown
 * text on the clipboard and closes the dialog. initViews sizes the window, binds the views and
 * calls updateViews, which redraws the text and re-wires both arrows from the shared position
 * index. Position starts at 0, so the list needs at least one entry.
 */
package com.quarenia.trade.modules.account.refer.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.play.R;

import java.util.List;

import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.uicommon.utils.ClipboardUtils;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.utils.ReferTextFormatter;

public class ReferShareTextDialog extends BaseDialog {

    private ImageView ivArrowLeft;
    private ImageView ivArrowRight;
    private TextView tvShareText;

    private final List<String> texts;
    private final String text;
    /**
     * Index into texts, read by copyText and updateViews; the arrows change it by one per click,
     * and the end arrows are disabled so it stays within 0 to size minus 1.
     */
    private int position = 0;

    public ReferShareTextDialog(Context context, String text, List<String> texts) {
        super(context, R.style.Base_Dialog);
        this.text = text;
        this.texts = texts;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_refer_share_text;
    }

    @Override
    protected void initViews() {
        super.initViews();
        adjustWidth();
        ivArrowLeft = findViewById(R.id.iv_arrow_left);
        ivArrowRight = findViewById(R.id.iv_arrow_right);
        tvShareText = findViewById(R.id.tv_share_text);
        // The copy button copies the entry at the current position.
        findViewById(R.id.tv_copy).setOnClickListener(v -> copyText(v));
        updateViews();
    }

    @Override
    protected boolean isCancelOnTouchOutside() {
        return false;
    }

    @Override
    protected void onPreLoad() {

    }

    private void copyText(View view) {
        // Formats the text the same way as updateViews, so the copied string matches the one on
        // screen.
        ClipboardUtils.copy(getContext(), ReferTextFormatter.format(texts.get(position), text));
        dismiss();
    }

    private void adjustWidth() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Leaves 40dp of margin in total; for example, a 1080px screen at density 3 gives 1080 -
        // 120 = 960px.
        params.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 40.0F);
        window.setAttributes(params);
    }

    public static void showDialog(Context context, String text, List<String> texts) {
        new ReferShareTextDialog(context, text, texts).show();
    }

    /**
     * Both arrows are first set to their enabled icon and listener and only then disabled at the
     * ends, so the checks below must stay after that step; with a single entry, both arrows end up
     * disabled.
     */
    private void updateViews() {
        tvShareText.setText(ReferTextFormatter.format(texts.get(position), text));
        ivArrowLeft.setImageResource(R.drawable.ic_arrow_start_s20_color_text_secondary);
        ivArrowRight.setImageResource(R.drawable.ic_arrow_end_s20_color_text_secondary);
        ivArrowLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                position--;
                updateViews();
            }
        });
        ivArrowRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                position++;
                updateViews();
            }
        });
        if (position == 0) {
            ivArrowLeft.setImageResource(R.drawable.ic_arrow_start_s20_color_disable);
            ivArrowLeft.setOnClickListener(null);
        }
        if (position == texts.size() - 1) {
            ivArrowRight.setImageResource(R.drawable.ic_arrow_end_s20_color_disable);
            ivArrowRight.setOnClickListener(null);
        }
    }

}
