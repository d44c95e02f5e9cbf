/*
 * Holds a depth-merge option: the merge value and the label shown in a SingleChoiceDialog.
 * Equality and hash use merge only, so two options with the same merge but different labels are
 * equal. @Keep stops the fields from being removed or renamed by shrinking.
 */
package com.quarenia.trade.modules.trade.model;

import androidx.annotation.Keep;

import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;

@Keep
public class DepthMerge implements SingleChoiceDialog.Displayable {
    public String merge = "1";
    public String display = "1";

    public DepthMerge() {
    }

    public DepthMerge(String merge, String display) {
        this.merge = merge;
        this.display = display;
    }

    /**
     * Copies both fields in place, so anything holding this instance sees the new choice.
     */
    public void update(DepthMerge depthMerge) {
        merge = depthMerge.merge;
        display = depthMerge.display;
    }

    @Override
    public String getDisplayText() {
        return display;
    }

    @Override
    public int hashCode() {
        return merge.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DepthMerge.class != obj.getClass()) {
            return false;
        }
        DepthMerge depthMerge = (DepthMerge) obj;
        return merge.equals(depthMerge.merge);
    }
}
