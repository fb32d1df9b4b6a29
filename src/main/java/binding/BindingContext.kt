package binding

import tags.DataTag

/** What a view is bound in: its root and the tag of the data shown there. */
class BindingContext(val root: Root) {
    class Root(val dataTag: DataTag)
}
