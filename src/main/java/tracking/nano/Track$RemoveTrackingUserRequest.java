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
 * Request carrying a single trackId as field 1.
 */
public final class Track$RemoveTrackingUserRequest extends ParcelableMessageNano
{
    private static volatile Track$RemoveTrackingUserRequest[] _emptyArray;
    public static final Parcelable.Creator<Track$RemoveTrackingUserRequest> CREATOR = new ParcelableNanoCreator<>(Track$RemoveTrackingUserRequest.class);
    public String trackId;
    
    public Track$RemoveTrackingUserRequest() {
        this.clear();
    }
    
    public static Track$RemoveTrackingUserRequest[] emptyArray() {
        if (Track$RemoveTrackingUserRequest._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (Track$RemoveTrackingUserRequest._emptyArray == null) {
                    Track$RemoveTrackingUserRequest._emptyArray = new Track$RemoveTrackingUserRequest[0];
                }
            }
        }
        return Track$RemoveTrackingUserRequest._emptyArray;
    }
    
    public static Track$RemoveTrackingUserRequest parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Track$RemoveTrackingUserRequest(), array);
    }
    
    public Track$RemoveTrackingUserRequest clear() {
        this.trackId = "";
        this.cachedSize = -1;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        // trackId is always counted as 1 tag byte, a varint length and the UTF-8 bytes. Example:
        // "abc" gives 1 + 1 + 3 = 5 bytes.
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.trackId);
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Written even when empty, matching the size above.
        codedOutputByteBufferNano.writeString(1, this.trackId);
        super.writeTo(codedOutputByteBufferNano);
    }
    
    public static Track$RemoveTrackingUserRequest parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new Track$RemoveTrackingUserRequest().mergeFrom(codedInputByteBufferNano);
    }
    
    @Override
    public Track$RemoveTrackingUserRequest mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            final int tag = codedInputByteBufferNano.readTag();
            switch (tag) {
                // Tag 0 means end of input.
                case 0: {
                    return this;
                }
                // Tag 10 is field 1, length-delimited. If field 1 appears more than once, the last
                // value wins.
                case 10: {
                    this.trackId = codedInputByteBufferNano.readString();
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
