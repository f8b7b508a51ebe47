/*
 * Stand-in for the Velocity proxy API (com.velocitypowered.api, not served by Maven Central):
 * the event posted once the proxy has loaded its plugins.
 */
package com.velocitypowered.api.event.proxy;

/**
 * posted to plugins when the proxy starts.
 */
public final class ProxyInitializeEvent {
}
