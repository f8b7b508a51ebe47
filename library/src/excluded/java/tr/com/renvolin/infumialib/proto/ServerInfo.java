/*
 * Holds a read-only protocol-buffer message with six fields: a nested server message, a
 * description string, a player count, two double readings and a start time, plus any unknown
 * fields read from the wire. Bytes come in through the static parseFrom methods, which hand off to
 * PARSER and the private stream constructor that decodes tag by tag. Output goes through writeTo
 * and getSerializedSize, which skip every field still at its default. The nested Builder gathers
 * values through setters and merges and yields messages with buildPartial or build.
 * DEFAULT_INSTANCE backs unset nested reads and every newBuilder call.
 */
package tr.com.renvolin.infumialib.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Implements the same accessor interface as Builder, so callers can read either a finished message
 * or one still being built.
 */
public final class ServerInfo extends GeneratedMessageV3 implements ServerInfoOrBuilder {
	private static final long serialVersionUID = 0L;

	private ServerInfo(final GeneratedMessageV3.Builder<?> builder) {
		super(builder);
	}

	/**
	 * Starts description_ as the empty string so an unset description reads and compares as empty
	 * rather than null; the parsing constructor runs this first for the same reason.
	 */
	private ServerInfo() {
		this.description_ = "";
	}

	@Override
	protected Object newInstance(final UnusedPrivateParameter unused) {
		return new ServerInfo();
	}

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	/**
	 * Each tag packs field number and wire type as (field << 3) | type, so 10 is field 1
	 * length-delimited, 24 is field 3 varint, 33 is field 4 fixed 64-bit and 48 is field 6 varint.
	 * A tag of 0 marks end of input; unrecognised tags go to the unknown-field set, and
	 * parseUnknownField returning false (an end-group tag) also stops the loop.
	 */
	private ServerInfo(
		final CodedInputStream input,
		final ExtensionRegistryLite extensionRegistry
	) throws InvalidProtocolBufferException {
		this();
		if (extensionRegistry == null) {
			throw new NullPointerException();
		}
		final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		try {
			var done = false;
			while (! done) {
				final int tag = input.readTag();
				switch (tag) {
					case 0 -> done = true;
					case 10 -> {
						Server.Builder subBuilder = null;
						// When field 1 appears more than once, the later copy is merged into the
						// earlier one rather than replacing it, so two partial server entries on
						// the wire combine into one.
						if (this.server_ != null) {
							subBuilder = this.server_.toBuilder();
						}
						this.server_ = input.readMessage(Server.parser(), extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(this.server_);
							this.server_ = subBuilder.buildPartial();
						}
					}
					case 18 -> {
						// readStringRequireUtf8 throws on invalid UTF-8, so a malformed
						// description aborts the parse instead of being stored.
						final var s = input.readStringRequireUtf8();
						this.description_ = s;
					}
					// sint32 uses zigzag encoding so small negative counts stay short: -3 is sent
					// as 5 and 2 as 4.
					case 24 -> this.playerCount_ = input.readSInt32();
					case 33 -> this.tps_ = input.readDouble();
					case 41 -> this.msPerTick_ = input.readDouble();
					case 48 -> this.startTime_ = input.readSInt64();
					default -> {
						if (! parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
							done = true;
						}
					}
				}
			}
		} catch (final InvalidProtocolBufferException e) {
			throw e.setUnfinishedMessage(this);
		} catch (final UninitializedMessageException e) {
			throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
		} catch (final IOException e) {
			throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
		} finally {
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return Definition.internal_static_tr_com_renvolin_infumialib_proto_ServerInfo_descriptor;
	}

	@Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return Definition.internal_static_tr_com_renvolin_infumialib_proto_ServerInfo_fieldAccessorTable
				.ensureFieldAccessorsInitialized(ServerInfo.class, Builder.class);
	}

	public static final int SERVER_FIELD_NUMBER = 1;
	private Server server_;

	@Override
	public boolean hasServer() {
		return this.server_ != null;
	}

	/**
	 * An unset server reads as the default Server instance rather than null; hasServer is the only
	 * way to tell unset from an empty server.
	 */
	@Override
	public Server getServer() {
		return this.server_ == null
			? Server.getDefaultInstance()
				: this.server_;
	}

	@Override
	public ServerOrBuilder getServerOrBuilder() {
		return getServer();
	}

