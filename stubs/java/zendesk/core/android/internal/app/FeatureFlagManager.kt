// Stands in for the support-messaging SDK's core FeatureFlagManager, handed through the messaging
// set-up; the stand-in SDK has no feature flags, so it holds nothing.
package zendesk.core.android.internal.app

class FeatureFlagManager
