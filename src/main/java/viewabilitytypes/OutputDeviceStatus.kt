/*
 * Two output-device states: NOT_DETECTED, or UNKNOWN before any check.
 */
package viewabilitytypes

enum class OutputDeviceStatus { NOT_DETECTED, UNKNOWN }
