/*
 * Stand-in for the Velocity proxy API (com.velocitypowered.api, not served by Maven Central):
 * the order in which listeners of one event are called.
 */
package com.velocitypowered.api.event;

/**
 * listeners run from the first constant to the last.
 */
public enum PostOrder {
  FIRST, EARLY, NORMAL, LATE, LAST
}
