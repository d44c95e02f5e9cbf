/*
 * Holds the chart's indicator parameters as one serializable object, one list per indicator. MA,
 * EMA, RSI and WR lists hold SettingItem entries, each pairing an enabled flag with an integer
 * value. BOLL, MACD, KDJ, CCI and EOM lists hold bare integers. Each getter returns the stored
 * list itself and each setter keeps the caller's reference, so edits made through either side show
 * up in this config.
 */
package com.quarenia.klinechart;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also writes the lists, so it works only when the concrete List
 * passed to a setter is itself serializable; Integer and SettingItem elements already are.
 */
public class KLineIndexSettingConfig implements Serializable {
    private List<SettingItem> mMaIndexSettingList;
    private List<SettingItem> mEmaIndexSettingList;
    private List<Integer> mBollIndexSettingList;
    private List<Integer> mMacdIndexSettingList;
    private List<Integer> mKdjIndexSettingList;
    private List<SettingItem> mRsiIndexSettingList;
    private List<Integer> mCciIndexSettingList;
    private List<SettingItem> mWrIndexSettingList;
    private List<Integer> mEomIndexSettingList;

    public List<Integer> getBollIndexSettingList() {
        return mBollIndexSettingList;
    }

    public void setBollIndexSettingList(List<Integer> BollIndexSettingList) {
        mBollIndexSettingList = BollIndexSettingList;
    }

    public List<Integer> getCciIndexSettingList() {
        return mCciIndexSettingList;
    }

    public void setCciIndexSettingList(List<Integer> CciIndexSettingList) {
        mCciIndexSettingList = CciIndexSettingList;
    }

    public List<SettingItem> getEmaIndexSettingList() {
        return mEmaIndexSettingList;
    }

    public void setEmaIndexSettingList(List<SettingItem> EmaIndexSettingList) {
        mEmaIndexSettingList = EmaIndexSettingList;
    }

    public List<Integer> getEomIndexSettingList() {
        return mEomIndexSettingList;
    }

    public void setEomIndexSettingList(List<Integer> EomIndexSettingList) {
        mEomIndexSettingList = EomIndexSettingList;
    }

    public List<Integer> getKdjIndexSettingList() {
        return mKdjIndexSettingList;
    }

    public void setKdjIndexSettingList(List<Integer> KdjIndexSettingList) {
        mKdjIndexSettingList = KdjIndexSettingList;
    }

    public List<SettingItem> getMaIndexSettingList() {
        return mMaIndexSettingList;
    }

    public void setMaIndexSettingList(List<SettingItem> MaIndexSettingList) {
        mMaIndexSettingList = MaIndexSettingList;
    }

    public List<Integer> getMacdIndexSettingList() {
        return mMacdIndexSettingList;
    }

    public void setMacdIndexSettingList(List<Integer> MacdIndexSettingList) {
        mMacdIndexSettingList = MacdIndexSettingList;
    }

    public List<SettingItem> getRsiIndexSettingList() {
        return mRsiIndexSettingList;
    }

    public void setRsiIndexSettingList(List<SettingItem> RsiIndexSettingList) {
        mRsiIndexSettingList = RsiIndexSettingList;
    }

    public List<SettingItem> getWrIndexSettingList() {
        return mWrIndexSettingList;
    }

    public void setWrIndexSettingList(List<SettingItem> WrIndexSettingList) {
        mWrIndexSettingList = WrIndexSettingList;
    }

    /**
     * One adjustable parameter: a value plus whether it is switched on; two items are equal when
     * both the flag and the value match.
     */
    public static class SettingItem implements Serializable, Cloneable {
        private boolean mIsChecked;
        private int mValue;

        public SettingItem(boolean isChecked, int value) {
            mIsChecked = isChecked;
            mValue = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Comparing runtime classes rather than using instanceof means an instance of a
            // subclass never equals a plain SettingItem.
            if (o == null || getClass() != o.getClass()) return false;

            SettingItem that = (SettingItem) o;

            return mIsChecked == that.mIsChecked && mValue == that.mValue;
        }

        @Override
        public int hashCode() {
            // Combines both fields so equal items hash alike, for example checked with value 5
            // gives 31*1+5=36, unchecked with value 5 gives 5.
            int result = (mIsChecked ? 1 : 0);
            result = 31 * result + mValue;
            return result;
        }

        public int getValue() {
            return mValue;
        }

        public boolean isChecked() {
            return mIsChecked;
        }

        public void setChecked(boolean isChecked) {
            mIsChecked = isChecked;
        }

        public void setValue(int value) {
            mValue = value;
        }

        /**
         * Sets both fields in one call, so a caller never leaves an item with a new value but the
         * old flag.
         */
        public void update(boolean isChecked, int value) {
            mIsChecked = isChecked;
            mValue = value;
        }

        /**
         * Because the class implements Cloneable, super.clone succeeds here; both fields are
         * primitives, so the copy can be edited without touching the original.
         */
        @NonNull
        @Override
        public SettingItem clone() {
            SettingItem settingItem = null;
            try {
                settingItem = (SettingItem) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return settingItem;
        }
    }
}
