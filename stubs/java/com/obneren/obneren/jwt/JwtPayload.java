// Stands in for the payload class of the JWT decoder bundled in the obneren SDK: what
// JWTDeserializer builds from a token body (registered claims plus every claim by name).
package com.obneren.obneren.jwt;

import java.util.Date;
import java.util.List;
import java.util.Map;

class JwtPayload {
    final String iss;
    final String sub;
    final Date exp;
    final Date nbf;
    final Date iat;
    final String jti;
    final List<String> aud;
    final Map<String, ClaimValue> tree;

    JwtPayload(String iss, String sub, Date exp, Date nbf, Date iat, String jti, List<String> aud,
               Map<String, ClaimValue> tree) {
        this.iss = iss;
        this.sub = sub;
        this.exp = exp;
        this.nbf = nbf;
        this.iat = iat;
        this.jti = jti;
        this.aud = aud;
        this.tree = tree;
    }
}
