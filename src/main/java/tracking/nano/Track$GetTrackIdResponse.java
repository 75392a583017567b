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
 * Response with trackId as field 1 and trackingAllowedState as field 2.
 */
public final class Track$GetTrackIdResponse extends ParcelableMessageNano
{
    private static volatile Track$GetTrackIdResponse[] _emptyArray;
    public static final Parcelable.Creator<Track$GetTrackIdResponse> CREATOR = new ParcelableNanoCreator<>(Track$GetTrackIdResponse.class);
    public String trackId;
    public int trackingAllowedState;
    
    public Track$GetTrackIdResponse() {
        this.clear();
    }
    
    public static Track$GetTrackIdResponse[] emptyArray() {
        if (Track$GetTrackIdResponse._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (Track$GetTrackIdResponse._emptyArray == null) {
                    Track$GetTrackIdResponse._emptyArray = new Track$GetTrackIdResponse[0];
                }
            }
        }
        return Track$GetTrackIdResponse._emptyArray;
    }
    
    public static Track$GetTrackIdResponse parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Track$GetTrackIdResponse(), array);
    }
    
    public Track$GetTrackIdResponse clear() {
        this.trackId = "";
        this.trackingAllowedState = 0;
        this.cachedSize = -1;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        // trackId is always counted, even when empty. This must match writeTo byte for byte.
        final int n = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.trackId);
        // A trackingAllowedState of 0 is neither counted nor written. Reading it back yields the
        // cleared default, 0.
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
    
    public static Track$GetTrackIdResponse parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new Track$GetTrackIdResponse().mergeFrom(codedInputByteBufferNano);
    }
    
    @Override
    public Track$GetTrackIdResponse mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            final int tag = codedInputByteBufferNano.readTag();
            switch (tag) {
                // Tag 0 means end of input.
                case 0: {
                    return this;
                }
                // Tag 10 is field 1, length-delimited. Tag 16 is field 2 as a varint (2 << 3 | 0).
                case 10: {
                    this.trackId = codedInputByteBufferNano.readString();
                    continue;
                }
                case 16: {
                    this.trackingAllowedState = codedInputByteBufferNano.readInt32();
                    continue;
                }
                // Any other tag is skipped, including field 2 sent with a different wire type.
                default: {
                    // False comes from an end-group tag and ends this message.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }
}
