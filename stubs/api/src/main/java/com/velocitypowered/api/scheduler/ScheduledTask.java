/*
 * Stand-in for the Velocity proxy API (com.velocitypowered.api, not served by Maven Central):
 * a scheduled task.
 */
package com.velocitypowered.api.scheduler;

/**
 * a task that is scheduled.
 */
public interface ScheduledTask {
}
