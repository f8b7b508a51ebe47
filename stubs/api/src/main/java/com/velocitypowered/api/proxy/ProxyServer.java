/*
 * Stand-in for the Velocity proxy API (com.velocitypowered.api, not served by Maven Central):
 * the proxy server as plugins see it.
 */
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.plugin.PluginManager;
import com.velocitypowered.api.proxy.config.ProxyConfig;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.proxy.server.ServerInfo;
import com.velocitypowered.api.scheduler.Scheduler;
import com.velocitypowered.api.util.ProxyVersion;

import java.net.InetSocketAddress;
import java.util.Collection;
import java.util.Optional;

/**
 * the proxy.
 */
public interface ProxyServer {

  ConsoleCommandSource getConsoleCommandSource();

  EventManager getEventManager();

  Scheduler getScheduler();

  PluginManager getPluginManager();

  ProxyConfig getConfiguration();

  ProxyVersion getVersion();

  InetSocketAddress getBoundAddress();

  int getPlayerCount();

  Optional<RegisteredServer> getServer(String name);

  Collection<RegisteredServer> getAllServers();

  RegisteredServer registerServer(ServerInfo info);

  void unregisterServer(ServerInfo info);

  void shutdown();
}
