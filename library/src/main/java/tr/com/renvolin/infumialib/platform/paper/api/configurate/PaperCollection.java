package tr.com.renvolin.infumialib.platform.paper.api.configurate;

import org.spongepowered.configurate.serialize.TypeSerializerCollection;

import tr.com.renvolin.infumialib.configurate.RenvolinCollection;

/**
 * an interface that holds the serializers of the Paper platform's configuration files.
 */
public interface PaperCollection {

  /**
   * the serializer collection, the library's collection.
   */
  TypeSerializerCollection COLLECTION = RenvolinCollection.COLLECTION.childBuilder().build();
}
