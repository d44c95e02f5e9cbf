/*
 * Declares a final class with no fields, methods or constants.
 */
package zendesk.core.ui.android.internal.xml;

public final class XmlConstants {}
