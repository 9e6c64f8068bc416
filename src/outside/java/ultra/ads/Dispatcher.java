/*
 * Schedules asynchronous and synchronous Call2 requests, capping concurrency at maxRequests
 * overall and maxRequestsPerHost per host. enqueue puts async calls in readyAsyncCalls, and
 * promoteAndExecute moves those allowed by both limits into runningAsyncCalls and runs them on a
 * shared thread pool. Each call that ends through finishedAsync or finishedSync is removed and
 * triggers another promotion; when nothing is left running, idleCallback runs. Queue changes
 * happen under the dispatcher's lock, but calls are started outside it.
 */
package ultra.ads;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public final class Dispatcher {

    /**
     * 并发请求的最大总数
     */
    public int maxRequests = 64;

    /**
     * 每个主机并发请求的最大总数
     */
    public int maxRequestsPerHost = 5;

    /**
     * 空闲回调，在没有运行中的请求时执行
     */
    public @Nullable
    Runnable idleCallback;

    /**
     * 线程池，用于异步请求任务
     */
    public @Nullable
    ExecutorService executorService;

    /**
     * 预加入任务队列
     */
    public final Deque<Call2.AsyncCall> readyAsyncCalls = new ArrayDeque<>();

    /**
     * 执行中的异步任务队列
     */
    public final Deque<Call2.AsyncCall> runningAsyncCalls = new ArrayDeque<>();

    /**
     * 同步执行中的任务队列
     */
    public final Deque<Call2> runningSyncCalls = new ArrayDeque<>();




    /**
     * 执行的是异步任务
     */
    public void enqueue(Call2.AsyncCall call) {
        synchronized (this) {// 将异步任务加入任务队列
            readyAsyncCalls.add(call);


            // Sharing one counter makes the per-host limit count all calls to a host together; web
            // socket calls skip this sharing.
            if (!call.get().forWebSocket) {
                // 如果和当前队列中任务的是同一个主机名，则共享 AtomicInteger
                Call2.AsyncCall existingCall = findExistingCallWithHost(call.host());
                if (existingCall != null) call.reuseCallsPerHostFrom(existingCall);
            }
        }
        // Promotion runs after the lock is released because it takes the lock itself and then
        // starts calls.
        promoteAndExecute();
    }

    /**
     * 将同步任务加入到正被执行的同步任务队列中(runningSyncCalls)
     */
    public synchronized void executed(Call2 call) {
        runningSyncCalls.add(call);
    }

    public synchronized ExecutorService getExecutorService() {
        if (executorService == null) {
            // No core threads, no thread limit and a 60 s keep-alive; the SynchronousQueue hands
            // each task straight to a free or new thread, leaving maxRequests as the real cap.
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), Util.threadFactory("OkHttp Dispatcher", false));
        }
        return executorService;
    }

    /**
     * 直接从当前正被执行的异步任务队列和预加入异步任务队列中找到和当前 call
     * 的 host_name一样的数据。
     * 返回的call，是具备共享相同的 AtomicInteger 的能力
     */
    @Nullable public final Call2.AsyncCall findExistingCallWithHost(String host) {
        // Running calls are searched before waiting ones; the first match supplies the shared
        // counter.
        for (Call2.AsyncCall existingCall : runningAsyncCalls) {
            if (existingCall.host().equals(host)) return existingCall;
        }
        for (Call2.AsyncCall existingCall : readyAsyncCalls) {
            if (existingCall.host().equals(host)) return existingCall;
        }
        return null;
    }

    /**
     * 对执行完的任务的处理方法，当前正被执行的任务集合中删除 call。
     * 之后继续处理预加入任务队列中的任务，如果已经没有正在运行的请求，则执行空闲回调。
     */
    public final <T> void finished(Deque<T> calls, T call) {
        Runnable idleCallback;
        synchronized (this) {
            // idleCallback is read under the lock but run outside it, only after promotion reports
            // nothing running.
            if (!calls.remove(call)) throw new AssertionError("Call wasn't in-flight!");
            idleCallback = this.idleCallback;
        }

        boolean isRunning = promoteAndExecute();

        if (!isRunning && idleCallback != null) {
            idleCallback.run();
        }
    }


    public void finishedAsync(Call2.AsyncCall call) {
        /**
         * 对主机名的请求数目-1
         */
        call.callsPerHost().decrementAndGet();
        finished(runningAsyncCalls, call);
    }

    public void finishedSync(Call2 call) {
        finished(runningSyncCalls, call);
    }

    /**
     * 移动等待中的工作到执行队列中,如果正在执行的线程数小于最大数 那么将遍历等待队列
     * @return 是否还有正在运行的请求
     */
    public final boolean promoteAndExecute() {
        List<Call2.AsyncCall> executableCalls = new ArrayList<>();
        boolean isRunning;
        synchronized (this) {
            for ( Iterator<Call2.AsyncCall> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
                Call2.AsyncCall asyncCall = i.next();

                // Hitting the overall cap ends the scan, while a full host only skips that call,
                // so later calls for other hosts can still be promoted; e.g. with
                // maxRequestsPerHost 5, a sixth call to one host waits.
                if (runningAsyncCalls.size() >= maxRequests) break; // Max capacity.
                if (asyncCall.callsPerHost().get() >= maxRequestsPerHost) continue; // Host max capacity.

                i.remove();
                asyncCall.callsPerHost().incrementAndGet();
                executableCalls.add(asyncCall);
                runningAsyncCalls.add(asyncCall);
            }
            isRunning = runningCallsCount() > 0;
        }

        // Calls are handed to the executor outside the lock, so the lock is not held while they
        // are submitted.
        for (int i = 0, size = executableCalls.size(); i < size; i++) {
            Call2.AsyncCall asyncCall = executableCalls.get(i);
            asyncCall.executeOn(getExecutorService());
        }

        return isRunning;
    }

    /** 正在运行的任务数量 */
    public synchronized int runningCallsCount() {
        return runningAsyncCalls.size() + runningSyncCalls.size();
    }


}
