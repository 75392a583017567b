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
 * Response holding only a repeated users list as field 1.
 */
public final class Track$RemoveTrackingUserResponse extends ParcelableMessageNano
{
    private static volatile Track$RemoveTrackingUserResponse[] _emptyArray;
    public static final Parcelable.Creator<Track$RemoveTrackingUserResponse> CREATOR = new ParcelableNanoCreator<>(Track$RemoveTrackingUserResponse.class);
    public Track$TrackUserInfo[] users;
    
    public Track$RemoveTrackingUserResponse() {
        this.clear();
    }
    
    public static Track$RemoveTrackingUserResponse[] emptyArray() {
        if (Track$RemoveTrackingUserResponse._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (Track$RemoveTrackingUserResponse._emptyArray == null) {
                    Track$RemoveTrackingUserResponse._emptyArray = new Track$RemoveTrackingUserResponse[0];
                }
            }
        }
        return Track$RemoveTrackingUserResponse._emptyArray;
    }
    
    public static Track$RemoveTrackingUserResponse parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Track$RemoveTrackingUserResponse(), array);
    }
    
    public Track$RemoveTrackingUserResponse clear() {
        // users starts as the shared empty array, not null. The null checks below still cover a
        // caller that sets it to null.
        this.users = Track$TrackUserInfo.emptyArray();
        this.cachedSize = -1;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        int n = super.computeSerializedSize();
        // Null entries are skipped here and in writeTo alike, so the computed size matches the
        // bytes written.
        if (this.users != null && this.users.length > 0) {
            for (int n3 = 0; n3 < this.users.length; ++n3) {
                final Track$TrackUserInfo track$TrackUserInfo = this.users[n3];
                if (track$TrackUserInfo != null) {
                    n += CodedOutputByteBufferNano.computeMessageSize(1, track$TrackUserInfo);
                }
            }
        }
        return n;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Each non-null user is written as its own field-1 record, in array order.
        if (this.users != null && this.users.length > 0) {
            for (int i = 0; i < this.users.length; ++i) {
                final Track$TrackUserInfo track$TrackUserInfo = this.users[i];
                if (track$TrackUserInfo != null) {
                    codedOutputByteBufferNano.writeMessage(1, track$TrackUserInfo);
                }
            }
        }
        super.writeTo(codedOutputByteBufferNano);
    }
    
    public static Track$RemoveTrackingUserResponse parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new Track$RemoveTrackingUserResponse().mergeFrom(codedInputByteBufferNano);
    }
    
    @Override
    public Track$RemoveTrackingUserResponse mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            final int tag = codedInputByteBufferNano.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 10: {
                    // Counts the consecutive field-1 records ahead, starting with the current one,
                    // so the array is sized once. Example: 2 users held and 2 on the wire give an
                    // array of 4.
                    final int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    int length;
                    if (this.users == null) {
                        length = 0;
                    }
                    else {
                        length = this.users.length;
                    }
                    // Parsing appends to any users already held rather than replacing them.
                    final Track$TrackUserInfo[] users = new Track$TrackUserInfo[repeatedFieldArrayLength + length];
                    int length2 = length;
                    if (length != 0) {
                        System.arraycopy(this.users, 0, users, 0, length);
                        length2 = length;
                    }
                    // readTag after each element but the last consumes the next field-1 tag that
                    // was already counted.
                    while (length2 < users.length - 1) {
                        users[length2] = new Track$TrackUserInfo();
                        codedInputByteBufferNano.readMessage(users[length2]);
                        codedInputByteBufferNano.readTag();
                        ++length2;
                    }
                    // The last element is read without consuming a tag, so the outer loop's
                    // readTag sees the following field.
                    users[length2] = new Track$TrackUserInfo();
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
