package ultra.ads

/** A queue that a Task2 is scheduled on. */
class TaskQueue
