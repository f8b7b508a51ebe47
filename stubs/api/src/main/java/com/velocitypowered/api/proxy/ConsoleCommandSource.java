/*
 * Stand-in for the Velocity proxy API (com.velocitypowered.api, not served by Maven Central):
 * the proxy console.
 */
package com.velocitypowered.api.proxy;

import net.kyori.adventure.audience.Audience;

/**
 * the console, which takes messages as an adventure audience.
 */
public interface ConsoleCommandSource extends Audience {
}
