package tr.com.renvolin.infumialib.kubernetes;

import io.fabric8.kubernetes.api.model.Pod;
import io.fabric8.kubernetes.client.KubernetesClient;
import io.fabric8.kubernetes.client.informers.ResourceEventHandler;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.common.Envs;
import tr.com.renvolin.infumialib.common.Exceptions;
import tr.com.renvolin.terminable.Terminable;

/**
 * a class that holds this server and the known servers of the network.
 */
public interface Servers {

  /**
   * the pod label that holds the server group; only pods with it are servers.
   */
  String GROUP_LABEL = PodMapper.BASE_ANNOTATION + "-group";

  /**
   * the pod label that holds the server port.
   */
  String PORT_LABEL = PodMapper.PORT_ANNOTATION;

  /**
   * the pod label that locks the server when it is "true".
   */
  String LOCKED_LABEL = PodMapper.BASE_ANNOTATION + "-locked";

  /**
   * the known servers by group.
   */
  Map<String, Collection<KubeServer>> BY_GROUP = new ConcurrentHashMap<>();

  /**
   * this server.
   */
  AtomicReference<KubeServer> INSTANCE = new AtomicReference<>();

  /**
   * checks if this server is initiated.
   *
   * @return true if {@link #init(KubernetesClient)} ran.
   */
  static boolean initiated() {
    return Servers.INSTANCE.get() != null;
  }

  /**
   * gives this server.
   *
   * @return this server.
   */
  @NotNull
  static KubeServer instance() {
    return Exceptions.checkNotNull(Servers.INSTANCE.get(), "servers not initiated");
  }

  /**
   * learns this server from the environment settings and watches the servers of its namespace.
   *
   * @param client the Kubernetes client.
   *
   * @return a terminable that stops watching.
   */
  @NotNull
  static Terminable init(@NotNull final KubernetesClient client) {
    final var namespace = Envs.get("POD_NAMESPACE", "default");
    Servers.INSTANCE.set(new KubeServer(
      Envs.get("POD_NAME", Envs.get("HOSTNAME", "localhost")),
      Envs.get("SERVER_GROUP", "default"),
      Envs.get("POD_IP", "127.0.0.1"),
      Envs.getInt("SERVER_PORT", PodMapper.DEFAULT_PORT),
      namespace,
      true,
      false
    ));
    final var informer = client.pods().inNamespace(namespace).withLabel(Servers.GROUP_LABEL).runnableInformer(0);
    informer.addEventHandler(new ResourceEventHandler<Pod>() {
      @Override
      public void onAdd(final Pod pod) {
        Servers.refresh(informer.getStore().list());
      }

      @Override
      public void onUpdate(final Pod old, final Pod pod) {
        Servers.refresh(informer.getStore().list());
      }

      @Override
      public void onDelete(final Pod pod, final boolean unknown) {
        Servers.refresh(informer.getStore().list());
      }
    });
    informer.run();
    // The handlers run later on another thread, so the first list is taken here as well.
    Servers.refresh(informer.getStore().list());
    return informer::close;
  }

  /**
   * replaces the known servers with the servers of the given pods.
   *
   * @param pods the pods.
   */
  private static void refresh(@NotNull final List<Pod> pods) {
    final Map<String, List<KubeServer>> servers = pods.stream()
      .map(Servers::toServer)
      .collect(Collectors.groupingBy(KubeServer::group));
    synchronized (Servers.BY_GROUP) {
      Servers.BY_GROUP.keySet().retainAll(servers.keySet());
      Servers.BY_GROUP.putAll(servers);
    }
  }

  /**
   * converts the given pod to a server.
   *
   * @param pod the pod to convert.
   *
   * @return the server of the pod.
   */
  @NotNull
  private static KubeServer toServer(@NotNull final Pod pod) {
    final var labels = pod.getMetadata().getLabels();
    final var group = labels.get(Servers.GROUP_LABEL);
    final var status = pod.getStatus();
    final var host = status == null ? null : status.getPodIP();
    return new KubeServer(
      pod.getMetadata().getName(),
      group,
      host == null ? "" : host,
      Integer.parseInt(labels.getOrDefault(Servers.PORT_LABEL, "25565")),
      pod.getMetadata().getNamespace(),
      status != null && "Running".equals(status.getPhase()) && pod.getMetadata().getDeletionTimestamp() == null,
      "true".equals(labels.get(Servers.LOCKED_LABEL))
    );
  }
}
