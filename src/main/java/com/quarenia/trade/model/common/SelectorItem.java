package com.quarenia.trade.model.common;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One choice of a selector list or dialog: the text shown and the value it stands for (null for
 * "All"), with an optional second value. Two items are equal when all three are, so a list of
 * recent picks can drop a repeat.
 */
public class SelectorItem {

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
