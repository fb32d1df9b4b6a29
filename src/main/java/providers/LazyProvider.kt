package providers

/** Gives an instance that is made only when first asked for. */
fun interface LazyProvider {
    fun get(): Any
}
