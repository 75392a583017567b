/*
 * Defines the protocol-buffer messages, on the nano runtime, for working with tracked users:
 * requests and responses to add, change, remove and list them, to get the caller's own track id,
 * and to report a position, plus the shared TrackUserInfo and Location records they carry. Each
 * message keeps public fields, resets them in clear(), writes them in writeTo, sizes them in
 * computeSerializedSize, and reads them back in mergeFrom by switching on wire tags. Decoding a
 * user list descends from a response's repeated TrackUserInfo entries into each user's nested
 * Location. Every message extends ParcelableMessageNano, so it can also travel in a Parcel through
 * its CREATOR.
 */
package tracking.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/** The Track messages, each a static nested class as its callers name them (Track.X). */
public final class Track {
    /**
     * Private, so Track is only a namespace for the nested message classes and is never
     * instantiated.
     */
    private Track() {
    }

    /**
     * Asks to add a user to the tracked list. Field 1 is trackId, field 2 is nickName and field 3
     * is trackState.
     */
    public static final class AddTrackingUserRequest extends ParcelableMessageNano
    {
        /**
         * A shared zero-length array, made lazily by emptyArray(). It is volatile so the
         * double-checked lock below publishes it safely to other threads.
         */
        private static volatile AddTrackingUserRequest[] _emptyArray;
        /**
         * Lets Android rebuild this message from a Parcel. ParcelableMessageNanoCreator recreates
         * the named class from its serialized bytes, so the Parcel form is the same wire encoding
         * that writeTo produces.
         */
        public static final Parcelable.Creator<AddTrackingUserRequest> CREATOR = new ParcelableMessageNanoCreator<>(AddTrackingUserRequest.class);
        public String nickName;
        public String trackId;
        public int trackState;

        /**
         * Every constructor here calls clear(), so a new message starts with empty strings, zeros
         * and an unknown cached size rather than Java's nulls.
         */
        public AddTrackingUserRequest() {
            this.clear();
        }

        /**
         * The first null check skips the lock on every call after the first. The second check,
         * inside the lock, stops two threads that raced past the first from each making their own
         * array. All messages here share the runtime's single LAZY_INIT_LOCK.
         */
        public static AddTrackingUserRequest[] emptyArray() {
            if (AddTrackingUserRequest._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (AddTrackingUserRequest._emptyArray == null) {
                        AddTrackingUserRequest._emptyArray = new AddTrackingUserRequest[0];
                    }
                }
            }
            return AddTrackingUserRequest._emptyArray;
        }

