/*
 * A single boolean check for whether a feature is on.
 */
package app.passport

interface FeatureFlag {
    fun isEnabled(): Boolean
}
