package provider

/** Makes the instance it provides. */
interface InstanceProvider {
    fun provide(): Any
}
