/*
 * Checks password character rules and rates strength. evaluatePasswordStrength adds points for
 * length bands, digits, lowercase, uppercase and the allowed symbols. It uses countDistinctMatches
 * for the bonus rules and maps the total to a four-level label.
 */
package com.quarenia.trade.utils;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordUtils {
    public static boolean isAllowedCharacters(String password) {
        // The star accepts the empty string; any character outside letters, digits and the listed
        // symbols fails the whole match.
        Pattern pattern = Pattern.compile("[a-zA-Z0-9\\+\\-\\*\\_\\~\\`\\!\\@\\#\\$\\%\\^\\&\\=]*");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    public static boolean containsDigit(String password) {
        return countDistinctMatches(password, "[0-9]") >= 1;
    }

    public static boolean containsUppercase(String password) {
        return countDistinctMatches(password, "[A-Z]") >= 1;
    }

    public static int countDistinctMatches(String str, String regex) {
        Set<String> distinctMatches = new HashSet<>();
        // Counts different characters, not occurrences: "1121" has two distinct digits.
        for (int i = 0; i < str.length(); i++) {
            String charStr = String.valueOf(str.charAt(i));
            if (charStr.matches(regex)) {
                distinctMatches.add(charStr);
            }
        }
        return distinctMatches.size();
    }

    public static String evaluatePasswordStrength(String password) {
        int score = 0;
        // Under 10 characters earns nothing; 10 to 15 earns 15, 16 to 20 earns 25, longer earns
        // 35.
        if(password.length() < 10) {
            score += 0;
        } else if(password.length() <= 15) {
            score += 15;
        } else if(password.length() <= 20) {
            score += 25;
        } else {
            score += 35;
        }

        if(Pattern.compile(".*[0-9]+.*").matcher(password).matches()) {
            score += 15;
        }

        if(PasswordUtils.countDistinctMatches(password, "[0-9]") >= 3) {
            score += 15;
        }

        if(Pattern.compile(".*[a-z]+.*").matcher(password).matches()) {
            score += 15;
        }

        if(Pattern.compile(".*[A-Z]+.*").matcher(password).matches()) {
            score += 15;
        }

        if(Pattern.compile(".*[\\+\\-\\*\\_\\~\\`\\!\\@\\#\\$\\%\\^\\&\\=]+.*").matcher(password).matches()) {
            score += 15;
        }

        if(PasswordUtils.countDistinctMatches(password, "[\\+\\-\\*\\_\\~\\`\\!\\@\\#\\$\\%\\^\\&\\=]") >= 3) {
            score += 20;
        }

        // For "Abcdef1234" the score is 75, so the label is middle: 15 for length, 15 for a digit,
        // 15 for four distinct digits, and 15 each for lower and upper case, with no symbols.
        if(score < 20) {
            return "invalid";
        } else if(score < 50) {
            return "low";
        } else if(score < 80) {
            return "middle";
        } else {
            return "high";
        }
    }

}
