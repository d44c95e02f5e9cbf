/*
 * Builds metric entries for a metrics report that Gson serializes with one-letter keys: "c" for
 * the counter, "uc" for the unique-counter list and "g" for the gauge. The id and label keep their
 * field names as keys. Entries are created through the nested Builder, whose constructor copies
 * each builder field once. Values can still be changed afterwards through the public setters.
 */
package com.quarenia.trade.model.metrics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MetricsItem {
    private int id;
    /**
     * Boxed, so a value never set through the builder stays null; with Gson's default settings a
     * null field is left out of the JSON.
     */
    private Integer label;
    @SerializedName("c")
    private Integer counter;
    @SerializedName("uc")
    private List<String> uniqueCounterList;
    @SerializedName("g")
    private Integer guage;

    /**
     * Copies the builder's current values. The list is shared by reference, so later changes to it
     * show through the built item.
     */
    public MetricsItem(Builder builder) {
        id = builder.id;
        label = builder.label;
        counter = builder.counter;
        uniqueCounterList = builder.uniqueCounterList;
        guage = builder.guage;
    }

    public Integer getCounter() {
        return counter;
    }

    public Integer getGuage() {
        return guage;
    }

    public int getId() {
        return id;
    }

    public Integer getLabel() {
        return label;
    }

    public List<String> getUniqueCounterList() {
        return uniqueCounterList;
    }

    public void setCounter(Integer counter) {
        this.counter = counter;
    }

    public void setGuage(Integer guage) {
        this.guage = guage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(Integer label) {
        this.label = label;
    }

    public void setUniqueCounterList(List<String> uniqueCounterList) {
        this.uniqueCounterList = uniqueCounterList;
    }

    /**
     * Its setters take primitive ints that are autoboxed, so any counter, gauge or label set
     * through them is non-null. The id defaults to 0 when never set.
     */
    public static class Builder {
        private Integer counter;
        private Integer guage;
        private int id;
        private Integer label;
        private List<String> uniqueCounterList;

        public MetricsItem build() {
            return new MetricsItem(this);
        }

        public Builder setCounter(int counterNew) {
            counter = counterNew;
            return this;
        }

        public Builder setGuage(int guageNew) {
            guage = guageNew;
            return this;
        }

        public Builder setId(int idNew) {
            id = idNew;
            return this;
        }

        public Builder setLabel(int labelNew) {
            label = labelNew;
            return this;
        }

        /**
         * Stores the caller's list reference without copying it; passing null leaves the field
         * null.
         */
        public Builder setUniqueCounterList(List<String> listNew) {
            uniqueCounterList = listNew;
            return this;
        }
    }
}
