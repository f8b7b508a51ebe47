/*
 * Starts, in one process on loopback, what the Velocity plugin needs beside Redis: fabric8's
 * Kubernetes mock server in CRUD mode (the Kubernetes API) and the releases API stand-in; then
 * the proxy stand-in. Settings (environment): KUBE_PORT (8081), RELEASES_PORT (8082),
 * LATEST_RELEASE (owner/repo=tag, default Renvolin/RenvolinLib=1.1.0).
 */
package stubs.velocity;

import io.fabric8.kubernetes.client.server.mock.KubernetesCrudDispatcher;
import io.fabric8.kubernetes.client.server.mock.KubernetesMockServer;
import io.fabric8.mockwebserver.Context;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.MockWebServer;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.common.Envs;

/**
 * the run of the proxy stand-in with its outside servers.
 */
public final class VelocityRun {

  private static final Logger MOCK_LOGGER = Logger.getLogger(MockWebServer.class.getName());

  private VelocityRun() {
  }

  /**
   * starts fabric8's Kubernetes mock server in CRUD mode on 127.0.0.1.
   *
   * @param port the port, 0 for any free one.
   *
   * @return the started server.
   */
  @NotNull
  public static KubernetesMockServer kubernetes(final int port) {
    // the mock server logs every request; the console keeps to warnings.
    VelocityRun.MOCK_LOGGER.setLevel(Level.WARNING);
    final var server = new KubernetesMockServer(new Context(), new MockWebServer(), new HashMap<>(), new KubernetesCrudDispatcher(), false);
    server.init(InetAddress.getLoopbackAddress(), port);
    return server;
  }

  /**
   * starts the outside servers, then the proxy stand-in.
   *
   * @param args unused.
   *
   * @throws Exception if anything fails to start.
   */
  public static void main(final String[] args) throws Exception {
    final var kubernetes = VelocityRun.kubernetes(Envs.getInt("KUBE_PORT", 8081));
    final var release = Envs.get("LATEST_RELEASE", "Renvolin/RenvolinLib=1.1.0").split("=", 2);
    ReleasesStandIn.start(Envs.getInt("RELEASES_PORT", 8082), Map.of(release[0], release[1]));
    final var master = "http://127.0.0.1:" + kubernetes.getPort();
    System.setProperty("kubernetes.master", master);
    System.out.println("Kubernetes API (mock): " + master + ", releases API: http://127.0.0.1:" + Envs.getInt("RELEASES_PORT", 8082));
    VelocityHost.main(args);
  }
}
