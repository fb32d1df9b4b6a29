package tasks

/** Runs queued background tasks; [shared] is the one the app uses. */
class TaskQueueRunner {
    companion object {
        @JvmField
        val shared = TaskQueueRunner()
    }
}