	public static final int DESCRIPTION_FIELD_NUMBER = 2;
	/**
	 * Holds either a String or its UTF-8 ByteString; each getter converts on demand and caches the
	 * converted form back, and volatile makes that swap visible to other threads.
	 */
	private volatile Object description_;

	@Override
	public String getDescription() {
		final Object ref = this.description_;
		if (ref instanceof String) {
			return (String) ref;
		}
		// Any value that is not a String here is a ByteString, the only other type the parser and
		// buildPartial store in this field.
		final ByteString bs = (ByteString) ref;
		final var s = bs.toStringUtf8();
		this.description_ = s;
		return s;
	}

	@Override
	public ByteString getDescriptionBytes() {
		final Object ref = this.description_;
		if (ref instanceof String) {
			final ByteString b = ByteString.copyFromUtf8((String) ref);
			this.description_ = b;
			return b;
		}
		return (ByteString) ref;
	}

	public static final int PLAYER_COUNT_FIELD_NUMBER = 3;
	private int playerCount_;

	@Override
	public int getPlayerCount() {
		return this.playerCount_;
	}

	public static final int TPS_FIELD_NUMBER = 4;
	private double tps_;

	@Override
	public double getTps() {
		return this.tps_;
	}

	public static final int MS_PER_TICK_FIELD_NUMBER = 5;
	private double msPerTick_;

	@Override
	public double getMsPerTick() {
		return this.msPerTick_;
	}

	public static final int START_TIME_FIELD_NUMBER = 6;
	private long startTime_;

	@Override
	public long getStartTime() {
		return this.startTime_;
	}

	/**
	 * Caches isInitialized as -1 unknown, 0 false, 1 true.
	 */
	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean isInitialized() {
		final byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized == 1) {
			return true;
		}
		if (isInitialized == 0) {
			return false;
		}

		// No required fields exist to check, so the first call stores 1 and every call returns
		// true.
		this.memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Writes fields in ascending number order and skips any at its default; a message with only
	 * playerCount 7 encodes as tag 24 followed by zigzag 14, two bytes in all.
	 */
	@Override
	public void writeTo(final CodedOutputStream output) throws IOException {
		if (this.server_ != null) {
			output.writeMessage(1, getServer());
		}
		if (! GeneratedMessageV3.isStringEmpty(this.description_)) {
			GeneratedMessageV3.writeString(output, 2, this.description_);
		}
		if (this.playerCount_ != 0) {
			output.writeSInt32(3, this.playerCount_);
		}
		// Compares raw bits rather than the value, so +0.0 is omitted while -0.0, whose sign bit
		// is set, is still written.
		if (Double.doubleToRawLongBits(this.tps_) != 0L) {
			output.writeDouble(4, this.tps_);
		}
		if (Double.doubleToRawLongBits(this.msPerTick_) != 0L) {
			output.writeDouble(5, this.msPerTick_);
		}
		if (this.startTime_ != 0L) {
			output.writeSInt64(6, this.startTime_);
		}
		// Unknown fields are written after the known ones so fields this class does not recognise
		// survive a read-then-write round trip.
		this.unknownFields.writeTo(output);
	}

	/**
	 * Mirrors writeTo condition by condition and caches the total in memoizedSize, treating -1 as
	 * not yet computed; any change to writeTo's skip rules has to be made here too, or length
	 * prefixes computed from this size will disagree with the bytes written.
	 */
	@Override
	public int getSerializedSize() {
		var size = this.memoizedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		if (this.server_ != null) {
			size += CodedOutputStream.computeMessageSize(1, getServer());
		}
		if (! GeneratedMessageV3.isStringEmpty(this.description_)) {
			size += GeneratedMessageV3.computeStringSize(2, this.description_);
		}
		if (this.playerCount_ != 0) {
			size += CodedOutputStream.computeSInt32Size(3, this.playerCount_);
		}
		if (Double.doubleToRawLongBits(this.tps_) != 0L) {
			size += CodedOutputStream.computeDoubleSize(4, this.tps_);
		}
		if (Double.doubleToRawLongBits(this.msPerTick_) != 0L) {
			size += CodedOutputStream.computeDoubleSize(5, this.msPerTick_);
		}
		if (this.startTime_ != 0L) {
			size += CodedOutputStream.computeSInt64Size(6, this.startTime_);
		}
		size += this.unknownFields.getSerializedSize();
		this.memoizedSize = size;
		return size;
	}

