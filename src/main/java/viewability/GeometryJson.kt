package viewability

import org.json.JSONObject

object GeometryJson {
    /** A view's position and size as JSON. */
    @JvmStatic
    fun create(x: Int, y: Int, width: Int, height: Int): JSONObject =
        JSONObject().put("x", x).put("y", y).put("width", width).put("height", height)
}
