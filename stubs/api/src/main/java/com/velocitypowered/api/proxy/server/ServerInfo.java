/*
 * Stand-in for the Velocity proxy API (com.velocitypowered.api, not served by Maven Central):
 * the name and address of a backend server.
 */
package com.velocitypowered.api.proxy.server;

import java.net.InetSocketAddress;
import java.util.Objects;

/**
 * a backend server's name and address; equal when both are equal.
 */
public final class ServerInfo {

  private final String name;

  private final InetSocketAddress address;

  /**
   * ctor.
   *
   * @param name the name.
   * @param address the address.
   */
  public ServerInfo(final String name, final InetSocketAddress address) {
    this.name = Objects.requireNonNull(name, "name");
    this.address = Objects.requireNonNull(address, "address");
  }

  public String getName() {
    return this.name;
  }

  public InetSocketAddress getAddress() {
    return this.address;
  }

  @Override
  public boolean equals(final Object o) {
    return o instanceof ServerInfo other && this.name.equals(other.name) && this.address.equals(other.address);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.name, this.address);
  }

  @Override
  public String toString() {
    return this.name + " " + this.address;
  }
}