	/**
	 * Compares through the getters, so an unset description equals an empty one, while server
	 * presence must match on both sides. Doubles compare by doubleToLongBits, which makes NaN
	 * equal to NaN and +0.0 unequal to -0.0.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (! (obj instanceof ServerInfo other)) {
			// Objects that are not ServerInfo fall back to the superclass comparison.
			return super.equals(obj);
		}

		if (hasServer() != other.hasServer()) {
			return false;
		}
		if (hasServer()) {
			if (! getServer().equals(other.getServer())) {
				return false;
			}
		}
		if (! getDescription().equals(other.getDescription())) {
			return false;
		}
		if (getPlayerCount() != other.getPlayerCount()) {
			return false;
		}
		if (Double.doubleToLongBits(getTps())
			!= Double.doubleToLongBits(other.getTps())) {
			return false;
		}
		if (Double.doubleToLongBits(getMsPerTick())
			!= Double.doubleToLongBits(other.getMsPerTick())) {
			return false;
		}
		if (getStartTime()
				!= other.getStartTime()) {
			return false;
		}
		if (! this.unknownFields.equals(other.unknownFields)) {
			return false;
		}
		return true;
	}

	/**
	 * Caches the result in memoizedHashCode with 0 meaning not yet computed, so a hash that really
	 * comes out as 0 is recomputed on each call. Each field mixes in its number before its value,
	 * and the server only when present, keeping the hash consistent with equals.
	 */
	@Override
	public int hashCode() {
		if (this.memoizedHashCode != 0) {
			return this.memoizedHashCode;
		}
		var hash = 41;
		hash = (19 * hash) + getDescriptor().hashCode();
		if (hasServer()) {
			hash = (37 * hash) + 1;
			hash = (53 * hash) + getServer().hashCode();
		}
		hash = (37 * hash) + 2;
		hash = (53 * hash) + getDescription().hashCode();
		hash = (37 * hash) + 3;
		hash = (53 * hash) + getPlayerCount();
		hash = (37 * hash) + 4;
		hash = (53 * hash) + Internal.hashLong(
				Double.doubleToLongBits(getTps()));
		hash = (37 * hash) + 5;
		hash = (53 * hash) + Internal.hashLong(
				Double.doubleToLongBits(getMsPerTick()));
		hash = (37 * hash) + 6;
		hash = (53 * hash) + Internal.hashLong(
				getStartTime());
		hash = (29 * hash) + this.unknownFields.hashCode();
		this.memoizedHashCode = hash;
		return hash;
	}

	/**
	 * These overloads for in-memory data delegate straight to PARSER and report malformed input as
	 * InvalidProtocolBufferException.
	 */
	public static ServerInfo parseFrom(final ByteBuffer data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static ServerInfo parseFrom(
		final ByteBuffer data,
		final ExtensionRegistryLite extensionRegistry
	) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static ServerInfo parseFrom(final ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static ServerInfo parseFrom(
		final ByteString data,
		final ExtensionRegistryLite extensionRegistry
	) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static ServerInfo parseFrom(final byte[] data) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static ServerInfo parseFrom(
		final byte[] data,
		final ExtensionRegistryLite extensionRegistry
	) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	/**
	 * The stream overloads go through parseWithIOException so read errors surface as plain
	 * IOException rather than wrapped parse errors.
	 */
	public static ServerInfo parseFrom(final InputStream input) throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}

	public static ServerInfo parseFrom(
		final InputStream input,
		final ExtensionRegistryLite extensionRegistry
	) throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	}

	/**
	 * Reads a varint length prefix and then exactly that many bytes, so several messages can be
	 * read one after another from one stream.
	 */
	public static ServerInfo parseDelimitedFrom(final InputStream input) throws IOException {
		return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
	}

	public static ServerInfo parseDelimitedFrom(
			final InputStream input,
			final ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
	}

