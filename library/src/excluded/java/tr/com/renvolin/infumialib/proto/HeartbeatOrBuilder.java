/*
 * Accessors for one optional ServerInfo field: hasInfo reports presence, the getters return it.
 */
package tr.com.renvolin.infumialib.proto;

import com.google.protobuf.MessageOrBuilder;
import org.jetbrains.annotations.NotNull;

public interface HeartbeatOrBuilder extends MessageOrBuilder {

  boolean hasInfo();

  @NotNull
  ServerInfo getInfo();

  @NotNull
  ServerInfoOrBuilder getInfoOrBuilder();

}
