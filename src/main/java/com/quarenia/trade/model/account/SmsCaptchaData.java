/*
 * Holds a sequence string and a list of type strings with only the default constructor, so both
 * stay null until their setters run.
 */
package com.quarenia.trade.model.account;

import java.util.List;

public class SmsCaptchaData {
    private String sequence;
    private List<String> types;

    public String getSequence() {
        return sequence;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setTypes(List<String > types) {
        this.types = types;
    }
}
