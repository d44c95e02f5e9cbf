package com.quarenia.trade.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for UpdateNickNameData; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class UpdateNickNameData {
    @SerializedName("nick_name")
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
