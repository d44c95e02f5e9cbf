/*
 * Holds the text for a simple alert dialog: a title, a body, and the labels of its cancel and
 * confirm buttons. The values are set through one of three constructors or through the setters.
 */
package com.quarenia.trade.model.dialog;

public class AlertDialogData {

    private String title;
    private String content;
    private String cancelText;
    private String confirmText;

    /**
     * Only the body is set here; the title and both button labels stay null until a setter fills
     * them.
     */
    public AlertDialogData(String content) {
        this.content = content;
    }

    public AlertDialogData(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /**
     * Sets the body and both button labels but leaves the title null.
     */
    public AlertDialogData(String content, String cancelText, String confirmText) {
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
