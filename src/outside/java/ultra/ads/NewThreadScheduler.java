package ultra.ads;

import java.util.concurrent.ThreadFactory;

public final class NewThreadScheduler extends Scheduler {

    public static final RxThreadFactory DEFAULT_THREAD_FACTORY;
    static {
        // The property is clamped to the thread priority range 1 to 10, e.g. 15 becomes 10 and 0
        // becomes 1; unset gives 5.
        int priority = Math.max( Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, Integer.getInteger("rx2.newthread-priority", Thread.NORM_PRIORITY)));

        DEFAULT_THREAD_FACTORY = new RxThreadFactory("RxNewThreadScheduler", priority);
    }

    public final ThreadFactory threadFactory;

    public NewThreadScheduler() {
        this(DEFAULT_THREAD_FACTORY);
    }
    /**
     * Constructs a NewThreadScheduler with the given {@link ThreadFactory}.
     * @param threadFactory the {@link ThreadFactory} to use
     */
    public NewThreadScheduler( ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @Override
    public Scheduler.Worker createWorker() {
        // Every call creates a new worker built on this factory.
        return new NewThreadWorker(threadFactory);
    }
}
