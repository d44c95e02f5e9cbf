// Stands in for the support-messaging SDK's UI FeatureFlagManager: one instance per process; the
// stand-in SDK has no feature flags, so it holds nothing.
package zendesk.core.ui.android.internal.app

class FeatureFlagManager private constructor() {
    companion object {
        private val instance = FeatureFlagManager()

        @JvmStatic
        fun getInstance(): FeatureFlagManager = instance
    }
}
