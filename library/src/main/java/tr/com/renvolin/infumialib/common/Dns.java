package tr.com.renvolin.infumialib.common;

import org.jetbrains.annotations.NonNls;

/**
 * the address formats of pods and services, each taking the name, the namespace and the port.
 */
public interface Dns {

  /**
   * the address format of a pod, set by the {@code DNS_POD} environment variable.
   */
  @NonNls
  String POD = Envs.get("DNS_POD", "%s.%s.pod.cluster.local:%d");

  /**
   * the address format of a service, set by the {@code DNS_SERVICE} environment variable.
   */
  @NonNls
  String SERVICE = Envs.get("DNS_SERVICE", "%s.%s.svc.cluster.local:%d");
}
