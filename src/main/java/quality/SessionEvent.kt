package quality

import org.json.JSONObject

/** A session event as the JSON it is sent as. */
class SessionEvent(val payload: JSONObject)