	public static ServerInfo parseFrom(final CodedInputStream input) throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}

	public static ServerInfo parseFrom(
		final CodedInputStream input,
		final ExtensionRegistryLite extensionRegistry
	) throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	}

	@Override
	public Builder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * Starts from DEFAULT_INSTANCE, which toBuilder turns into an empty Builder without running a
	 * merge.
	 */
	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.toBuilder();
	}

	/**
	 * Copies only the prototype's non-default fields through mergeFrom, so its zero and empty
	 * fields leave the new builder at defaults.
	 */
	public static Builder newBuilder(final ServerInfo prototype) {
		return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	}

	@Override
	public Builder toBuilder() {
		return this == DEFAULT_INSTANCE
			? new Builder() : new Builder().mergeFrom(this);
	}

	@Override
	protected Builder newBuilderForType(
		final BuilderParent parent
	) {
		final Builder builder = new Builder(parent);
		return builder;
	}

	/**
	 * Mutable counterpart holding the same six fields; setters return this for chaining and call
	 * onChanged. The server value lives either in server_ or, once getServerBuilder has been
	 * called, inside serverBuilder_, not both at once.
	 */
	public static final class Builder extends
		GeneratedMessageV3.Builder<Builder> implements ServerInfoOrBuilder {
		public static final Descriptors.Descriptor getDescriptor() {
			return Definition.internal_static_tr_com_renvolin_infumialib_proto_ServerInfo_descriptor;
		}

		@Override
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return Definition.internal_static_tr_com_renvolin_infumialib_proto_ServerInfo_fieldAccessorTable
					.ensureFieldAccessorsInitialized(ServerInfo.class, Builder.class);
		}

		private Builder() {
			maybeForceBuilderInitialization();
		}

		private Builder(
			final BuilderParent parent
		) {
			super(parent);
			maybeForceBuilderInitialization();
		}

		private void maybeForceBuilderInitialization() {
			if (ServerInfo.alwaysUseFieldBuilders) {}
		}

		/**
		 * Resets every field to its default and drops any nested server builder, so a later
		 * getServerBuilder starts from an empty server.
		 */
		@Override
		public Builder clear() {
			super.clear();
			if (this.serverBuilder_ == null) {
				this.server_ = null;
			} else {
				this.server_ = null;
				this.serverBuilder_ = null;
			}
			this.description_ = "";

			this.playerCount_ = 0;

			this.tps_ = 0D;

			this.msPerTick_ = 0D;

			this.startTime_ = 0L;

			return this;
		}

		@Override
		public Descriptors.Descriptor getDescriptorForType() {
			return Definition.internal_static_tr_com_renvolin_infumialib_proto_ServerInfo_descriptor;
		}

		@Override
		public ServerInfo getDefaultInstanceForType() {
			return ServerInfo.getDefaultInstance();
		}

		/**
		 * isInitialized on ServerInfo always returns true, so this never throws and behaves like
		 * buildPartial.
		 */
		@Override
		public ServerInfo build() {
			final ServerInfo result = buildPartial();
			if (! result.isInitialized()) {
				throw newUninitializedMessageException(result);
			}
			return result;
		}

		/**
		 * Copies the builder's fields into a new message; when a nested server builder exists, it
		 * is built into a Server message at this point.
		 */
		@Override
		public ServerInfo buildPartial() {
			final ServerInfo result = new ServerInfo(this);
			if (this.serverBuilder_ == null) {
				result.server_ = this.server_;
			} else {
				result.server_ = this.serverBuilder_.build();
			}
			result.description_ = this.description_;
			result.playerCount_ = this.playerCount_;
			result.tps_ = this.tps_;
			result.msPerTick_ = this.msPerTick_;
			result.startTime_ = this.startTime_;
			onBuilt();
			return result;
		}

		@Override
		public Builder clone() {
			return super.clone();
		}
		@Override
		public Builder setField(
			final Descriptors.FieldDescriptor field,
			final Object value
		) {
			return super.setField(field, value);
		}
		@Override
		public Builder clearField(
			final Descriptors.FieldDescriptor field) {
			return super.clearField(field);
		}
		@Override
		public Builder clearOneof(
			final Descriptors.OneofDescriptor oneof) {
			return super.clearOneof(oneof);
		}
		@Override
		public Builder setRepeatedField(
			final Descriptors.FieldDescriptor field,
			final int index, final Object value
		) {
			return super.setRepeatedField(field, index, value);
		}
		@Override
		public Builder addRepeatedField(
			final Descriptors.FieldDescriptor field,
			final Object value
		) {
			return super.addRepeatedField(field, value);
		}
		/**
		 * Uses the typed merge when other is a ServerInfo and the superclass's reflective merge
		 * for any other message.
		 */
		@Override
		public Builder mergeFrom(final Message other) {
			if (other instanceof ServerInfo) {
				return mergeFrom((ServerInfo)other);
			} else {
				super.mergeFrom(other);
				return this;
			}
		}

		/**
		 * Merges other's server into this one, while the description and each scalar overwrite
		 * this builder's value only when non-default in other; merging a playerCount of 0 leaves
		 * an existing 12 in place. Unknown fields are merged in last.
		 */
		public Builder mergeFrom(
			final ServerInfo other
		) {
			// Merging the default instance changes nothing, so it returns early without calling
			// onChanged.
			if (other == ServerInfo.getDefaultInstance()) {
				return this;
			}
			if (other.hasServer()) {
				mergeServer(other.getServer());
			}
			if (! other.getDescription().isEmpty()) {
				this.description_ = other.description_;
				onChanged();
			}
			if (other.getPlayerCount() != 0) {
				setPlayerCount(other.getPlayerCount());
			}
			if (other.getTps() != 0D) {
				setTps(other.getTps());
			}
			if (other.getMsPerTick() != 0D) {
				setMsPerTick(other.getMsPerTick());
			}
			if (other.getStartTime() != 0L) {
				setStartTime(other.getStartTime());
			}
			this.mergeUnknownFields(other.unknownFields);
			onChanged();
			return this;
		}

		@Override
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Parses into a temporary message and merges it; on a parse error the partly read message
		 * is still merged in the finally block before the underlying exception is rethrown, so
		 * fields read before the failure are kept.
		 */
		@Override
		public Builder mergeFrom(
			final CodedInputStream input,
			final ExtensionRegistryLite extensionRegistry
		) throws IOException {
			ServerInfo parsedMessage = null;
			try {
				parsedMessage = ServerInfo.PARSER.parsePartialFrom(input, extensionRegistry);
			} catch (final InvalidProtocolBufferException e) {
				parsedMessage = (ServerInfo) e.getUnfinishedMessage();
				throw e.unwrapIOException();
			} finally {
				if (parsedMessage != null) {
					mergeFrom(parsedMessage);
				}
			}
			return this;
		}

		private Server server_;
		/**
		 * Created lazily by getServerFieldBuilder; while non-null it owns the server value and
		 * server_ stays null.
		 */
		private SingleFieldBuilderV3<Server, Server.Builder, ServerOrBuilder> serverBuilder_;

		@Override
		public boolean hasServer() {
			// A live nested builder counts as a set server even when nothing was assigned through
			// it.
			return this.serverBuilder_ != null || this.server_ != null;
		}

		@Override
		public Server getServer() {
			if (this.serverBuilder_ == null) {
				return this.server_ == null
					? Server.getDefaultInstance()
						: this.server_;
			}
			return this.serverBuilder_.getMessage();
		}

		/**
		 * With no nested builder, a null value throws NullPointerException before any field
		 * changes.
		 */
		public Builder setServer(final Server value) {
			if (this.serverBuilder_ == null) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.server_ = value;
				onChanged();
			} else {
				this.serverBuilder_.setMessage(value);
			}

			return this;
		}

		public Builder setServer(final Server.Builder builderForValue) {
			if (this.serverBuilder_ == null) {
				this.server_ = builderForValue.build();
				onChanged();
			} else {
				this.serverBuilder_.setMessage(builderForValue.build());
			}

			return this;
		}

		/**
		 * With a stored server, merges value into a copy built from it; with none stored, value is
		 * kept as is.
		 */
		public Builder mergeServer(final Server value) {
			if (this.serverBuilder_ == null) {
				if (this.server_ != null) {
					this.server_
					= Server.newBuilder(this.server_).mergeFrom(value).buildPartial();
				} else {
					this.server_ = value;
				}
				onChanged();
			} else {
				this.serverBuilder_.mergeFrom(value);
			}

			return this;
		}

		public Builder clearServer() {
			if (this.serverBuilder_ == null) {
				this.server_ = null;
				onChanged();
			} else {
				this.server_ = null;
				this.serverBuilder_ = null;
			}

			return this;
		}

		/**
		 * Switches the server to nested-builder mode, moving any current value into
		 * serverBuilder_; edits through the returned builder show up in the next buildPartial.
		 */
		public Server.Builder getServerBuilder() {

			onChanged();
			return getServerFieldBuilder().getBuilder();
		}

		@Override
		public ServerOrBuilder getServerOrBuilder() {
			if (this.serverBuilder_ != null) {
				return this.serverBuilder_.getMessageOrBuilder();
			}
			return this.server_ == null
				? Server.getDefaultInstance()
					: this.server_;
		}

		private SingleFieldBuilderV3<Server, Server.Builder, ServerOrBuilder>
		getServerFieldBuilder() {
			// getServer() is read before server_ is cleared, so the current value seeds the nested
			// builder.
			if (this.serverBuilder_ == null) {
				this.serverBuilder_ = new SingleFieldBuilderV3<>(
						getServer(),
						getParentForChildren(),
						isClean());
				this.server_ = null;
			}
			return this.serverBuilder_;
		}

		/**
		 * Holds a String or ByteString like the message field and starts empty.
		 */
		private Object description_ = "";

		@Override
		public String getDescription() {
			final Object ref = this.description_;
			if (!(ref instanceof String)) {
				final ByteString bs = (ByteString) ref;
				final var s = bs.toStringUtf8();
				this.description_ = s;
				return s;
			}
			return (String) ref;
		}

		@Override
		public ByteString getDescriptionBytes() {
			final Object ref = this.description_;
			if (ref instanceof String) {
				final ByteString b = ByteString.copyFromUtf8((String) ref);
				this.description_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public Builder setDescription(
			final String value
		) {
			if (value == null) {
				throw new NullPointerException();
			}

			this.description_ = value;
			onChanged();
			return this;
		}

		public Builder clearDescription() {
			// Resets to the default instance's description, the empty string.
			this.description_ = getDefaultInstance().getDescription();
			onChanged();
			return this;
		}

		public Builder setDescriptionBytes(
			final ByteString value
		) {
			if (value == null) {
				throw new NullPointerException();
			}
			// Throws on invalid UTF-8, so stored bytes can always be turned back into a String by
			// getDescription.
			checkByteStringIsUtf8(value);

			this.description_ = value;
			onChanged();
			return this;
		}

		private int playerCount_;

		@Override
		public int getPlayerCount() {
			return this.playerCount_;
		}

		/**
		 * Accepts any int including negatives; 0 counts as unset when writing and merging.
		 */
		public Builder setPlayerCount(
			final int value
		) {

			this.playerCount_ = value;
			onChanged();
			return this;
		}

		public Builder clearPlayerCount() {

			this.playerCount_ = 0;
			onChanged();
			return this;
		}

		private double tps_;

		@Override
		public double getTps() {
			return this.tps_;
		}

		/**
		 * Has no range check; NaN and infinities are stored and, having non-zero bits, are
		 * serialized as given.
		 */
		public Builder setTps(
			final double value
		) {

			this.tps_ = value;
			onChanged();
			return this;
		}

		public Builder clearTps() {

			this.tps_ = 0D;
			onChanged();
			return this;
		}

		private double msPerTick_;

		@Override
		public double getMsPerTick() {
			return this.msPerTick_;
		}

		public Builder setMsPerTick(
			final double value
		) {

			this.msPerTick_ = value;
			onChanged();
			return this;
		}

		public Builder clearMsPerTick() {

			this.msPerTick_ = 0D;
			onChanged();
			return this;
		}

		private long startTime_;

		@Override
		public long getStartTime() {
			return this.startTime_;
		}

		/**
		 * Encoded as zigzag sint64, so a negative value costs about as many bytes as a positive
		 * one of similar size; 0 is not written.
		 */
		public Builder setStartTime(
			final long value
		) {

			this.startTime_ = value;
			onChanged();
			return this;
		}

		public Builder clearStartTime() {

			this.startTime_ = 0L;
			onChanged();
			return this;
		}
		@Override
		public final Builder setUnknownFields(
			final UnknownFieldSet unknownFields
		) {
			return super.setUnknownFields(unknownFields);
		}

		@Override
		public final Builder mergeUnknownFields(
			final UnknownFieldSet unknownFields
		) {
			return super.mergeUnknownFields(unknownFields);
		}
	}

	/**
	 * Shared empty message returned by getDefaultInstance and unset server reads and used as the
	 * base of newBuilder; the static initializer creates it when the class loads.
	 */
	private static final ServerInfo DEFAULT_INSTANCE;
	static {
		DEFAULT_INSTANCE = new ServerInfo();
	}

	public static ServerInfo getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Each parse path ends in the private stream constructor; parsePartialFrom returns the message
	 * without an initialization check.
	 */
	private static final Parser<ServerInfo> PARSER =
			new AbstractParser<>() {
		@Override
		public ServerInfo parsePartialFrom(
			final CodedInputStream input,
			final ExtensionRegistryLite extensionRegistry
		) throws InvalidProtocolBufferException {
			return new ServerInfo(input, extensionRegistry);
		}
	};

	public static Parser<ServerInfo> parser() {
		return PARSER;
	}

	@Override
	public Parser<ServerInfo> getParserForType() {
		return PARSER;
	}

	@Override
	public ServerInfo getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}
}
