package tr.com.renvolin.infumialib.configurate;

import org.spongepowered.configurate.serialize.TypeSerializerCollection;

/**
 * an interface that holds the serializers of the library's configuration files.
 */
public interface RenvolinCollection {

  /**
   * the serializer collection, configurate's defaults.
   */
  TypeSerializerCollection COLLECTION = TypeSerializerCollection.defaults().childBuilder().build();
}
