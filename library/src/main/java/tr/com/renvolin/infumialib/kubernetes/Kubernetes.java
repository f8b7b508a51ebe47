package tr.com.renvolin.infumialib.kubernetes;

import io.fabric8.kubernetes.client.KubernetesClient;
import io.fabric8.kubernetes.client.KubernetesClientBuilder;
import io.lettuce.core.RedisClient;
import io.lettuce.core.RedisURI;

import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tr.com.renvolin.infumialib.common.Envs;
import tr.com.renvolin.infumialib.common.Exceptions;

/**
 * an interface that holds the clients of the cluster: the Kubernetes API and Redis.
 */
public interface Kubernetes {

  /**
   * the Kubernetes API client.
   */
  AtomicReference<KubernetesClient> KUBERNETES_CLIENT = new AtomicReference<>();

  /**
   * the Redis client.
   */
  AtomicReference<RedisClient> REDIS_CLIENT = new AtomicReference<>();

  /**
   * the Redis host, the Redis service of the cluster unless the REDIS_HOST setting names another.
   */
  String REDIS_HOST = Envs.get("REDIS_HOST", "redis-master.redis.svc.cluster.local");

  /**
   * the Redis port.
   */
  int REDIS_PORT = Envs.getInt("REDIS_PORT", 6379);

  /**
   * creates the Kubernetes API client from the standard configuration (in-cluster service account,
   * kube config, or the {@code kubernetes.master} setting).
   */
  static void initKubernetesClient() {
    Kubernetes.KUBERNETES_CLIENT.set(new KubernetesClientBuilder().build());
  }

  /**
   * creates the Redis client.
   *
   * @param password the Redis password, none when null or empty.
   */
  static void initRedis(@Nullable final String password) {
    final var uri = RedisURI.builder()
      .withHost(Kubernetes.REDIS_HOST)
      .withPort(Kubernetes.REDIS_PORT);
    if (password != null && !password.isEmpty()) {
      uri.withPassword(password.toCharArray());
    }
    Kubernetes.REDIS_CLIENT.set(RedisClient.create(uri.build()));
  }

  /**
   * fetches the Kubernetes API client.
   *
   * @return Kubernetes API client.
   */
  @NotNull
  static KubernetesClient kubernetesClient() {
    return Exceptions.checkNotNull(Kubernetes.KUBERNETES_CLIENT.get(), "kubernetes client not initiated");
  }

  /**
   * fetches the Redis client.
   *
   * @return Redis client.
   */
  @NotNull
  static RedisClient redisClient() {
    return Exceptions.checkNotNull(Kubernetes.REDIS_CLIENT.get(), "redis client not initiated");
  }
}
