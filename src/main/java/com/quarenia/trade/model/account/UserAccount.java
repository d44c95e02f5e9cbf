/*
 * Holds a user's account record as Gson maps it to and from JSON. user_id, user_name and access_id
 * come from snake_case keys through @SerializedName, and the other six fields come from keys equal
 * to their names. Every field is a mutable String that stays null until Gson or a setter fills it,
 * and no method checks or derives a value.
 */
package com.quarenia.trade.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for UserAccount; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class UserAccount {
    @SerializedName("user_id")
    private String userId;
    private String account;
    private String token;
    private String avatar;
    /**
     * nickname and userName are read from two different keys, nickname and user_name, so filling
     * one never fills the other.
     */
    private String nickname;
    private String email;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("access_id")
    private String accessId;
    private String result;

    /**
     * Leaves all nine fields null; Gson and the setters fill them afterwards.
     */
    public UserAccount() {
    }

    /**
     * Sets only five of the nine fields; account, token, avatar and nickname stay null until their
     * setters run.
     */
    public UserAccount(String userId, String email, String userName, String accessId, String result) {
        this.userId = userId;
        this.email = email;
        this.userName = userName;
        this.accessId = accessId;
        this.result = result;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
