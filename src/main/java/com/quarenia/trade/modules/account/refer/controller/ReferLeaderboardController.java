/*
 * Declares an empty controller class with no fields or methods.
 */
package com.quarenia.trade.modules.account.refer.controller;

public class ReferLeaderboardController {}
