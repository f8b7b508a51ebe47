/*
 * Stand-in for the Velocity proxy API (com.velocitypowered.api, not served by Maven Central):
 * the answer to a ping, with its builder.
 */
package com.velocitypowered.api.proxy.server;

import java.util.Optional;

/**
 * a ping answer (the player counts of it).
 */
public final class ServerPing {

  private final Players players;

  /**
   * ctor.
   *
   * @param players the player counts.
   */
  public ServerPing(final Players players) {
    this.players = players;
  }

  public Optional<Players> getPlayers() {
    return Optional.ofNullable(this.players);
  }

  /**
   * a builder that starts from this answer.
   *
   * @return the builder.
   */
  public Builder asBuilder() {
    final var builder = new Builder();
    if (this.players != null) {
      builder.onlinePlayers = this.players.online;
      builder.maximumPlayers = this.players.max;
    }
    return builder;
  }

  /**
   * online and maximum player counts.
   *
   * @param online the online count.
   * @param max the maximum.
   */
  public record Players(int online, int max) {

    public int getOnline() {
      return this.online;
    }

    public int getMax() {
      return this.max;
    }
  }

  /**
   * builds a ping answer.
   */
  public static final class Builder {

    private int onlinePlayers;

    private int maximumPlayers;

    public Builder onlinePlayers(final int onlinePlayers) {
      this.onlinePlayers = onlinePlayers;
      return this;
    }

    public Builder maximumPlayers(final int maximumPlayers) {
      this.maximumPlayers = maximumPlayers;
      return this;
    }

    public ServerPing build() {
      return new ServerPing(new Players(this.onlinePlayers, this.maximumPlayers));
    }
  }
}
