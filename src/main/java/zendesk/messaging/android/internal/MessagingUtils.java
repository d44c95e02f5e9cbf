/*
 * Declares a final class with no fields, methods or constants.
 */
package zendesk.messaging.android.internal;

public final class MessagingUtils {}
