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
 * Point with latitude and longitude as fields 1 and 2, and currentTs as field 3.
 */
public final class Track$Location extends ParcelableMessageNano
{
    private static volatile Track$Location[] _emptyArray;
    public static final Parcelable.Creator<Track$Location> CREATOR = new ParcelableNanoCreator<>(Track$Location.class);
    public long currentTs;
    public double latitude;
    public double longitude;
    
    public Track$Location() {
        this.clear();
    }
    
    public static Track$Location[] emptyArray() {
        if (Track$Location._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (Track$Location._emptyArray == null) {
                    Track$Location._emptyArray = new Track$Location[0];
                }
            }
        }
        return Track$Location._emptyArray;
    }
    
    public static Track$Location parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Track$Location(), array);
    }
    
    public Track$Location clear() {
        this.latitude = 0.0;
        this.longitude = 0.0;
        this.currentTs = 0L;
        this.cachedSize = -1;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        // Each double takes a 1-byte tag plus 8 fixed bytes. The two coordinates therefore always
        // add 18 bytes, even at 0.0.
        final int n = super.computeSerializedSize() + CodedOutputByteBufferNano.computeDoubleSize(1, this.latitude) + CodedOutputByteBufferNano.computeDoubleSize(2, this.longitude);
        // A currentTs of 0 is left out. A negative value takes the full 10-byte varint plus its
        // tag.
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
    
    public static Track$Location parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new Track$Location().mergeFrom(codedInputByteBufferNano);
    }
    
    @Override
    public Track$Location mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            final int tag = codedInputByteBufferNano.readTag();
            switch (tag) {
                // Tag 0 means end of input.
                case 0: {
                    return this;
                }
                // Tag 9 is field 1 with wire type 1 (64-bit fixed), 17 is field 2 the same way,
                // and 24 is field 3 as a varint.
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
