/*
 * Lists the read accessors shared by ServerInfo and its Builder, so callers can read all six
 * fields without knowing which of the two they hold.
 */
package tr.com.renvolin.infumialib.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ServerInfoOrBuilder extends
		MessageOrBuilder {

	boolean hasServer();

	Server getServer();

	ServerOrBuilder getServerOrBuilder();

	String getDescription();

	ByteString getDescriptionBytes();

	int getPlayerCount();

	double getTps();

	double getMsPerTick();

	long getStartTime();
}
