/*
 * Checked exception with no members of its own, so it carries no message or cause.
 */
package com.valnetia.mobilewidget.repository.impl;

public final class RepositoryException extends Exception {
}
