/*
 * Discovers backends by listing pods in the "minecraft" namespace whose PodMapper.BASE_ANNOTATION
 * label equals "true", then lets PodMapper map that list to DiscoveredService entries; every get()
 * call queries the cluster again.
 */
package tr.com.renvolin.infumialib.kubernetes;

import io.fabric8.kubernetes.api.model.PodList;
import io.fabric8.kubernetes.client.KubernetesClient;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public record KubernetesDiscoveryService(
  @NotNull KubernetesClient client
) implements DiscoveryService {
  @Override
  public @NotNull Set<DiscoveredService> get() {
    return PodMapper.backendServicesFromPodList(this.allPods());
  }

  private @NotNull PodList allPods() {
    return this.client
      .pods()
      .inNamespace("minecraft")
      .withLabel(PodMapper.BASE_ANNOTATION, "true")
      .list();
  }
}
