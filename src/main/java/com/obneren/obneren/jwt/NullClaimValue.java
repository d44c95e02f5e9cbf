/*
 * Default claim value whose getValue always returns null; JsonClaimValue overrides it.
 */
package com.obneren.obneren.jwt;

class NullClaimValue implements ClaimValue {
    @Override
    public Long getValue() {
        return null;
    }

    public NullClaimValue() {
    }
}
