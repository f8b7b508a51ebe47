/*
 * Stand-in for the Velocity proxy API (com.velocitypowered.api, not served by Maven Central):
 * the event posted when a client pings the proxy.
 */
package com.velocitypowered.api.event.proxy;

import com.velocitypowered.api.proxy.server.ServerPing;

/**
 * carries the ping answer that listeners may replace.
 */
public final class ProxyPingEvent {

  private ServerPing ping;

  /**
   * ctor.
   *
   * @param ping the answer the proxy would give.
   */
  public ProxyPingEvent(final ServerPing ping) {
    this.ping = ping;
  }

  public ServerPing getPing() {
    return this.ping;
  }

  public void setPing(final ServerPing ping) {
    this.ping = ping;
  }
}
