package sessions

/** The items shown for one data tag; each refresh counts as a new revision. */
class TagSession {
    var items: List<Any?> = emptyList()
    var revision = 0
        private set

    fun refresh() {
        revision++
    }
}
