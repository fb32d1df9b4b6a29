package pool

import tasks.TaskQueueRunner
import java.util.concurrent.TimeUnit

/** State of a connection pool whose idle connections expire in [keepAliveUnit]s; [runner] runs its clean-up. */
class ConnectionPoolState(val runner: TaskQueueRunner, val keepAliveUnit: TimeUnit)
