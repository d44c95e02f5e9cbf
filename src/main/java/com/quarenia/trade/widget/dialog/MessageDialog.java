/*
 * Shows a queue of server-supplied alert messages one at a time in a fixed-width centred dialog,
 * and reports to a listener which messages were read and which were left unread when it was
 * closed. The caller hands over a list through display or setMessages, and refreshContent draws
 * the message at the head of that list. The confirm and detail buttons mark the head message as
 * read, remove it from the list and redraw, or dismiss the dialog when it was the last one.
 * Back-key presses and taps outside are ignored, so the dialog closes only through its buttons. A
 * nested Builder shows a separate plain title-and-message dialog.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.model.dialog.MultiAlertDialogData;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DeepLinkRouter;
import com.quarenia.trade.utils.MetricsUtil;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.uicommon.utils.DensityUtils;

import java.util.List;

public class MessageDialog extends BaseDialog {

    private final Context context;

    private TextView titleView;
    private TextView contentView;
    private Button confirmButton;
    private Button detailButton;
    private ImageView closeButton;

    /**
     * currentIndex counts the messages already moved past. totalCount keeps the list size from
     * when the list was set, so the progress label stays relative to the original count while
     * messageList shrinks.
     */
    private int currentIndex;
    private int totalCount;
    /**
     * This is the caller's own list, not a copy: each advance removes its first element, so the
     * caller sees it shrink too.
     */
    private List<MultiAlertDialogData> messageList;
    private MultiAlertDialogData currentMessage;
    private MessageDialog.MessageListener listener;

    public MessageDialog(Context context) {
        super(context, R.style.Base_Dialog);
        this.context = context;
    }

    /**
     * Stores the listener and messages before show(), since setMessages only stores data and never
     * touches views. The list must be non-empty.
     */
    public static MessageDialog display(Context context, List<MultiAlertDialogData> messages, MessageListener listener) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setListener(listener);
        dialog.setMessages(messages);
        dialog.show();
        MetricsUtil.recordCounter(171);
        MetricsUtil.recordUniqueCounter(172);
        return dialog;
    }

    /**
     * Draws currentMessage and styles the buttons. With one message in total the confirm button is
     * hidden and the detail button takes the solid primary look. If that message also has no jump
     * URL, only the close button is left.
     */
    private void refreshContent() {
        if (currentMessage == null) {
            return;
        }
        detailButton.setVisibility(StringMaskUtils.isNullOrEmpty(currentMessage.getJumpUrl()) ? View.GONE : View.VISIBLE);
        titleView.setText(currentMessage.getTitle());
        contentView.setText(currentMessage.getContent());
        if (totalCount == 1) {
            confirmButton.setVisibility(View.GONE);
            detailButton.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.selector_btn_bg_solid_bamboo_with_disable_gray));
            detailButton.setTextColor(ContextCompat.getColor(context, R.color.color_text_white_primary));
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            detailButton.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_bg_primary));
            detailButton.setTextColor(ContextCompat.getColor(context, R.color.color_text_tertiary));
            // messageList.size() is 1 when the remaining message is the last one, so the label
            // changes from a progress count to a plain acknowledgement.
            if (messageList.size() == 1) {
                confirmButton.setText(context.getString( R.string.i_know));
            } else {
                // With totalCount 3 and currentIndex 0, this is "next" followed by the progress
                // string built from "1" and "3". After one advance it is built from "2" and "3",
                // and on the third message the label is i_know.
                String str = context.getString(R.string.next) +
                        context.getString(R.string.read_progress,
                                String.valueOf(currentIndex + 1),
                                String.valueOf(totalCount));
                confirmButton.setText(str);
            }
        }
    }

    /**
     * Passes the message id to the listener as a String. It does nothing when no listener is set.
     */
    private void notifyRead() {
        if (listener == null || currentMessage == null) {
            return;
        }
        listener.onMessageRead(String.valueOf(currentMessage.getMessageId()));
    }

    // Screen width minus a 32dp margin
    private void setDialogWidth() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 32f);
        dialogWindow.setAttributes(params);
    }

    /**
     * Does the same as setMessages and also redraws at once. It is meant for a dialog whose views
     * already exist, since refreshContent touches them directly.
     */
    public void replaceMessages(List<MultiAlertDialogData> messages) {
        messageList = messages;
        currentMessage = messages.get(0);
        currentIndex = 0;
        totalCount = messageList.size();
        refreshContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_message;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        confirmButton = findViewById(R.id.tv_got_it);
        detailButton = findViewById(R.id.tv_go_detail);
        closeButton = findViewById(R.id.iv_close);
        setDialogWidth();
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        // Together with the back-key handling below, this leaves only the buttons able to close
        // the dialog.
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        detailButton.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                // Nothing happens without a jump URL. The route is opened before the message is
                // marked read and the queue moves on.
                String jumpUrl = currentMessage.getJumpUrl();
                if (StringMaskUtils.isNullOrEmpty(jumpUrl)) {
                    return;
                }
                DeepLinkRouter.route(getContext(), jumpUrl);
                notifyRead();
                // Moves to the next message by removing the head, so index 0 always holds the
                // message on screen. Only the last message dismisses the dialog.
                if (messageList.size() > 1) {
                    messageList.remove(0);
                    currentMessage = messageList.get(0);
                    currentIndex++;
                    refreshContent();
                    MetricsUtil.recordCounter(171);
                } else {
                    dismiss();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                notifyRead();
                if (messageList.size() > 1) {
                    messageList.remove(0);
                    currentMessage = messageList.get(0);
                    currentIndex++;
                    refreshContent();
                    MetricsUtil.recordCounter(171);
                } else {
                    dismiss();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // At this point the list holds the message on screen and every message after
                    // it, which are the ones never marked read.
                    listener.onClose(messageList);
                }
                dismiss();
            }
        });
    }

    @Override
    protected void updateViews() {
        // Redraws from the stored state, so setMessages must have run first. Otherwise
        // currentMessage is null and nothing is drawn.
        refreshContent();
    }

    // Swallow the back key so the dialog can only be closed through its buttons
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list because of get(0). It resets the position
     * to the first message.
     */
    public void setMessages(List<MultiAlertDialogData> messages) {
        this.messageList = messages;
        this.currentMessage = messages.get(0);
        this.currentIndex = 0;
        this.totalCount = messageList.size();
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    /**
     * onMessageRead fires once for each message acknowledged through either button. onClose fires
     * only from the close button.
     */
    public interface MessageListener {
        void onMessageRead(String messageId);
        void onClose(List<MultiAlertDialogData> unReadMessages);
    }

    /**
     * A plain message dialog: a title, a message and the default button, shown through the
     * common centre dialog.
     */
    public static class Builder {
        private final Context context;
        /**
         * Empty defaults let show() work even when a setter was never called.
         */
        private String title = "";
        private CharSequence message = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Builds and shows a CommonCenterDialog. It does not create or reuse a MessageDialog.
         */
        public void show() {
            new com.quarenia.uicommon.component.dialog.CommonCenterDialog.SimpleDialogBuilder(context)
                    .setTitle(title)
                    .setSpannableContent(message)
                    .show();
        }
    }
}
