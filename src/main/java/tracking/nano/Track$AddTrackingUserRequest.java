package tracking.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.IOException;

import t4.ParcelableNanoCreator;

/**
 * Request message with trackId as field 1, nickName as field 2 and trackState as field 3.
 */
public final class Track$AddTrackingUserRequest extends ParcelableMessageNano
{
    private static volatile Track$AddTrackingUserRequest[] _emptyArray;
    /**
     * Android looks up this static field by name to rebuild the object from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<Track$AddTrackingUserRequest> CREATOR = new ParcelableNanoCreator<>(Track$AddTrackingUserRequest.class);
    public String nickName;
    public String trackId;
    public int trackState;
    
    public Track$AddTrackingUserRequest() {
        this.clear();
    }
    
    /**
     * Returns one shared zero-length array. The volatile field and double-checked locking give
     * every caller the same instance.
     */
    public static Track$AddTrackingUserRequest[] emptyArray() {
        if (Track$AddTrackingUserRequest._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (Track$AddTrackingUserRequest._emptyArray == null) {
                    Track$AddTrackingUserRequest._emptyArray = new Track$AddTrackingUserRequest[0];
                }
            }
        }
        return Track$AddTrackingUserRequest._emptyArray;
    }
    
    public static Track$AddTrackingUserRequest parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Track$AddTrackingUserRequest(), array);
    }
    
    /**
     * Resets every field to its default. Setting cachedSize to -1 keeps a stale size from being
     * reused after the fields change.
     */
    public Track$AddTrackingUserRequest clear() {
        this.trackId = "";
        this.nickName = "";
        this.trackState = 0;
        this.cachedSize = -1;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        // trackId and nickName are always counted, even when empty. This sum must match exactly
        // what writeTo emits.
        int n = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.trackId) + CodedOutputByteBufferNano.computeStringSize(2, this.nickName);
        if (this.trackState != 0) {
            n += CodedOutputByteBufferNano.computeInt32Size(3, this.trackState);
        }
        return n;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        codedOutputByteBufferNano.writeString(1, this.trackId);
        codedOutputByteBufferNano.writeString(2, this.nickName);
        // A trackState of 0 is left off the wire. The reader gets 0 back from clear(), so the
        // value still round-trips.
        if (this.trackState != 0) {
            codedOutputByteBufferNano.writeInt32(3, this.trackState);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
    
    public static Track$AddTrackingUserRequest parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new Track$AddTrackingUserRequest().mergeFrom(codedInputByteBufferNano);
    }
    
    @Override
    public Track$AddTrackingUserRequest mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            final int tag = codedInputByteBufferNano.readTag();
            switch (tag) {
                // Tag 0 means end of input.
                case 0: {
                    return this;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), 18 is field 2, and 24 is field
                // 3 as a varint.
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
                    // Unknown fields are skipped. False means an end-group tag, which ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }
}
