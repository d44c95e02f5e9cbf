/*
 * Holds a sequence string and a list of type strings, each null until set; getTypes hands back the
 * stored list itself, so changes to it show here.
 */
package com.quarenia.trade.model.account.email;

import java.util.List;

public class EmailCaptchaData {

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

    public void setTypes(List<String> types) {
        this.types = types;
    }
}
