package tags

/** The latest string value saved for each data tag. */
class TagValueStore {
    val values = HashMap<String, String>()

    fun update(tag: DataTag, value: String) {
        values[tag.id] = value
    }
}
