/*
 * Holds one saved withdrawal address, with its coin type, a second address string, a remark, an
 * id, a default flag and a contract name, and can be passed as a Parcel or through Java
 * serialization. The Parcel constructor reads the seven fields in the same order writeToParcel
 * writes them. CREATOR hands that constructor to the framework when an item is unparcelled.
 */
package com.quarenia.trade.model.assets.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WithdrawAddressItem implements Serializable, Parcelable {
    private String coin_address;
    private String coin_type;
    private String hidden_coin_address;
    private boolean is_default;
    private String remark;
    private String withdraw_address_id;
    private String smart_contract_name;

    public WithdrawAddressItem() {
    }

    /**
     * Sets six of the seven fields; smart_contract_name stays null until its setter is called.
     */
    public WithdrawAddressItem(String coin_address, String coin_type, String hidden_coin_address,
                               boolean is_default, String remark, String withdraw_address_id) {
        this.coin_address = coin_address;
        this.coin_type = coin_type;
        this.hidden_coin_address = hidden_coin_address;
        this.is_default = is_default;
        this.remark = remark;
        this.withdraw_address_id = withdraw_address_id;
    }

    /**
     * The read order must match writeToParcel field for field; a new field has to go at the same
     * position in both, or every later value lands in the wrong field.
     */
    protected WithdrawAddressItem(Parcel in) {
        coin_address = in.readString();
        coin_type = in.readString();
        hidden_coin_address = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        is_default = in.readByte() != 0;
        remark = in.readString();
        withdraw_address_id = in.readString();
        smart_contract_name = in.readString();
    }

    public static final Creator<WithdrawAddressItem> CREATOR = new Creator<WithdrawAddressItem>() {
        @Override
        public WithdrawAddressItem createFromParcel(Parcel in) {
            return new WithdrawAddressItem(in);
        }

        @Override
        public WithdrawAddressItem[] newArray(int size) {
            // Returns an array of the given size with every element null.
            return new WithdrawAddressItem[size];
        }
    };

    public String getCoin_address() {
        return coin_address;
    }

    public String getCoin_type() {
        return coin_type;
    }

    public String getHidden_coin_address() {
        return hidden_coin_address;
    }

    public String getRemark() {
        return remark;
    }

    public String getSmart_contract_name() {
        return smart_contract_name;
    }

    public String getWithdraw_address_id() {
        return withdraw_address_id;
    }

    public boolean isIs_default() {
        return is_default;
    }

    public void setCoin_address(String coin_address) {
        this.coin_address = coin_address;
    }

    public void setCoin_type(String coin_type) {
        this.coin_type = coin_type;
    }

    public void setHidden_coin_address(String hidden_coin_address) {
        this.hidden_coin_address = hidden_coin_address;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSmart_contract_name(String smart_contract_name) {
        this.smart_contract_name = smart_contract_name;
    }

    public void setWithdraw_address_id(String withdraw_address_id) {
        this.withdraw_address_id = withdraw_address_id;
    }

    @Override
    public int describeContents() {
        // Only strings and one byte are written, never file descriptors, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coin_address);
        dest.writeString(coin_type);
        dest.writeString(hidden_coin_address);
        dest.writeByte((byte) (is_default ? 1 : 0));
        dest.writeString(remark);
        dest.writeString(withdraw_address_id);
        dest.writeString(smart_contract_name);
    }
}
