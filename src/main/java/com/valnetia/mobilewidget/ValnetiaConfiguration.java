/*
 * Holds an environment and a singleUser flag in final fields. Its equals, hashCode and toString
 * all use those two fields, so equal configurations hash alike.
 */
package com.valnetia.mobilewidget;

import com.valnetia.mobilewidget.api.ValnetiaEnvironment;

public final class ValnetiaConfiguration {

    public final ValnetiaEnvironment environment;
    public final boolean singleUser;

    public ValnetiaConfiguration(ValnetiaEnvironment valnetiaEnvironment, boolean singleUser) {
        this.environment = valnetiaEnvironment;
        this.singleUser = singleUser;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValnetiaConfiguration)) {
            return false;
        }
        ValnetiaConfiguration valnetiaConfiguration = (ValnetiaConfiguration) obj;
        // Environments are compared by reference, not with equals(), so two configurations match
        // only when they hold the same environment instance.
        if (this.environment != valnetiaConfiguration.environment) {
            return false;
        }
        return this.singleUser == valnetiaConfiguration.singleUser;
    }

    @Override
    public final int hashCode() {
        // For example, an environment hash of 7 with singleUser true gives 7 * 31 + 1231 = 1448. A
        // null environment throws NullPointerException here.
        return (this.environment.hashCode() * 31) + Boolean.hashCode(this.singleUser);
    }

    @Override
    public final String toString() {
        return "ValnetiaConfiguration(environment=" + this.environment + ", singleUser=" + this.singleUser + ")";
    }
}
