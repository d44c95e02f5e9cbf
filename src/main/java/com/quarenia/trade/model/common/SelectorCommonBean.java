/*
 * Pairs any content value with a selected flag. The constructor takes the flag first and the
 * content second, so new SelectorCommonBean<>(true, x) builds a selected x.
 */
package com.quarenia.trade.model.common;

public class SelectorCommonBean<T> {
    private T content;
    private boolean isSelect;

    public SelectorCommonBean(boolean isSelect, T content) {
        this.content = content;
        this.isSelect = isSelect;
    }

    public T getContent() {
        return content;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
