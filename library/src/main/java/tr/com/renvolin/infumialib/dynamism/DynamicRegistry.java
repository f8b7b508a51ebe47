package tr.com.renvolin.infumialib.dynamism;

import java.util.Map;
import java.util.Optional;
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
    return new Impl(Map.of(DynamicLanguage.class, DynamicLanguage.Impl::new));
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

  final class Impl implements DynamicRegistry {

    /**
     * the factories by the classes of what they create, fixed at creation.
     */
    @NotNull
    private final Map<Class<?>, Supplier<?>> factories;

    private Impl(@NotNull final Map<Class<?>, Supplier<?>> factories) {
      this.factories = factories;
    }

    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public <T> Optional<Supplier<? extends T>> factory(@NotNull final Class<T> type) {
      return Optional.ofNullable((Supplier<? extends T>) this.factories.get(type));
    }
  }
}
