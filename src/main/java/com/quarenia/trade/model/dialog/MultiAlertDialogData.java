/*
 * Carries the text of an alert dialog, an optional interpretation, a jump URL and a message id. It
 * implements Parcelable so it can be passed between Android components. writeToParcel and the
 * Parcel constructor must handle the five fields in the same order, and CREATOR connects the two
 * when Android rebuilds the object.
 */
package com.quarenia.trade.model.dialog;

import android.os.Parcel;
import android.os.Parcelable;

public class MultiAlertDialogData implements Parcelable {

    /**
     * Android looks up this public static field by name to unparcel the class; createFromParcel
     * hands the parcel to the protected constructor.
     */
    public static final Creator<MultiAlertDialogData> CREATOR = new Creator<MultiAlertDialogData>() {
        @Override
        public MultiAlertDialogData createFromParcel(Parcel in) {
            return new MultiAlertDialogData(in);
        }

        @Override
        public MultiAlertDialogData[] newArray(int size) {
            return new MultiAlertDialogData[size];
        }
    };

    private String title;
    private String content;
    private String interpretation;
    /**
     * No constructor sets jumpUrl or messageId, so they stay null and 0 unless their setters are
     * called.
     */
    private String jumpUrl;
    private long messageId;

    public MultiAlertDialogData(String content) {
        this.content = content;
    }

    public MultiAlertDialogData(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public MultiAlertDialogData(String title, String content, String interpretation) {
        this.title = title;
        this.content = content;
        this.interpretation = interpretation;
    }

    /**
     * Reads title, content, interpretation, jumpUrl and then messageId, which is exactly the order
     * writeToParcel writes them. Changing one order without the other shifts values into the wrong
     * fields.
     */
    protected MultiAlertDialogData(Parcel in) {
        title = in.readString();
        content = in.readString();
        interpretation = in.readString();
        jumpUrl = in.readString();
        messageId = in.readLong();
    }

    /**
     * Returns 0 because the parcel holds only strings and a long, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public String getInterpretation() {
        return interpretation;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInterpretation(String interpretation) {
        this.interpretation = interpretation;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(interpretation);
        dest.writeString(jumpUrl);
        dest.writeLong(messageId);
    }
}
