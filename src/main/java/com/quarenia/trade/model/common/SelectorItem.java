package com.quarenia.trade.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One choice of a selector list or dialog: the text shown and the value it stands for (null for
 * "All"), with an optional second value. Two items are equal when all three are, so a list of
 * recent picks can drop a repeat.
 */
public class SelectorItem implements Parcelable, com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter.IRecyclerItem {

    @SerializedName("display_text")
    private String displayText;

    @SerializedName("value")
    private String value;

    @SerializedName("second_value")
    private String secondValue;

    /** An empty item whose text and value are set afterwards. */
    public SelectorItem() {
    }

    public SelectorItem(String displayText, String value) {
        this.displayText = displayText;
        this.value = value;
    }

    /** An item that also carries a second value, such as the business paired with a type. */
    public SelectorItem(String displayText, String value, String secondValue) {
        this.displayText = displayText;
        this.value = value;
        this.secondValue = secondValue;
    }

    protected SelectorItem(Parcel in) {
        displayText = in.readString();
        value = in.readString();
        secondValue = in.readString();
    }

    // Filter dialogs hand their item lists over in fragment arguments.
    public static final Creator<SelectorItem> CREATOR = new Creator<SelectorItem>() {
        @Override
        public SelectorItem createFromParcel(Parcel in) {
            return new SelectorItem(in);
        }

        @Override
        public SelectorItem[] newArray(int size) {
            return new SelectorItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayText);
        dest.writeString(value);
        dest.writeString(secondValue);
    }

    /** Selector lists hold one kind of row, registered as view type 1. */
    @Override
    public int getItemType() {
        return 1;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectorItem)) {
            return false;
        }
        SelectorItem that = (SelectorItem) o;
        return Objects.equals(displayText, that.displayText) && Objects.equals(value, that.value)
                && Objects.equals(secondValue, that.secondValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayText, value, secondValue);
    }
}
