/*
 * Reads one JWT claim as a Long, or null when it has none.
 */
package com.obneren.obneren.jwt;

public interface ClaimValue {
    Long getValue();
}
