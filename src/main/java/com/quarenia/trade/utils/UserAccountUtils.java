/*
 * Persists two JSON lists in KvStore: recent login account strings and UserAccount records keyed
 * by user ID. Each change reads the whole list, edits it in memory and writes the whole list back,
 * so the last writer wins. Login accounts are kept most recent first and read back at most five at
 * a time.
 */
package com.quarenia.trade.utils;

import com.quarenia.trade.model.account.UserAccount;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserAccountUtils {

    public static List<String> getLoginAccountList() {
        String value = KvStore.getString2("login_account_list", "[]");
        List<String> result = new Gson().fromJson(value, new TypeToken<List<String>>() {
        }.getType());
        // Only the first five, the most recent, are returned; the stored list itself is not
        // trimmed.
        if (result.size() > 5) {
            result = result.subList(0, 5);
        }
        return result;
    }


    public static UserAccount getUserAccount(String accountName) {
        if (StringMaskUtils.isNullOrEmpty(accountName)) {
            return null;
        }
        // Uses an empty default, for which Gson returns null; the null check below covers that
        // case.
        String value = KvStore.getString2("user_account_list", "");
        Type type = new TypeToken<List<UserAccount>>() {
        }.getType();
        List<UserAccount> list = new Gson().fromJson(value, type);
        if (list != null && list.size() > 0) {
            for (UserAccount userAccount : list) {
                // Matches the argument against the user ID, not the account field.
                if (accountName.equals(userAccount.getUserId())) {
                    return userAccount;
                }
            }
        }
        return null;
    }

    public static void addLoginAccount(String account) {
        if (StringMaskUtils.isNullOrEmpty(account)) {
            return;
        }
        String value = KvStore.getString2("login_account_list", "[]");
        List<String> list = new Gson().fromJson(value, new TypeToken<List<String>>() {
        }.getType());
        // Removing before inserting at the front keeps each account once and moves a repeated
        // login to the top.
        list.remove(account);
        list.add(0, account);

        KvStore.putString2("login_account_list", new Gson().toJson(list));
    }

    public static void updateUserProfile(String userId, String userName, String userAvatar) {
        if (StringMaskUtils.isNullOrEmpty(userId)) {
            return;
        }
        ArrayList<UserAccount> userAccounts = getUserAccountList();
        int position = -1;
        for (int i = 0; i < userAccounts.size(); i++) {
            if (userId.equals(userAccounts.get(i).getUserId())) {
                position = i;
                break;
            }
        }
        // A user ID that is not stored leaves storage unchanged.
        if (position == -1 || position >= userAccounts.size()) {
            return;
        }
        userAccounts.get(position).setNickname(userName);
        userAccounts.get(position).setAvatar(userAvatar);
        saveUserAccountList(userAccounts);
    }

    public static void saveLoginAccountList(List<String> accountList) {
        KvStore.putString2("login_account_list", new Gson().toJson(accountList));
    }


    public static ArrayList<UserAccount> getUserAccountList() {
        String value = KvStore.getString2("user_account_list", "[]");
        Type type = new TypeToken<ArrayList<UserAccount>>() {
        }.getType();
        // Missing storage parses "[]" into an empty list, so callers can iterate without a null
        // check.
        return new Gson().fromJson(value, type);
    }

    public static void saveUserAccount(String account, UserAccount userAccount) {
        ArrayList<UserAccount> userAccounts = getUserAccountList();
        int position = -1;
        for (int i = 0; i < userAccounts.size(); i++) {
            // Replaces the record whose user ID equals account, or appends userAccount when there
            // is none.
            if (account.equals(userAccounts.get(i).getUserId())) {
                position = i;
                break;
            }
        }
        if (position == -1) {
            userAccounts.add(userAccount);
        } else {
            userAccounts.set(position, userAccount);
        }
        saveUserAccountList(userAccounts);
    }

    public static void updateUserAccount(String userId, String account, String email, String token, String avatar) {
        ArrayList<UserAccount> userAccounts = getUserAccountList();
        int position = -1;
        for (int i = 0; i < userAccounts.size(); i++) {
            UserAccount userAccount = userAccounts.get(i);
            if (userId.equals(userAccount.getUserId())) {
                userAccount.setAccount(account);
                // On an existing record the nickname takes the email value and the avatar is left
                // as it was; avatar is used only when a new record is appended.
                userAccount.setNickname(email);
                userAccount.setToken(token);
                position = i;
                break;
            }
        }
        if (position == -1) {
            userAccounts.add(new UserAccount(userId, account, email, token, avatar));
        }
        saveUserAccountList(userAccounts);
    }

    public static void removeUserAccount(String account) {
        if (StringMaskUtils.isNullOrEmpty(account)) {
            return;
        }
        ArrayList<UserAccount> userAccounts = getUserAccountList();
        int position = -1;
        for (int i = 0; i < userAccounts.size(); i++) {
            if (account.equals(userAccounts.get(i).getUserId())) {
                position = i;
                break;
            }
        }
        // The list is written back even when nothing was removed.
        if (position != -1) {
            userAccounts.remove(position);
        }
        saveUserAccountList(userAccounts);
    }

    public static void saveUserAccountList(ArrayList<UserAccount> accounts) {
        // Overwrites the whole stored record list with the given one.
        KvStore.putString2("user_account_list", new Gson().toJson(accounts));
    }
}