        /**
         * Decodes a whole byte array into a fresh message. Malformed input raises
         * InvalidProtocolBufferNanoException rather than a plain IOException.
         */
        public static AddTrackingUserRequest parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AddTrackingUserRequest(), array);
        }

        /**
         * Resets every field to its default and sets cachedSize to -1, which the nano runtime
         * reads as a size not yet computed. A later getSerializedSize() then recomputes the size
         * instead of reusing a stale one. Returns this so calls can be chained.
         */
        public AddTrackingUserRequest clear() {
            this.trackId = "";
            this.nickName = "";
            this.trackState = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Must count exactly the bytes writeTo emits, field for field and under the same
         * conditions. If the two disagree, this message nested in another would be written with a
         * wrong length prefix. Both strings are counted even when empty; trackState is counted
         * only when non-zero.
         */
        @Override
        public int computeSerializedSize() {
            // Each computeStringSize covers the tag byte, the length varint and the UTF-8 bytes.
            // An empty trackId therefore still costs two bytes: tag 10 and length 0.
            int n = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.trackId) + CodedOutputByteBufferNano.computeStringSize(2, this.nickName);
            if (this.trackState != 0) {
                n += CodedOutputByteBufferNano.computeInt32Size(3, this.trackState);
            }
            return n;
        }

        /**
         * Writes fields in field-number order. The two strings are always written, so a default
         * request still encodes as two empty strings. A trackState of 0 is left out, and the
         * reader gets 0 back through clear().
         */
        @Override
        public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // writeString needs a non-null value. clear() sets both strings to "", so they stay
            // non-null unless a caller assigns null.
            codedOutputByteBufferNano.writeString(1, this.trackId);
            codedOutputByteBufferNano.writeString(2, this.nickName);
            if (this.trackState != 0) {
                codedOutputByteBufferNano.writeInt32(3, this.trackState);
            }
            // The base class's part is written last, after the known fields.
            super.writeTo(codedOutputByteBufferNano);
        }

        /**
         * Reads from a stream already positioned at this message, for example inside an enclosing
         * message.
         */
        public static AddTrackingUserRequest parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new AddTrackingUserRequest().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Reads tags until the input ends. A tag is the field number shifted left three bits plus
         * the wire type. So 10 is field 1 length-delimited (1<<3 | 2), 18 is field 2
         * length-delimited, and 24 is field 3 varint (3<<3 | 0). A field that appears twice keeps
         * its later value.
         */
        @Override
        public AddTrackingUserRequest mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                final int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    // readTag returns 0 once the input is used up, which ends this message.
                    case 0: {
                        return this;
                    }
                    case 10: {
                        this.trackId = codedInputByteBufferNano.readString();
                        continue;
                    }
                    case 18: {
                        this.nickName = codedInputByteBufferNano.readString();
                        continue;
                    }
                    case 24: {
                        this.trackState = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    // Unknown or mistyped fields are skipped, so a sender with extra fields can
                    // still be read. parseUnknownField returns false on an end-group tag, which
                    // also ends this message.
                    default: {
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Answer to an add. Field 1 is a repeated list of TrackUserInfo and field 2 is state.
     */
    public static final class AddTrackingUserResponse extends ParcelableMessageNano
    {
        private static volatile AddTrackingUserResponse[] _emptyArray;
        public static final Parcelable.Creator<AddTrackingUserResponse> CREATOR = new ParcelableMessageNanoCreator<>(AddTrackingUserResponse.class);
        /**
         * A response state whose values are set by the sender; this code only carries it.
         */
        public int state;
        public TrackUserInfo[] users;

        public AddTrackingUserResponse() {
            this.clear();
        }

        public static AddTrackingUserResponse[] emptyArray() {
            if (AddTrackingUserResponse._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (AddTrackingUserResponse._emptyArray == null) {
                        AddTrackingUserResponse._emptyArray = new AddTrackingUserResponse[0];
                    }
                }
            }
            return AddTrackingUserResponse._emptyArray;
        }

        public static AddTrackingUserResponse parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AddTrackingUserResponse(), array);
        }

        /**
         * users is reset to the shared empty array rather than null, so callers can loop over it
         * without a null check. mergeFrom builds a new array instead of writing into this shared
         * one.
         */
        public AddTrackingUserResponse clear() {
            this.users = TrackUserInfo.emptyArray();
            this.state = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Adds one length-prefixed entry per non-null user, each under tag 10. Null slots are
         * skipped here and in writeTo alike, so the size stays in step.
         */
        @Override
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (this.users != null && this.users.length > 0) {
                for (int n3 = 0; n3 < this.users.length; ++n3) {
                    final TrackUserInfo track$TrackUserInfo = this.users[n3];
                    if (track$TrackUserInfo != null) {
                        n += CodedOutputByteBufferNano.computeMessageSize(1, track$TrackUserInfo);
                    }
                }
            }
            // Unlike trackState in the request, state is always counted, even when 0.
            // computeInt32Size covers the tag byte plus the varint, so a state of 0 costs two
            // bytes.
            return n + CodedOutputByteBufferNano.computeInt32Size(2, this.state);
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Each user is written as its own field-1 entry, in array order. A null slot is
            // skipped, so the receiver sees one user fewer rather than an empty one.
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; ++i) {
                    final TrackUserInfo track$TrackUserInfo = this.users[i];
                    if (track$TrackUserInfo != null) {
                        codedOutputByteBufferNano.writeMessage(1, track$TrackUserInfo);
                    }
                }
            }
            // state is written even when 0, matching the size counted above.
            codedOutputByteBufferNano.writeInt32(2, this.state);
            super.writeTo(codedOutputByteBufferNano);
        }

        public static AddTrackingUserResponse parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new AddTrackingUserResponse().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Uses the same tag scheme as the requests: 10 is a users entry and 16 is state (field 2
         * varint).
         */
        @Override
        public AddTrackingUserResponse mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                final int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // Entries of a repeated message field arrive as a run of tag-10 records.
                    // Merging appends them to any users already held rather than replacing the
                    // list.
                    case 10: {
                        // Counts how many tag-10 records follow back to back, starting with the
                        // one just read, and leaves the stream where it was, so the array is sized
                        // once. Example: with 2 users already held and 3 records in a row, the
                        // count is 3 and the new array has 5 slots.
                        final int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                        int length;
                        if (this.users == null) {
                            length = 0;
                        }
                        else {
                            length = this.users.length;
                        }
                        // A new array is always made, so the shared emptyArray() instance is never
                        // written into.
                        final TrackUserInfo[] users = new TrackUserInfo[repeatedFieldArrayLength + length];
                        int length2 = length;
                        if (length != 0) {
                            // Keeps the existing users at the front; in the example, slots 0 and
                            // 1.
                            System.arraycopy(this.users, 0, users, 0, length);
                            length2 = length;
                        }
                        // Every record but the last is followed by another tag 10. readTag
                        // consumes that tag so the next readMessage starts at the payload. In the
                        // example this fills slots 2 and 3.
                        while (length2 < users.length - 1) {
                            users[length2] = new TrackUserInfo();
                            codedInputByteBufferNano.readMessage(users[length2]);
                            codedInputByteBufferNano.readTag();
                            ++length2;
                        }
                        // The last record is read without consuming the tag after it, so the outer
                        // loop's readTag sees whatever field comes next. In the example this fills
                        // slot 4.
                        users[length2] = new TrackUserInfo();
                        codedInputByteBufferNano.readMessage(users[length2]);
                        this.users = users;
                        continue;
                    }
                    // state is read as a varint; a later occurrence overwrites an earlier one.
                    case 16: {
                        this.state = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Asks for the caller's own track id. It has no fields, so it encodes to zero bytes and only
     * its type carries meaning.
     */
    public static final class GetTrackIdRequest extends ParcelableMessageNano
    {
        private static volatile GetTrackIdRequest[] _emptyArray;
        public static final Parcelable.Creator<GetTrackIdRequest> CREATOR = new ParcelableMessageNanoCreator<>(GetTrackIdRequest.class);

        public GetTrackIdRequest() {
            this.clear();
        }

        public static GetTrackIdRequest[] emptyArray() {
            if (GetTrackIdRequest._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (GetTrackIdRequest._emptyArray == null) {
                        GetTrackIdRequest._emptyArray = new GetTrackIdRequest[0];
                    }
                }
            }
            return GetTrackIdRequest._emptyArray;
        }

        public static GetTrackIdRequest parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetTrackIdRequest(), array);
        }

        /**
         * Only the cached size needs resetting, as there are no fields.
         */
        public GetTrackIdRequest clear() {
            this.cachedSize = -1;
            return this;
        }

        public static GetTrackIdRequest parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GetTrackIdRequest().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * With no known fields, every tag read is skipped as unknown. Reading stops when the input
         * ends (tag 0) or parseUnknownField meets an end-group tag.
         */
        @Override
        public GetTrackIdRequest mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int tag;
            do {
                tag = codedInputByteBufferNano.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag));
            return this;
        }
    }

    /**
     * Answer to GetTrackIdRequest. Field 1 is the track id and field 2 is trackingAllowedState.
     */
    public static final class GetTrackIdResponse extends ParcelableMessageNano
    {
        private static volatile GetTrackIdResponse[] _emptyArray;
        public static final Parcelable.Creator<GetTrackIdResponse> CREATOR = new ParcelableMessageNanoCreator<>(GetTrackIdResponse.class);
        public String trackId;
        public int trackingAllowedState;

        public GetTrackIdResponse() {
            this.clear();
        }

        public static GetTrackIdResponse[] emptyArray() {
            if (GetTrackIdResponse._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (GetTrackIdResponse._emptyArray == null) {
                        GetTrackIdResponse._emptyArray = new GetTrackIdResponse[0];
                    }
                }
            }
            return GetTrackIdResponse._emptyArray;
        }

        public static GetTrackIdResponse parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetTrackIdResponse(), array);
        }

        public GetTrackIdResponse clear() {
            this.trackId = "";
            this.trackingAllowedState = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * trackId is counted even when empty; trackingAllowedState only when non-zero, matching
         * writeTo.
         */
        @Override
        public int computeSerializedSize() {
            final int n = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.trackId);
            if (this.trackingAllowedState != 0) {
                return n + CodedOutputByteBufferNano.computeInt32Size(2, this.trackingAllowedState);
            }
            return n;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            codedOutputByteBufferNano.writeString(1, this.trackId);
            if (this.trackingAllowedState != 0) {
                codedOutputByteBufferNano.writeInt32(2, this.trackingAllowedState);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public static GetTrackIdResponse parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GetTrackIdResponse().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Tag 10 is trackId (field 1 length-delimited) and tag 16 is trackingAllowedState (field 2
         * varint).
         */
        @Override
        public GetTrackIdResponse mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                final int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        this.trackId = codedInputByteBufferNano.readString();
                        continue;
                    }
                    case 16: {
                        this.trackingAllowedState = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Asks for the list of tracked users. Like GetTrackIdRequest, it has no fields.
     */
    public static final class GetTrackingUsersRequest extends ParcelableMessageNano
    {
        private static volatile GetTrackingUsersRequest[] _emptyArray;
        public static final Parcelable.Creator<GetTrackingUsersRequest> CREATOR = new ParcelableMessageNanoCreator<>(GetTrackingUsersRequest.class);

        public GetTrackingUsersRequest() {
            this.clear();
        }

        public static GetTrackingUsersRequest[] emptyArray() {
            if (GetTrackingUsersRequest._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (GetTrackingUsersRequest._emptyArray == null) {
                        GetTrackingUsersRequest._emptyArray = new GetTrackingUsersRequest[0];
                    }
                }
            }
            return GetTrackingUsersRequest._emptyArray;
        }

        public static GetTrackingUsersRequest parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetTrackingUsersRequest(), array);
        }

        public GetTrackingUsersRequest clear() {
            this.cachedSize = -1;
            return this;
        }

        public static GetTrackingUsersRequest parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GetTrackingUsersRequest().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Skips every field until the input ends, as in GetTrackIdRequest.
         */
        @Override
        public GetTrackingUsersRequest mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int tag;
            do {
                tag = codedInputByteBufferNano.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag));
            return this;
        }
    }

    /**
     * Answer carrying the tracked users as repeated field 1, with nothing else. An empty list
     * encodes to zero bytes, the same as a message never filled.
     */
    public static final class GetTrackingUsersResponse extends ParcelableMessageNano
    {
        private static volatile GetTrackingUsersResponse[] _emptyArray;
        public static final Parcelable.Creator<GetTrackingUsersResponse> CREATOR = new ParcelableMessageNanoCreator<>(GetTrackingUsersResponse.class);
        public TrackUserInfo[] users;

        public GetTrackingUsersResponse() {
            this.clear();
        }

        public static GetTrackingUsersResponse[] emptyArray() {
            if (GetTrackingUsersResponse._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (GetTrackingUsersResponse._emptyArray == null) {
                        GetTrackingUsersResponse._emptyArray = new GetTrackingUsersResponse[0];
                    }
                }
            }
            return GetTrackingUsersResponse._emptyArray;
        }

        public static GetTrackingUsersResponse parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetTrackingUsersResponse(), array);
        }

        public GetTrackingUsersResponse clear() {
            this.users = TrackUserInfo.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        /**
         * Adds one length-prefixed entry per non-null user under tag 10.
         */
        @Override
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (this.users != null && this.users.length > 0) {
                for (int n3 = 0; n3 < this.users.length; ++n3) {
                    final TrackUserInfo track$TrackUserInfo = this.users[n3];
                    if (track$TrackUserInfo != null) {
                        n += CodedOutputByteBufferNano.computeMessageSize(1, track$TrackUserInfo);
                    }
                }
            }
            return n;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; ++i) {
                    final TrackUserInfo track$TrackUserInfo = this.users[i];
                    if (track$TrackUserInfo != null) {
                        codedOutputByteBufferNano.writeMessage(1, track$TrackUserInfo);
                    }
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public static GetTrackingUsersResponse parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GetTrackingUsersResponse().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * users entries are appended to those already held, as in
         * AddTrackingUserResponse.mergeFrom; any other field is skipped.
         */
        @Override
        public GetTrackingUsersResponse mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                final int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        final int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                        int length;
                        if (this.users == null) {
                            length = 0;
                        }
                        else {
                            length = this.users.length;
                        }
                        final TrackUserInfo[] users = new TrackUserInfo[repeatedFieldArrayLength + length];
                        int length2 = length;
                        if (length != 0) {
                            System.arraycopy(this.users, 0, users, 0, length);
                            length2 = length;
                        }
                        // Reads all but the last of the counted records, consuming the tag 10
                        // between them. The last one is read after the loop, so the next tag is
                        // left for the outer readTag.
                        while (length2 < users.length - 1) {
                            users[length2] = new TrackUserInfo();
                            codedInputByteBufferNano.readMessage(users[length2]);
                            codedInputByteBufferNano.readTag();
                            ++length2;
                        }
                        users[length2] = new TrackUserInfo();
                        codedInputByteBufferNano.readMessage(users[length2]);
                        this.users = users;
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * A position fix. Fields 1 and 2 are latitude and longitude as doubles, and field 3 is
     * currentTs as a 64-bit varint.
     */
    public static final class Location extends ParcelableMessageNano
    {
        private static volatile Location[] _emptyArray;
        public static final Parcelable.Creator<Location> CREATOR = new ParcelableMessageNanoCreator<>(Location.class);
        public long currentTs;
        public double latitude;
        public double longitude;

        public Location() {
            this.clear();
        }

        public static Location[] emptyArray() {
            if (Location._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (Location._emptyArray == null) {
                        Location._emptyArray = new Location[0];
                    }
                }
            }
            return Location._emptyArray;
        }

        public static Location parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Location(), array);
        }

        /**
         * Zero coordinates are a valid point, so a cleared Location still encodes both
         * coordinates; only a currentTs of 0 is left out.
         */
        public Location clear() {
            this.latitude = 0.0;
            this.longitude = 0.0;
            this.currentTs = 0L;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Each double costs 9 bytes, 1 for the tag and 8 fixed bytes, so the two coordinates
            // always take 18. A non-zero currentTs adds its tag byte and varint.
            final int n = super.computeSerializedSize() + CodedOutputByteBufferNano.computeDoubleSize(1, this.latitude) + CodedOutputByteBufferNano.computeDoubleSize(2, this.longitude);
            if (this.currentTs != 0L) {
                return n + CodedOutputByteBufferNano.computeInt64Size(3, this.currentTs);
            }
            return n;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            codedOutputByteBufferNano.writeDouble(1, this.latitude);
            codedOutputByteBufferNano.writeDouble(2, this.longitude);
            if (this.currentTs != 0L) {
                codedOutputByteBufferNano.writeInt64(3, this.currentTs);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public static Location parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new Location().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Tags 9 and 17 are fields 1 and 2 with wire type 1, fixed 64-bit, which is how doubles
         * travel: 1<<3 | 1 = 9 and 2<<3 | 1 = 17. Tag 24 is field 3 as a varint.
         */
        @Override
        public Location mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                final int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 9: {
                        this.latitude = codedInputByteBufferNano.readDouble();
                        continue;
                    }
                    case 17: {
                        this.longitude = codedInputByteBufferNano.readDouble();
                        continue;
                    }
                    case 24: {
                        this.currentTs = codedInputByteBufferNano.readInt64();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Asks to change a tracked user's entry, using the same three fields and tags as
     * AddTrackingUserRequest.
     */
    public static final class ModifyTrackingUserRequest extends ParcelableMessageNano
    {
        private static volatile ModifyTrackingUserRequest[] _emptyArray;
        public static final Parcelable.Creator<ModifyTrackingUserRequest> CREATOR = new ParcelableMessageNanoCreator<>(ModifyTrackingUserRequest.class);
        public String nickName;
        public String trackId;
        public int trackState;

        public ModifyTrackingUserRequest() {
            this.clear();
        }

        public static ModifyTrackingUserRequest[] emptyArray() {
            if (ModifyTrackingUserRequest._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (ModifyTrackingUserRequest._emptyArray == null) {
                        ModifyTrackingUserRequest._emptyArray = new ModifyTrackingUserRequest[0];
                    }
                }
            }
            return ModifyTrackingUserRequest._emptyArray;
        }

        public static ModifyTrackingUserRequest parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModifyTrackingUserRequest(), array);
        }

        public ModifyTrackingUserRequest clear() {
            this.trackId = "";
            this.nickName = "";
            this.trackState = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Differs from AddTrackingUserRequest in one way: an empty nickName is left out and costs
         * nothing. trackId is always counted.
         */
        @Override
        public int computeSerializedSize() {
            int n = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.trackId);
            // nickName.equals throws on null. clear() keeps the field at "", so it is non-null
            // unless a caller assigns null.
            if (!this.nickName.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(2, this.nickName);
            }
            if (this.trackState != 0) {
                n += CodedOutputByteBufferNano.computeInt32Size(3, this.trackState);
            }
            return n;
        }

        /**
         * Must skip nickName under the same empty check as computeSerializedSize. On reading, an
         * absent nickName decodes as "", so an empty name and no name arrive the same.
         */
        @Override
        public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            codedOutputByteBufferNano.writeString(1, this.trackId);
            if (!this.nickName.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.nickName);
            }
            if (this.trackState != 0) {
                codedOutputByteBufferNano.writeInt32(3, this.trackState);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public static ModifyTrackingUserRequest parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new ModifyTrackingUserRequest().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Same tags as AddTrackingUserRequest: 10 is trackId, 18 is nickName and 24 is trackState.
         */
        @Override
        public ModifyTrackingUserRequest mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                final int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        this.trackId = codedInputByteBufferNano.readString();
                        continue;
                    }
                    case 18: {
                        this.nickName = codedInputByteBufferNano.readString();
                        continue;
                    }
                    case 24: {
                        this.trackState = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Answer to a modify, carrying the resulting tracked users as repeated field 1.
     */
    public static final class ModifyTrackingUserResponse extends ParcelableMessageNano
    {
        private static volatile ModifyTrackingUserResponse[] _emptyArray;
        public static final Parcelable.Creator<ModifyTrackingUserResponse> CREATOR = new ParcelableMessageNanoCreator<>(ModifyTrackingUserResponse.class);
        public TrackUserInfo[] users;

        public ModifyTrackingUserResponse() {
            this.clear();
        }

        public static ModifyTrackingUserResponse[] emptyArray() {
            if (ModifyTrackingUserResponse._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (ModifyTrackingUserResponse._emptyArray == null) {
                        ModifyTrackingUserResponse._emptyArray = new ModifyTrackingUserResponse[0];
                    }
                }
            }
            return ModifyTrackingUserResponse._emptyArray;
        }

        public static ModifyTrackingUserResponse parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModifyTrackingUserResponse(), array);
        }

        public ModifyTrackingUserResponse clear() {
            this.users = TrackUserInfo.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (this.users != null && this.users.length > 0) {
                for (int n3 = 0; n3 < this.users.length; ++n3) {
                    final TrackUserInfo track$TrackUserInfo = this.users[n3];
                    if (track$TrackUserInfo != null) {
                        n += CodedOutputByteBufferNano.computeMessageSize(1, track$TrackUserInfo);
                    }
                }
            }
            return n;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; ++i) {
                    final TrackUserInfo track$TrackUserInfo = this.users[i];
                    if (track$TrackUserInfo != null) {
                        codedOutputByteBufferNano.writeMessage(1, track$TrackUserInfo);
                    }
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public static ModifyTrackingUserResponse parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new ModifyTrackingUserResponse().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Appends tag-10 users to those already held, in the same way as GetTrackingUsersResponse.
         */
        @Override
        public ModifyTrackingUserResponse mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                final int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        final int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                        int length;
                        if (this.users == null) {
                            length = 0;
                        }
                        else {
                            length = this.users.length;
                        }
                        final TrackUserInfo[] users = new TrackUserInfo[repeatedFieldArrayLength + length];
                        int length2 = length;
                        if (length != 0) {
                            System.arraycopy(this.users, 0, users, 0, length);
                            length2 = length;
                        }
                        // All records but the last consume the following tag 10. The last is read
                        // below, leaving the next tag for the outer loop.
                        while (length2 < users.length - 1) {
                            users[length2] = new TrackUserInfo();
                            codedInputByteBufferNano.readMessage(users[length2]);
                            codedInputByteBufferNano.readTag();
                            ++length2;
                        }
                        users[length2] = new TrackUserInfo();
                        codedInputByteBufferNano.readMessage(users[length2]);
                        this.users = users;
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Asks to remove the tracked user whose trackId is given in field 1.
     */
    public static final class RemoveTrackingUserRequest extends ParcelableMessageNano
    {
        private static volatile RemoveTrackingUserRequest[] _emptyArray;
        public static final Parcelable.Creator<RemoveTrackingUserRequest> CREATOR = new ParcelableMessageNanoCreator<>(RemoveTrackingUserRequest.class);
        public String trackId;

        public RemoveTrackingUserRequest() {
            this.clear();
        }

        public static RemoveTrackingUserRequest[] emptyArray() {
            if (RemoveTrackingUserRequest._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (RemoveTrackingUserRequest._emptyArray == null) {
                        RemoveTrackingUserRequest._emptyArray = new RemoveTrackingUserRequest[0];
                    }
                }
            }
            return RemoveTrackingUserRequest._emptyArray;
        }

        public static RemoveTrackingUserRequest parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RemoveTrackingUserRequest(), array);
        }

        public RemoveTrackingUserRequest clear() {
            this.trackId = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Always counts trackId, so even a cleared request encodes to two bytes.
         */
        @Override
        public int computeSerializedSize() {
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.trackId);
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            codedOutputByteBufferNano.writeString(1, this.trackId);
            super.writeTo(codedOutputByteBufferNano);
        }

        public static RemoveTrackingUserRequest parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new RemoveTrackingUserRequest().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Only tag 10, the trackId, is known; everything else is skipped.
         */
        @Override
        public RemoveTrackingUserRequest mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                final int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        this.trackId = codedInputByteBufferNano.readString();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Answer to a remove, carrying the users left as repeated field 1.
     */
    public static final class RemoveTrackingUserResponse extends ParcelableMessageNano
    {
        private static volatile RemoveTrackingUserResponse[] _emptyArray;
        public static final Parcelable.Creator<RemoveTrackingUserResponse> CREATOR = new ParcelableMessageNanoCreator<>(RemoveTrackingUserResponse.class);
        public TrackUserInfo[] users;

        public RemoveTrackingUserResponse() {
            this.clear();
        }

        public static RemoveTrackingUserResponse[] emptyArray() {
            if (RemoveTrackingUserResponse._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (RemoveTrackingUserResponse._emptyArray == null) {
                        RemoveTrackingUserResponse._emptyArray = new RemoveTrackingUserResponse[0];
                    }
                }
            }
            return RemoveTrackingUserResponse._emptyArray;
        }

        public static RemoveTrackingUserResponse parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RemoveTrackingUserResponse(), array);
        }

        public RemoveTrackingUserResponse clear() {
            this.users = TrackUserInfo.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (this.users != null && this.users.length > 0) {
                for (int n3 = 0; n3 < this.users.length; ++n3) {
                    final TrackUserInfo track$TrackUserInfo = this.users[n3];
                    if (track$TrackUserInfo != null) {
                        n += CodedOutputByteBufferNano.computeMessageSize(1, track$TrackUserInfo);
                    }
                }
            }
            return n;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; ++i) {
                    final TrackUserInfo track$TrackUserInfo = this.users[i];
                    if (track$TrackUserInfo != null) {
                        codedOutputByteBufferNano.writeMessage(1, track$TrackUserInfo);
                    }
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public static RemoveTrackingUserResponse parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new RemoveTrackingUserResponse().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Decodes repeated users the same way as the other responses, appending each run of tag-10
         * records.
         */
        @Override
        public RemoveTrackingUserResponse mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                final int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        final int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                        int length;
                        if (this.users == null) {
                            length = 0;
                        }
                        else {
                            length = this.users.length;
                        }
                        final TrackUserInfo[] users = new TrackUserInfo[repeatedFieldArrayLength + length];
                        int length2 = length;
                        if (length != 0) {
                            System.arraycopy(this.users, 0, users, 0, length);
                            length2 = length;
                        }
                        // Fills every counted slot except the last, consuming the tag 10 between
                        // records.
                        while (length2 < users.length - 1) {
                            users[length2] = new TrackUserInfo();
                            codedInputByteBufferNano.readMessage(users[length2]);
                            codedInputByteBufferNano.readTag();
                            ++length2;
                        }
                        users[length2] = new TrackUserInfo();
                        codedInputByteBufferNano.readMessage(users[length2]);
                        this.users = users;
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Reports a position. Field 1 is a nested Location, which may be absent, and field 2 is
     * trackingAllowedState.
     */
    public static final class ReportLocationRequest extends ParcelableMessageNano
    {
        private static volatile ReportLocationRequest[] _emptyArray;
        public static final Parcelable.Creator<ReportLocationRequest> CREATOR = new ParcelableMessageNanoCreator<>(ReportLocationRequest.class);
        /**
         * A nested message; null means absent, and nothing is written for it.
         */
        public Location location;
        public int trackingAllowedState;

        public ReportLocationRequest() {
            this.clear();
        }

        public static ReportLocationRequest[] emptyArray() {
            if (ReportLocationRequest._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (ReportLocationRequest._emptyArray == null) {
                        ReportLocationRequest._emptyArray = new ReportLocationRequest[0];
                    }
                }
            }
            return ReportLocationRequest._emptyArray;
        }

        public static ReportLocationRequest parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReportLocationRequest(), array);
        }

        /**
         * location starts null, meaning no position. It is only created when one is read or set.
         */
        public ReportLocationRequest clear() {
            this.location = null;
            this.trackingAllowedState = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Starts from the base size and adds the Location's length-prefixed size only when it is
         * present, then the state only when non-zero. A fully cleared request sizes to 0.
         */
        @Override
        public int computeSerializedSize() {
            int computeMessageSize;
            final int n = computeMessageSize = super.computeSerializedSize();
            if (this.location != null) {
                // computeMessageSize asks the Location for its own serialized size, so the
                // Location's rules decide this length: at least 18 bytes of coordinates plus the
                // prefix.
                computeMessageSize = n + CodedOutputByteBufferNano.computeMessageSize(1, this.location);
            }
            int i = computeMessageSize;
            if (this.trackingAllowedState != 0) {
                i = computeMessageSize + CodedOutputByteBufferNano.computeInt32Size(2, this.trackingAllowedState);
            }
            return i;
        }

        /**
         * Fields are written only when set, in field order, matching the size above.
         */
        @Override
        public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.location != null) {
                codedOutputByteBufferNano.writeMessage(1, this.location);
            }
            if (this.trackingAllowedState != 0) {
                codedOutputByteBufferNano.writeInt32(2, this.trackingAllowedState);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public static ReportLocationRequest parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new ReportLocationRequest().mergeFrom(codedInputByteBufferNano);
        }

        @Override
        public ReportLocationRequest mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                final int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // Tag 10 is the nested Location. An existing Location is merged into rather
                    // than replaced, so fields missing from this record keep their earlier values.
                    case 10: {
                        if (this.location == null) {
                            this.location = new Location();
                        }
                        codedInputByteBufferNano.readMessage(this.location);
                        continue;
                    }
                    // Tag 16 is trackingAllowedState as a varint.
                    case 16: {
                        this.trackingAllowedState = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Answer to a location report. It has no fields, so only its arrival carries meaning.
     */
    public static final class ReportLocationResponse extends ParcelableMessageNano
    {
        private static volatile ReportLocationResponse[] _emptyArray;
        public static final Parcelable.Creator<ReportLocationResponse> CREATOR = new ParcelableMessageNanoCreator<>(ReportLocationResponse.class);

        public ReportLocationResponse() {
            this.clear();
        }

        public static ReportLocationResponse[] emptyArray() {
            if (ReportLocationResponse._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (ReportLocationResponse._emptyArray == null) {
                        ReportLocationResponse._emptyArray = new ReportLocationResponse[0];
                    }
                }
            }
            return ReportLocationResponse._emptyArray;
        }

        public static ReportLocationResponse parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReportLocationResponse(), array);
        }

        public ReportLocationResponse clear() {
            this.cachedSize = -1;
            return this;
        }

        public static ReportLocationResponse parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new ReportLocationResponse().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Skips every field until the input ends, as the other empty messages do.
         */
        @Override
        public ReportLocationResponse mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int tag;
            do {
                tag = codedInputByteBufferNano.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag));
            return this;
        }
    }

    /**
     * One tracked user as the responses carry it. Fields 1 to 4 are trackId, nickName, trackState
     * and trackingAllowedState; field 5 is an optional Location.
     */
    public static final class TrackUserInfo extends ParcelableMessageNano
    {
        private static volatile TrackUserInfo[] _emptyArray;
        public static final Parcelable.Creator<TrackUserInfo> CREATOR = new ParcelableMessageNanoCreator<>(TrackUserInfo.class);
        /**
         * Null when no position is known; it travels nested as field 5.
         */
        public Location location;
        public String nickName;
        public String trackId;
        public int trackState;
        public int trackingAllowedState;

        public TrackUserInfo() {
            this.clear();
        }

        public static TrackUserInfo[] emptyArray() {
            if (TrackUserInfo._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (TrackUserInfo._emptyArray == null) {
                        TrackUserInfo._emptyArray = new TrackUserInfo[0];
                    }
                }
            }
            return TrackUserInfo._emptyArray;
        }

        public static TrackUserInfo parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TrackUserInfo(), array);
        }

        public TrackUserInfo clear() {
            this.trackId = "";
            this.nickName = "";
            this.trackState = 0;
            this.trackingAllowedState = 0;
            this.location = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Unlike the requests, all four scalar fields are counted even at their defaults; only the
         * Location depends on being set. A cleared TrackUserInfo sizes to 8 bytes: two empty
         * strings at 2 bytes each and two zero int32s at 2 bytes each.
         */
        @Override
        public int computeSerializedSize() {
            final int n = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.trackId) + CodedOutputByteBufferNano.computeStringSize(2, this.nickName) + CodedOutputByteBufferNano.computeInt32Size(3, this.trackState) + CodedOutputByteBufferNano.computeInt32Size(4, this.trackingAllowedState);
            if (this.location != null) {
                return n + CodedOutputByteBufferNano.computeMessageSize(5, this.location);
            }
            return n;
        }

        /**
         * Writes fields in field order, every scalar always. Inside a response, writeMessage
         * prefixes this user with the size computed above, so the two must agree.
         */
        @Override
        public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            codedOutputByteBufferNano.writeString(1, this.trackId);
            codedOutputByteBufferNano.writeString(2, this.nickName);
            codedOutputByteBufferNano.writeInt32(3, this.trackState);
            codedOutputByteBufferNano.writeInt32(4, this.trackingAllowedState);
            if (this.location != null) {
                codedOutputByteBufferNano.writeMessage(5, this.location);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public static TrackUserInfo parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new TrackUserInfo().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Tags 10 and 18 are the strings, and 24 and 32 are varints for fields 3 and 4. Tag 42 is
         * the nested Location (field 5, 5<<3 | 2).
         */
        @Override
        public TrackUserInfo mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                final int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        this.trackId = codedInputByteBufferNano.readString();
                        continue;
                    }
                    case 18: {
                        this.nickName = codedInputByteBufferNano.readString();
                        continue;
                    }
                    case 24: {
                        this.trackState = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    case 32: {
                        this.trackingAllowedState = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    // As in ReportLocationRequest, an existing Location is merged into rather than
                    // replaced, so a user read twice keeps any coordinates the second record
                    // lacks.
                    case 42: {
                        if (this.location == null) {
                            this.location = new Location();
                        }
                        codedInputByteBufferNano.readMessage(this.location);
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }
}
