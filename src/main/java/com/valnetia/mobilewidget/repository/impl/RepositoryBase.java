/*
 * Empty abstract base type that declares no state or methods for subclasses.
 */
package com.valnetia.mobilewidget.repository.impl;

public abstract class RepositoryBase {
}
