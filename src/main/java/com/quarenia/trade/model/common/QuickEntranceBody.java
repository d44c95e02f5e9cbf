package com.quarenia.trade.model.common;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Data the API sends or takes for QuickEntranceBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class QuickEntranceBody {
    @SerializedName("selected_ids")
    private List<Long> selectedIds;

    public QuickEntranceBody() {
    }

    public QuickEntranceBody(List<Long> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public List<Long> getSelectedIds() {
        return selectedIds;
    }

    public void setSelectedIds(List<Long> selectedIds) {
        this.selectedIds = selectedIds;
    }
}
