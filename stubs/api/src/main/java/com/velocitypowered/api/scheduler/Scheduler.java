/*
 * Stand-in for the Velocity proxy API (com.velocitypowered.api, not served by Maven Central):
 * the proxy's task scheduler.
 */
package com.velocitypowered.api.scheduler;

import java.time.Duration;

/**
 * runs plugin tasks.
 */
public interface Scheduler {

  /**
   * starts building a task.
   *
   * @param plugin the plugin the task belongs to.
   * @param runnable the task.
   *
   * @return the builder.
   */
  TaskBuilder buildTask(Object plugin, Runnable runnable);

  /**
   * builds a task.
   */
  interface TaskBuilder {

    /**
     * runs the task again each period.
     *
     * @param period the period.
     *
     * @return this builder.
     */
    TaskBuilder repeat(Duration period);

    /**
     * schedules the task.
     *
     * @return the scheduled task.
     */
    ScheduledTask schedule();
  }
}
