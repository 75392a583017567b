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
 * One user entry: trackId, nickName, trackState and trackingAllowedState as fields 1 to 4, plus an
 * optional location as field 5.
 */
public final class Track$TrackUserInfo extends ParcelableMessageNano
{
    private static volatile Track$TrackUserInfo[] _emptyArray;
    public static final Parcelable.Creator<Track$TrackUserInfo> CREATOR = new ParcelableNanoCreator<>(Track$TrackUserInfo.class);
    public Track$Location location;
    public String nickName;
    public String trackId;
    public int trackState;
    public int trackingAllowedState;
    
    public Track$TrackUserInfo() {
        this.clear();
    }
    
    public static Track$TrackUserInfo[] emptyArray() {
        if (Track$TrackUserInfo._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (Track$TrackUserInfo._emptyArray == null) {
                    Track$TrackUserInfo._emptyArray = new Track$TrackUserInfo[0];
                }
            }
        }
        return Track$TrackUserInfo._emptyArray;
    }
    
    public static Track$TrackUserInfo parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Track$TrackUserInfo(), array);
    }
    
    public Track$TrackUserInfo clear() {
        this.trackId = "";
        this.nickName = "";
        this.trackState = 0;
        this.trackingAllowedState = 0;
        // A null location means absent. It is the only field left out of the output.
        this.location = null;
        this.cachedSize = -1;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        // All four scalar fields are counted even at their defaults, and only location is
        // conditional. This must match writeTo exactly.
        final int n = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.trackId) + CodedOutputByteBufferNano.computeStringSize(2, this.nickName) + CodedOutputByteBufferNano.computeInt32Size(3, this.trackState) + CodedOutputByteBufferNano.computeInt32Size(4, this.trackingAllowedState);
        if (this.location != null) {
            return n + CodedOutputByteBufferNano.computeMessageSize(5, this.location);
        }
        return n;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        codedOutputByteBufferNano.writeString(1, this.trackId);
        codedOutputByteBufferNano.writeString(2, this.nickName);
        // Written even when 0, so each of these two ints always costs at least 2 bytes (tag plus
        // one varint byte).
        codedOutputByteBufferNano.writeInt32(3, this.trackState);
        codedOutputByteBufferNano.writeInt32(4, this.trackingAllowedState);
        if (this.location != null) {
            codedOutputByteBufferNano.writeMessage(5, this.location);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
    
    public static Track$TrackUserInfo parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new Track$TrackUserInfo().mergeFrom(codedInputByteBufferNano);
    }
    
    @Override
    public Track$TrackUserInfo mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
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
                // Tag 24 is field 3 and 32 is field 4, both varints.
                case 24: {
                    this.trackState = codedInputByteBufferNano.readInt32();
                    continue;
                }
                case 32: {
                    this.trackingAllowedState = codedInputByteBufferNano.readInt32();
                    continue;
                }
                // Tag 42 is field 5 (5 << 3 | 2). A repeated record merges into the existing
                // location instead of replacing it.
                case 42: {
                    if (this.location == null) {
                        this.location = new Track$Location();
                    }
                    codedInputByteBufferNano.readMessage(this.location);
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
