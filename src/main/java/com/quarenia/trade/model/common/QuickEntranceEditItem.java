/*
 * Wraps a QuickEntranceItem with the editing state of one entry, as an item for
 * MultiHolderAdapter. The customize flag and the customize-edit flag start equal, and setCustomize
 * keeps them equal. setCustomizeEdit changes only the edit flag. clone gives a shallow copy: the
 * flags are copied, but data still points to the same QuickEntranceItem.
 */
package com.quarenia.trade.model.common;

import androidx.annotation.NonNull;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;

public class QuickEntranceEditItem implements MultiHolderAdapter.IRecyclerItem, Cloneable {

    // 原始数据信息
    private QuickEntranceItem data;
    // 是否为用户定制数据
    private boolean isCustomize;
    // 是否处于编辑状态
    private boolean isEdit;
    // 是否允许切换定制编辑状态
    private boolean canCustomizeEdit;
    // 是否处于定制编辑状态
    private boolean isCustomizeEdit;

    public QuickEntranceEditItem(QuickEntranceItem data, boolean isCustomize) {
        this(data, isCustomize, false);
    }

    public QuickEntranceEditItem(QuickEntranceItem data, boolean isCustomize, boolean isEdit) {
        this.data = data;
        this.isCustomize = isCustomize;
        this.isCustomizeEdit = isCustomize;
        this.isEdit = isEdit;
        // Every new item allows the customize-edit toggle until setCanCustomizeEdit(false) is
        // called.
        this.canCustomizeEdit = true;
    }

    public QuickEntranceItem getData() {
        return data;
    }

    @Override
    public int getItemType() {
        // Every instance reports item type 0.
        return 0;
    }

    public boolean isCanCustomizeEdit() {
        return canCustomizeEdit;
    }

    public boolean isCustomize() {
        return isCustomize;
    }

    public boolean isCustomizeEdit() {
        return isCustomizeEdit;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setCanCustomizeEdit(boolean canCustomizeEdit) {
        this.canCustomizeEdit = canCustomizeEdit;
    }

    public void setCustomize(boolean customize) {
        isCustomize = customize;
        // Also resets the customize-edit flag, which overwrites any value set earlier through
        // setCustomizeEdit.
        setCustomizeEdit(customize);
    }

    public void setCustomizeEdit(boolean customizeEdit) {
        isCustomizeEdit = customizeEdit;
    }

    public void setData(QuickEntranceItem data) {
        this.data = data;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @NonNull
    @Override
    public QuickEntranceEditItem clone() {
        QuickEntranceEditItem editItem = null;
        try {
            editItem = (QuickEntranceEditItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // The class implements Cloneable, so super.clone does not throw here and the returned copy
        // is not null.
        return editItem;
    }
}
