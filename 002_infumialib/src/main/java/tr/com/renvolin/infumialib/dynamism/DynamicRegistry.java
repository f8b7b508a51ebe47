package tr.com.renvolin.infumialib.dynamism;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.dynamism.defaults.DynamicLanguage;

/**
 * an interface that holds the factories of dynamic parameters by their classes.
 */
public interface DynamicRegistry {

  /**
   * creates a dynamic registry that holds the default dynamic parameters.
   *
   * @return dynamic registry.
   */
  @NotNull
  static DynamicRegistry create() {
    final var registry = new Impl();
    registry.register(DynamicLanguage.class, DynamicLanguage.Impl::new);
    return registry;
  }

  /**
   * fetches the factory of the given class.
   *
   * @param type the class of the dynamic parameter.
   * @param <T> the type of the dynamic parameter.
   *
   * @return factory of the dynamic parameter.
   */
  @NotNull
  <T> Optional<Supplier<? extends T>> factory(@NotNull Class<T> type);

  /**
   * registers a factory for the given class.
   *
   * @param type the class of the dynamic parameter.
   * @param factory the factory that creates the dynamic parameter.
   * @param <T> the type of the dynamic parameter.
   */
  <T> void register(@NotNull Class<T> type, @NotNull Supplier<? extends T> factory);

  final class Impl implements DynamicRegistry {

    private final Map<Class<?>, Supplier<?>> factories = new ConcurrentHashMap<>();

    private Impl() {
    }

    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public <T> Optional<Supplier<? extends T>> factory(@NotNull final Class<T> type) {
      return Optional.ofNullable((Supplier<? extends T>) this.factories.get(type));
    }

    @Override
    public <T> void register(@NotNull final Class<T> type, @NotNull final Supplier<? extends T> factory) {
      this.factories.put(type, factory);
    }
  }
}
