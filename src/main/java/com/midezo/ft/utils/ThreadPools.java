/*
 * Holds two shared TaskExecutors made on first request under the TaskExecutor class lock. The
 * primary one has five threads and the secondary one has three, each with a 5000 ms keep-alive.
 */
package com.midezo.ft.utils;

public class ThreadPools {
  static TaskExecutor primaryExecutor;
  static TaskExecutor secondaryExecutor;

  public static TaskExecutor getPrimaryInstance ()
  {
    if (primaryExecutor == null) {
      synchronized (TaskExecutor.class) {
        if (primaryExecutor == null) {
          primaryExecutor = new TaskExecutor (5, 5, 5000);
        }
      }
    }
    return primaryExecutor;
  }
  public static TaskExecutor getSecondaryInstance ()
  {
    if (secondaryExecutor == null) {
      synchronized (TaskExecutor.class) {
        if (secondaryExecutor == null) {
          secondaryExecutor = new TaskExecutor (3, 3, 5000);
        }
      }
    }
    return secondaryExecutor;
  }
}
