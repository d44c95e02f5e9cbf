/*
 * Prompt that offers to switch the app language for one account. showDialog sets the language
 * name, account id and target language before show, and initViews reads languageName when it
 * formats the message. Either button dismisses the dialog and stores a per-account flag in
 * KvStore. Confirm also calls LanguageUtils.setLanguage with the account id and restarts
 * MainActivity in a cleared task. Neither the back key nor an outside touch closes it.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.uicommon.utils.DensityUtils;

public class RemindChangeLanguageDialog extends BaseDialog {

    private TextView contentText;
    private AppCompatCheckBox notShowAgainCheckBox;
    private TextView confirmButton;
    private TextView cancelButton;

    /**
     * Kept for formatting the message and for launching MainActivity from the confirm handler.
     */
    private Context context;
    private String languageName;
    private int targetLanguage;
    private int accountId;

    public RemindChangeLanguageDialog(@NonNull Context context) {
        super(context, R.style.Base_Dialog);
        this.context = context;
    }

    private void adjustWidth() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width leaves 40dp in total as side margins, for example a 1080px screen at density 3
        // gives 1080 - 120 = 960px.
        params.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 40f);
        window.setAttributes(params);
    }

    /**
     * The setters run before show, so the fields are already in place when the views are built and
     * the message is formatted.
     */
    public static void showDialog(Context context, String languageName, int accountId, int targetLanguage) {
        RemindChangeLanguageDialog dialog = new RemindChangeLanguageDialog(context);
        dialog.setLanguageName(languageName);
        dialog.setAccountId(accountId);
        dialog.setTargetLanguage(targetLanguage);
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_remind_change_language;
    }

    @Override
    protected void initViews() {
        super.initViews();

        contentText = findViewById(R.id.tv_content);
        confirmButton = findViewById(R.id.tv_confirm);
        cancelButton = findViewById(R.id.tv_cancel);
        notShowAgainCheckBox = findViewById(R.id.cb_not_show_again);
        contentText.setText(context.getString(R.string.remind_change_language, languageName));
        adjustWidth();
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The key adds the account id to a fixed prefix, so account 42 writes
                // "not_remind_change_language_again42"; cancel writes the same key.
                KvStore.putBoolean("not_remind_change_language_again" + accountId, true);
                LanguageUtils.setLanguage(accountId);
                Intent intent = new Intent(context, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes the current task's activities and
                // starts MainActivity fresh; NEW_TASK also allows the start from a context that is
                // not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Tags the restart with the dialog it came from.
                intent.putExtra("from", "ChangeLanguageRemindDialog");
                context.startActivity(intent);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                KvStore.putBoolean("not_remind_change_language_again" + accountId, true);
            }
        });
    }

    @Override
    protected void updateViews() {
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Consumes the back key's ACTION_DOWN so the dialog can be left only through its two
        // buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) return true;
        return super.onKeyDown(keyCode, event);
    }

    public void setTargetLanguage(int targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }
}
