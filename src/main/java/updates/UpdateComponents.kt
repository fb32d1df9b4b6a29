package updates

/** The parts the update service is built from; [contextSource] supplies its context. */
class UpdateComponents(val contextSource: Any)
