package tr.com.renvolin.infumialib.kubernetes;

import io.fabric8.kubernetes.api.model.Pod;
import io.fabric8.kubernetes.api.model.PodList;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * an interface that maps the pods of backend servers to discovered services.
 */
public interface PodMapper {

  /**
   * the label that marks a pod as a backend server.
   */
  String BASE_ANNOTATION = "infumialib/server";

  /**
   * the label or annotation that names the server, the pod name when absent.
   */
  String NAME_ANNOTATION = PodMapper.BASE_ANNOTATION + "-name";

  /**
   * the label or annotation that holds the server port.
   */
  String PORT_ANNOTATION = PodMapper.BASE_ANNOTATION + "-port";

  /**
   * the label or annotation that marks a default server, which players join first.
   */
  String DEFAULT_ANNOTATION = PodMapper.BASE_ANNOTATION + "-default";

  /**
   * the port of a server whose pod names none.
   */
  int DEFAULT_PORT = 25565;

  /**
   * maps the running pods with an IP address to discovered services.
   *
   * @param pods the pods to map.
   *
   * @return discovered services.
   */
  @NotNull
  static Set<DiscoveredService> backendServicesFromPodList(@NotNull final PodList pods) {
    return pods.getItems().stream()
      .filter(pod -> pod.getStatus() != null && "Running".equals(pod.getStatus().getPhase()))
      .filter(pod -> pod.getStatus().getPodIP() != null && !pod.getStatus().getPodIP().isEmpty())
      .map(PodMapper::toService)
      .collect(Collectors.toSet());
  }

  @NotNull
  private static DiscoveredService toService(@NotNull final Pod pod) {
    final var name = PodMapper.value(pod, PodMapper.NAME_ANNOTATION);
    final var port = PodMapper.value(pod, PodMapper.PORT_ANNOTATION);
    return new DiscoveredService(
      name == null ? pod.getMetadata().getName() : name,
      pod.getStatus().getPodIP(),
      port == null ? PodMapper.DEFAULT_PORT : Integer.parseInt(port),
      Boolean.parseBoolean(PodMapper.value(pod, PodMapper.DEFAULT_ANNOTATION))
    );
  }

  @Nullable
  private static String value(@NotNull final Pod pod, @NotNull final String key) {
    final var metadata = pod.getMetadata();
    final Map<String, String> labels = Objects.requireNonNullElse(metadata.getLabels(), Map.of());
    final Map<String, String> annotations = Objects.requireNonNullElse(metadata.getAnnotations(), Map.of());
    return labels.getOrDefault(key, annotations.get(key));
  }
}
