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
 * Request with an optional location message as field 1 and trackingAllowedState as field 2.
 */
public final class Track$ReportLocationRequest extends ParcelableMessageNano
{
    private static volatile Track$ReportLocationRequest[] _emptyArray;
    public static final Parcelable.Creator<Track$ReportLocationRequest> CREATOR = new ParcelableNanoCreator<>(Track$ReportLocationRequest.class);
    public Track$Location location;
    public int trackingAllowedState;
    
    public Track$ReportLocationRequest() {
        this.clear();
    }
    
    public static Track$ReportLocationRequest[] emptyArray() {
        if (Track$ReportLocationRequest._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (Track$ReportLocationRequest._emptyArray == null) {
                    Track$ReportLocationRequest._emptyArray = new Track$ReportLocationRequest[0];
                }
            }
        }
        return Track$ReportLocationRequest._emptyArray;
    }
    
    public static Track$ReportLocationRequest parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Track$ReportLocationRequest(), array);
    }
    
    public Track$ReportLocationRequest clear() {
        // A null location means absent. While null it is neither counted nor written.
        this.location = null;
        this.trackingAllowedState = 0;
        this.cachedSize = -1;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        int computeMessageSize;
        final int n = computeMessageSize = super.computeSerializedSize();
        if (this.location != null) {
            computeMessageSize = n + CodedOutputByteBufferNano.computeMessageSize(1, this.location);
        }
        int i = computeMessageSize;
        // A trackingAllowedState of 0 is left out, matching writeTo.
        if (this.trackingAllowedState != 0) {
            i = computeMessageSize + CodedOutputByteBufferNano.computeInt32Size(2, this.trackingAllowedState);
        }
        return i;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // The conditions here must mirror computeSerializedSize, or the precomputed size and the
        // output disagree.
        if (this.location != null) {
            codedOutputByteBufferNano.writeMessage(1, this.location);
        }
        if (this.trackingAllowedState != 0) {
            codedOutputByteBufferNano.writeInt32(2, this.trackingAllowedState);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
    
    public static Track$ReportLocationRequest parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new Track$ReportLocationRequest().mergeFrom(codedInputByteBufferNano);
    }
    
    @Override
    public Track$ReportLocationRequest mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            final int tag = codedInputByteBufferNano.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                // Tag 10 is field 1, length-delimited. Tag 16 is field 2 as a varint.
                case 10: {
                    // A repeated field-1 record merges into the existing location instead of
                    // replacing it. Fields absent from the later record keep their earlier values.
                    if (this.location == null) {
                        this.location = new Track$Location();
                    }
                    codedInputByteBufferNano.readMessage(this.location);
                    continue;
                }
                case 16: {
                    this.trackingAllowedState = codedInputByteBufferNano.readInt32();
                    continue;
                }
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
