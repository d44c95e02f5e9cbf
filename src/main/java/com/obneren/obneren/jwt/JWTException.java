/*
 * Unchecked exception for payloads that cannot be read as a JWT; the second constructor also keeps
 * the causing exception.
 */
package com.obneren.obneren.jwt;

public class JWTException extends RuntimeException {
    public JWTException(String str) {
        super(str);
    }

    public JWTException(String str, Exception exc) {
        super(str, exc);
    }
}
