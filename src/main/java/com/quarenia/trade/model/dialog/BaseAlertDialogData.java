/*
 * Carries the text for an alert dialog: its title, its content and the labels of its cancel and
 * confirm buttons, all of which can be changed after construction.
 */
package com.quarenia.trade.model.dialog;

public class BaseAlertDialogData {

    private String cancelText;
    private String confirmText;
    private String content;
    private String title;

    /**
     * Every constructor sets content. Any field a constructor does not take stays null, so the
     * title is null unless the two-argument form or setTitle is used.
     */
    public BaseAlertDialogData(String content) {
        this.content = content;
    }

    public BaseAlertDialogData(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /**
     * Sets the button labels but leaves the title null.
     */
    public BaseAlertDialogData(String content, String cancelText, String confirmText) {
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
