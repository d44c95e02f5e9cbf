/*
 * Holds one withdrawal record as Gson decodes it from JSON, and lets it pass between Android
 * components as a Parcelable. @SerializedName maps snake_case keys to fields. writeToParcel and
 * the Parcel constructor walk the same fields in the same fixed order, so the two must change
 * together. Nullable Long and Boolean fields are flattened with a leading marker byte so that null
 * survives the round trip. The nested Approvers list is written as a typed list and rebuilt
 * through that class's own CREATOR.
 */
package com.quarenia.trade.model.assets.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Getters and setters only read and assign fields; nothing here validates, converts or formats a
 * value.
 */
public class WithdrawalsDetailBean implements Parcelable {
    /**
     * Boxed Long, so an absent JSON value stays null; in the parcel it costs a marker byte, plus
     * eight more bytes when present.
     */
    private Long id;
    private Long time;
    private String type;
    private String asset;
    private String chain;
    @SerializedName("chain_name")
    private String chainName;
    /**
     * The amount, fee and actual amount are kept as the text received from JSON; nothing in this
     * class parses them or checks that they add up.
     */
    @SerializedName("actual_amount")
    private String actualAmount;
    private String fee;
    private String amount;
    private String address;
    private String memo;
    @SerializedName("tx_id")
    private String txId;
    private Long confirmations;
    @SerializedName("explorer_address_url")
    private String explorerAddressUrl;
    @SerializedName("explorer_tx_url")
    private String explorerTxUrl;
    private String remark;
    private String status;
    @SerializedName("irreversible_confirmations")
    private Long irreversibleConfirmations;
    @SerializedName("deflation_rate")
    private String deflationRate;
    @SerializedName("memo_name")
    private String memoName;
    /**
     * Three states: null when the key is missing, otherwise true or false. Gson sets the field
     * directly, so the accessor names isAddressInBook and setAddressInBook play no part in
     * decoding.
     */
    @SerializedName("is_address_in_book")
    private Boolean isAddressInBook;
    @SerializedName("address_remark")
    private String addressRemark;
    /**
     * May be null when the JSON has no approvers. The parcel code carries a null list through as
     * null and rebuilds each element as an Approvers object.
     */
    private List<Approvers> approvers;

