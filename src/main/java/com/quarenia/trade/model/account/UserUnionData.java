package com.quarenia.trade.model.account;

/**
 * The user info and profile fetched together when switching accounts. code is 0 only when both
 * requests succeeded with data.
 */
public class UserUnionData {

    public UserInfo userInfo;
    public UserProfile userProfile;
    /**
     * Starts at -1, so a code never assigned can be told apart from 0.
     */
    public int code = -1;
}
