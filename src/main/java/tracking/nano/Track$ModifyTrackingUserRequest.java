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
 * Same fields as AddTrackingUserRequest, but here nickName and trackState are optional on the
 * wire.
 */
public final class Track$ModifyTrackingUserRequest extends ParcelableMessageNano
{
    private static volatile Track$ModifyTrackingUserRequest[] _emptyArray;
    public static final Parcelable.Creator<Track$ModifyTrackingUserRequest> CREATOR = new ParcelableNanoCreator<>(Track$ModifyTrackingUserRequest.class);
    public String nickName;
    public String trackId;
    public int trackState;
    
    public Track$ModifyTrackingUserRequest() {
        this.clear();
    }
    
    public static Track$ModifyTrackingUserRequest[] emptyArray() {
        if (Track$ModifyTrackingUserRequest._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (Track$ModifyTrackingUserRequest._emptyArray == null) {
                    Track$ModifyTrackingUserRequest._emptyArray = new Track$ModifyTrackingUserRequest[0];
                }
            }
        }
        return Track$ModifyTrackingUserRequest._emptyArray;
    }
    
    public static Track$ModifyTrackingUserRequest parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Track$ModifyTrackingUserRequest(), array);
    }
    
    public Track$ModifyTrackingUserRequest clear() {
        this.trackId = "";
        this.nickName = "";
        this.trackState = 0;
        this.cachedSize = -1;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        int n = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.trackId);
        // An empty nickName is left out, so the receiver cannot tell empty from absent. nickName
        // must not be null, since equals is called on it.
        if (!this.nickName.equals("")) {
            n += CodedOutputByteBufferNano.computeStringSize(2, this.nickName);
        }
        // A trackState of 0 is left out as well.
        if (this.trackState != 0) {
            n += CodedOutputByteBufferNano.computeInt32Size(3, this.trackState);
        }
        return n;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // trackId is always written, even when empty.
        codedOutputByteBufferNano.writeString(1, this.trackId);
        // These tests must stay identical to those in computeSerializedSize, or the written bytes
        // and the precomputed size disagree.
        if (!this.nickName.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.nickName);
        }
        if (this.trackState != 0) {
            codedOutputByteBufferNano.writeInt32(3, this.trackState);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
    
    public static Track$ModifyTrackingUserRequest parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new Track$ModifyTrackingUserRequest().mergeFrom(codedInputByteBufferNano);
    }
    
    @Override
    public Track$ModifyTrackingUserRequest mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            final int tag = codedInputByteBufferNano.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                // Tag 10 is field 1 (string), 18 is field 2 (string) and 24 is field 3 (varint).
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
