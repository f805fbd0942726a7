/*
 * Wraps a ThreadPoolExecutor built from the constructor's sizes only on the first execute, submit
 * or removeTask call, so no threads exist before then. Keep-alive is read as milliseconds. The
 * work queue is unbounded, so once the core threads are busy, further tasks wait in the queue
 * rather than starting extra threads.
 */
package com.midezo.ft.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

  ThreadPoolExecutor  executor;
  int corePoolSize;
  int maximumPoolSize;
  long keepAliveTime;



  public TaskExecutor (int corePoolSize, int maximumPoolSize, long keepAliveTime) {
    this.corePoolSize = corePoolSize;
    this.maximumPoolSize = maximumPoolSize;
    this.keepAliveTime = keepAliveTime;
  }
  private ThreadPoolExecutor ensureExecutor ()
  {
    if (executor == null) {
      // The lock is on the class rather than the instance, so every TaskExecutor, and ThreadPools,
      // serializes creation on the same monitor.
      synchronized (TaskExecutor.class) {
        if (executor == null) {
          TimeUnit unit = TimeUnit.MILLISECONDS;
          LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue <> ();
          ThreadFactory threadFactory = Executors.defaultThreadFactory ();
          ThreadPoolExecutor.AbortPolicy handler = new ThreadPoolExecutor.AbortPolicy ();
          executor = new ThreadPoolExecutor (corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
        }
      }
    }
    return executor;
  }
  public void execute (Runnable task)
  {
    ensureExecutor ();
    executor.execute (task);
  }
  public Future<?> submit(Runnable task)
  {
    ensureExecutor ();
    return executor.submit (task);
  }

  public void removeTask (Runnable task) {
    ensureExecutor ();
    executor.remove (task);
  }
}
