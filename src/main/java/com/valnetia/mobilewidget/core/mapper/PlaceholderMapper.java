/*
 * Declares an empty final class with no members or behavior.
 */
package com.valnetia.mobilewidget.core.mapper;

public final class PlaceholderMapper {}
