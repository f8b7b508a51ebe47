/*
 * Stand-in for the Velocity proxy API (com.velocitypowered.api, not served by Maven Central):
 * the proxy's name, vendor and version.
 */
package com.velocitypowered.api.util;

/**
 * the proxy's name, vendor and version.
 */
public final class ProxyVersion {

  private final String name;

  private final String vendor;

  private final String version;

  /**
   * ctor.
   *
   * @param name the name.
   * @param vendor the vendor.
   * @param version the version.
   */
  public ProxyVersion(final String name, final String vendor, final String version) {
    this.name = name;
    this.vendor = vendor;
    this.version = version;
  }

  public String getName() {
    return this.name;
  }

  public String getVendor() {
    return this.vendor;
  }

  public String getVersion() {
    return this.version;
  }
}
