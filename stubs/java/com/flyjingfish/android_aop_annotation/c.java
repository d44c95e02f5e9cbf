// Stands in for the android-aop (com.flyjingfish:android-aop) description of the method a join
// point intercepts, which e (the proceed join point handed to the project's aspects) returns from
// e(). No caller in the project reads it, so it declares no members.
package com.flyjingfish.android_aop_annotation;

public interface c {
}
