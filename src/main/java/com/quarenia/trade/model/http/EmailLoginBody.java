/*
 * Pairs an email with a login password. There are no getters, so neither value can be read except
 * by reflection.
 */
package com.quarenia.trade.model.http;

public class EmailLoginBody {

    private String email;
    private String login_password;

    public EmailLoginBody(String email, String login_password) {
        this.email = email;
        this.login_password = login_password;
    }
}
