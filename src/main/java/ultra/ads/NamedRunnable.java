/*
 * Runs doWork under a temporary thread name and restores the previous name afterwards. An
 * InterruptedException sets the thread's interrupt flag again before onInterrupted sees it.
 * onFinished runs last, after the name is back, and any other exception still propagates.
 */
package ultra.ads;

public abstract class NamedRunnable implements Runnable {

    public final String threadName;

    public NamedRunnable(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final void run() {
        String check = Thread.currentThread().getName();
        Thread.currentThread().setName(threadName);
        try {
            doWork();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            onInterrupted(e);
        } finally {
            Thread.currentThread().setName(check);
            onFinished();
        }
    }

    public abstract void doWork() throws InterruptedException;
    public abstract void onInterrupted(InterruptedException e);
    public abstract void onFinished();

}
