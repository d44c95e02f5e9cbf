/*
 * Shows the newbie benefits lottery-failed notice as a non-full-screen dialog, using the setup
 * hooks of BaseDialog. initViews looks up the four views and sizes the window, bindListeners wires
 * the buttons, and updateViews fills in the text. showDialog is the entry point and needs only a
 * Context.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.play.R;

import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.uicommon.utils.DensityUtils;

public class PerpetualNewbieBenefitsLotteryFailedDialog extends BaseDialog {
    /**
     * Kept so updateTexts can resolve string resources. It is the same Context that is passed to
     * the superclass constructor.
     */
    private final Context context;

    private TextView descriptionView;
    private TextView cancelView;
    private TextView confirmView;
    private ImageView closeView;

    public PerpetualNewbieBenefitsLotteryFailedDialog(Context context) {
        super(context, R.style.Base_Dialog);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_perpetual_newbie_benefits_lottery_failed;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();

        descriptionView = findViewById(R.id.tv_description);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        closeView = findViewById(R.id.iv_close);

        // The width is set here, after the views are found. getWindow() is used without a null
        // check, so the dialog must already have a window at this point.
        adjustWidth();
    }

    /**
     * A tap outside the dialog does not close it, so closing goes through the buttons wired in
     * bindListeners.
     */
    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void updateViews() {
        updateTexts();
    }

    // Screen width minus 32dp of horizontal margin
    private void adjustWidth() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, if the screen is 1080px wide and dp2px gives 96px for 32dp, the dialog is
        // 984px wide.
        lp.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 32.0F);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Creates and shows a new instance on every call. Nothing here stops two dialogs from stacking
     * if it is called twice.
     */
    public static void showDialog(Context context) {
        PerpetualNewbieBenefitsLotteryFailedDialog dialog = new PerpetualNewbieBenefitsLotteryFailedDialog(context);
        dialog.show();
    }

    private void updateTexts() {
        // Only the confirm label and the description are set in code. The cancel and close views
        // keep whatever the layout defines.
        confirmView.setText(context.getString(R.string.i_know));

        descriptionView.setText(context.getString(R.string.newbie_benefits_lottery_failed));
    }
}