    public String getActualAmount() {
        return actualAmount;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressRemark() {
        return addressRemark;
    }

    public String getAmount() {
        return amount;
    }

    public List<Approvers> getApprovers() {
        return approvers;
    }

    public String getAsset() {
        return asset;
    }

    public String getChain() {
        return chain;
    }

    public String getChainName() {
        return chainName;
    }

    public Long getConfirmations() {
        return confirmations;
    }

    public String getDeflationRate() {
        return deflationRate;
    }

    public String getExplorerAddressUrl() {
        return explorerAddressUrl;
    }

    public String getExplorerTxUrl() {
        return explorerTxUrl;
    }

    public String getFee() {
        return fee;
    }

    public Long getId() {
        return id;
    }

    public Long getIrreversibleConfirmations() {
        return irreversibleConfirmations;
    }

    public String getMemo() {
        return memo;
    }

    public String getMemoName() {
        return memoName;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public Long getTime() {
        return time;
    }

    public String getTxId() {
        return txId;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the boxed value, so unboxing it into a primitive boolean throws NullPointerException
     * when the key was absent.
     */
    public Boolean isAddressInBook() {
        return isAddressInBook;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressInBook(Boolean addressInBook) {
        isAddressInBook = addressInBook;
    }

    public void setAddressRemark(String addressRemark) {
        this.addressRemark = addressRemark;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApprovers(List<Approvers> approvers) {
        this.approvers = approvers;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    public void setConfirmations(Long confirmations) {
        this.confirmations = confirmations;
    }

    public void setDeflationRate(String deflationRate) {
        this.deflationRate = deflationRate;
    }

    public void setExplorerAddressUrl(String explorerAddressUrl) {
        this.explorerAddressUrl = explorerAddressUrl;
    }

    public void setExplorerTxUrl(String explorerTxUrl) {
        this.explorerTxUrl = explorerTxUrl;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIrreversibleConfirmations(Long irreversibleConfirmations) {
        this.irreversibleConfirmations = irreversibleConfirmations;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTxId(String txId) {
        this.txId = txId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Declared after the accessors but written and read last in the parcel; the two parcel methods
     * must agree on parcel order, not on declaration order.
     */
    @SerializedName("fee_asset")
    private String feeAsset;

    @SerializedName("fee_amount")
    private String feeAmount;

    public String getFeeAsset() {
        return feeAsset;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAsset(String feeAsset) {
        this.feeAsset = feeAsset;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    /**
     * One approver row, used both as a list item for ListMultiHolderAdapter and as a Parcelable
     * element of the parent's approvers list.
     */
    public static class Approvers implements ListMultiHolderAdapter.IListItem, Parcelable {

        /**
         * The parent's Parcel constructor passes this creator to createTypedArrayList to rebuild
         * each list element.
         */
        public static final Creator<Approvers> CREATOR = new Creator<Approvers>() {
            @Override
            public Approvers createFromParcel(Parcel in) {
                return new Approvers(in);
            }

            @Override
            public Approvers[] newArray(int size) {
                return new Approvers[size];
            }
        };
        private String name;
        private String account;
        @SerializedName("is_self")
        private Boolean isSelf;
        private String status;

        public String getAccount() {
            return account;
        }

        @Override
        public int getItemType() {
            // Every approver reports view type 0, so the adapter draws all of them with a single
            // holder kind.
            return 0;
        }

        public String getName() {
            return name;
        }

        public Boolean getSelf() {
            return isSelf;
        }

        public String getStatus() {
            return status;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelf(Boolean self) {
            isSelf = self;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.account);
            // Encodes null as 0, true as 1 and false as 2. For example, isSelf false writes 2, and
            // the Parcel constructor reads that back as false because 2 is not 1.
            dest.writeByte(this.isSelf == null ? (byte) 0 : this.isSelf ? (byte) 1 : (byte) 2);
            dest.writeString(this.status);
        }

        public Approvers() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: name, account, the isSelf
         * marker, then status.
         */
        public Approvers(Parcel in) {
            this.name = in.readString();
            this.account = in.readString();
            byte tmpIsSelf = in.readByte();
            // Only marker 0 becomes null and only 1 becomes true; any other byte, including 2,
            // becomes false.
            this.isSelf = tmpIsSelf == 0 ? null : tmpIsSelf == 1;
            this.status = in.readString();
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Long gets a presence byte: 0 alone for null, or 1 followed by the long.
        // For example, an id of 42 writes 1 and then 42, while a null id writes only 0.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        if (this.time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.time);
        }
        dest.writeString(this.type);
        dest.writeString(this.asset);
        dest.writeString(this.chain);
        dest.writeString(this.chainName);
        dest.writeString(this.actualAmount);
        dest.writeString(this.fee);
        dest.writeString(this.amount);
        dest.writeString(this.address);
        dest.writeString(this.memo);
        dest.writeString(this.txId);
        if (this.confirmations == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.confirmations);
        }
        dest.writeString(this.explorerAddressUrl);
        dest.writeString(this.explorerTxUrl);
        dest.writeString(this.remark);
        dest.writeString(this.status);
        if (this.irreversibleConfirmations == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.irreversibleConfirmations);
        }
        dest.writeString(this.deflationRate);
        dest.writeString(this.memoName);
        dest.writeByte(this.isAddressInBook == null ? (byte) 0 : this.isAddressInBook ? (byte) 1 : (byte) 2);
        dest.writeString(this.addressRemark);
        // Writes the element count and then each approver through Approvers.writeToParcel; the
        // Parcel constructor reads the list back at this same position.
        dest.writeTypedList(this.approvers);
        dest.writeString(this.feeAsset);
        dest.writeString(this.feeAmount);
    }

    /**
     * Android calls this creator to rebuild the object when it is read from a Parcel, for instance
     * out of an Intent extra.
     */
    public static final Creator<WithdrawalsDetailBean> CREATOR = new Creator<WithdrawalsDetailBean>() {
        @Override
        public WithdrawalsDetailBean createFromParcel(Parcel in) {
            return new WithdrawalsDetailBean(in);
        }

        @Override
        public WithdrawalsDetailBean[] newArray(int size) {
            return new WithdrawalsDetailBean[size];
        }
    };

    /**
     * Leaves every field null; Gson or the caller then fills in the values.
     */
    public WithdrawalsDetailBean() {
    }

    /**
     * Must mirror writeToParcel field for field. Reading one value out of order shifts every later
     * read and fills the remaining fields with wrong data.
     */
    protected WithdrawalsDetailBean(Parcel in) {
        byte tmpId = in.readByte();
        // readLong runs only when the marker is non-zero, matching the writer, which writes no
        // long for null.
        this.id = tmpId == 0 ? null : in.readLong();
        byte tmpTime = in.readByte();
        this.time = tmpTime == 0 ? null : in.readLong();
        this.type = in.readString();
        this.asset = in.readString();
        this.chain = in.readString();
        this.chainName = in.readString();
        this.actualAmount = in.readString();
        this.fee = in.readString();
        this.amount = in.readString();
        this.address = in.readString();
        this.memo = in.readString();
        this.txId = in.readString();
        byte tmpConfirmations = in.readByte();
        this.confirmations = tmpConfirmations == 0 ? null : in.readLong();
        this.explorerAddressUrl = in.readString();
        this.explorerTxUrl = in.readString();
        this.remark = in.readString();
        this.status = in.readString();
        byte tmpIrreversibleConfirmations = in.readByte();
        this.irreversibleConfirmations = tmpIrreversibleConfirmations == 0 ? null : in.readLong();
        this.deflationRate = in.readString();
        this.memoName = in.readString();
        byte tmpIsAddressInBook = in.readByte();
        // Same three-state decoding as Approvers: 0 gives null, 1 gives true, any other byte gives
        // false.
        this.isAddressInBook = tmpIsAddressInBook == 0 ? null : tmpIsAddressInBook == 1;
        this.addressRemark = in.readString();
        // Rebuilds each element with the nested CREATOR and gives null if a null list was written.
        this.approvers = in.createTypedArrayList(Approvers.CREATOR);
        this.feeAsset = in.readString();
        this.feeAmount = in.readString();
    }
}
