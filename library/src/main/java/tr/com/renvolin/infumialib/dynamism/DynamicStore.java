package tr.com.renvolin.infumialib.dynamism;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * an interface that holds the dynamic parameters of one owner, each created on first use.
 */
public interface DynamicStore {

  /**
   * creates an empty dynamic store that creates its parameters from the given registry.
   *
   * @param registry the registry to create parameters from.
   *
   * @return dynamic store.
   */
  @NotNull
  static DynamicStore empty(@NotNull final DynamicRegistry registry) {
    return new Impl(registry);
  }

  /**
   * fetches the dynamic parameter of the given class, creating it on first use.
   *
   * @param type the class of the dynamic parameter.
   * @param <T> the type of the dynamic parameter.
   *
   * @return dynamic parameter.
   *
   * @throws IllegalArgumentException if the registry holds no factory for the class.
   */
  @NotNull
  <T> T dynamic(@NotNull Class<T> type);

  final class Impl implements DynamicStore {

    @NotNull
    private final DynamicRegistry registry;

    private final Map<Class<?>, Object> values = new ConcurrentHashMap<>();

    private Impl(@NotNull final DynamicRegistry registry) {
      this.registry = registry;
    }

    @Override
    @NotNull
    public <T> T dynamic(@NotNull final Class<T> type) {
      return type.cast(this.values.computeIfAbsent(type, key -> this.registry
        .factory(type)
        .orElseThrow(() -> new IllegalArgumentException("No dynamic parameter registered for " + type.getName()))
        .get()));
    }
  }
}
