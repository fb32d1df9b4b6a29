package viewability

import viewabilitytypes.OutputDeviceStatus

/** Whether a television has a display output connected; UNKNOWN until it is checked. */
object OutputDeviceMonitor {
    @JvmStatic
    var status: OutputDeviceStatus = OutputDeviceStatus.UNKNOWN
}
