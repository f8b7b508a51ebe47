/*
 * Read-only accessors shared by an Earth message and its builder; id and name each come as a
 * String or as raw ByteString bytes.
 */
package tr.com.renvolin.infumialib.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public interface EarthOrBuilder extends MessageOrBuilder {

  @NonNls String getId();

  @NotNull ByteString getIdBytes();

  @NonNls String getName();

  @NotNull ByteString getNameBytes();

}
