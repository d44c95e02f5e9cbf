/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters.
 */
package com.quarenia.trade.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5(String string) {
        // The bytes come from the platform default charset, and a null string throws
        // NullPointerException.
        try {
            //得到一个md5的加密算法对象
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            //把一个byte数组放入算法中进行计算
            algorithm.update(string.getBytes());
            //计算后获得字节数组
            byte[] bytes = algorithm.digest();

            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns a negative byte into 0..255. Values below 16 get a
                // leading "0" so that every byte takes two characters; e.g. 0x0a becomes "0a".
                int val = ((int) b) & 0xff;
                if (val < 0x010) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(Integer.toHexString(val));
            }
            return stringBuilder.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Returned only when no MD5 implementation is available.
        return null;
    }
}
