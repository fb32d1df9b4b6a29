package tags

/** Names one piece of bound data. */
data class DataTag(val id: String)
