/*
 * Three categories a device is placed in: MOBILE, CTV or OTHER.
 */
package viewabilitytypes

enum class DeviceCategory { MOBILE, CTV, OTHER }
