package tr.com.renvolin.infumialib.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.definition.Definition;

/**
 * a thread-safe registry that holds values by their keys.
 *
 * @param <K> the type of the keys.
 * @param <V> the type of the values.
 */
public final class Registry<K, V extends Definition.Key<K>> {

  @NotNull
  private final Map<K, V> values = new ConcurrentHashMap<>();

  /**
   * fetches the value of the given key.
   *
   * @param key the key to fetch.
   *
   * @return the value, or empty when nothing is registered under the key.
   */
  @NotNull
  public Optional<V> get(@NotNull final K key) {
    return Optional.ofNullable(this.values.get(key));
  }

  /**
   * registers the given value under its key, replacing any value that had that key.
   *
   * @param value the value to register.
   */
  public void register(@NotNull final V value) {
    this.values.put(value.key(), value);
  }

  /**
   * unregisters the value of the given key.
   *
   * @param key the key to unregister.
   */
  public void unregister(@NotNull final K key) {
    this.values.remove(key);
  }

  /**
   * unregisters the value that has the key of the given value.
   *
   * @param value the value to unregister.
   */
  public void unregister(@NotNull final V value) {
    this.unregister(value.key());
  }

  /**
   * fetches the registered values.
   *
   * @return a read-only live view of the values.
   */
  @NotNull
  public Collection<V> values() {
    return Collections.unmodifiableCollection(this.values.values());
  }
}
