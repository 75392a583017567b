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
 * Response carrying a repeated users list as field 1 and a state as field 2.
 */
public final class Track$AddTrackingUserResponse extends ParcelableMessageNano
{
    private static volatile Track$AddTrackingUserResponse[] _emptyArray;
    public static final Parcelable.Creator<Track$AddTrackingUserResponse> CREATOR = new ParcelableNanoCreator<>(Track$AddTrackingUserResponse.class);
    public int state;
    public Track$TrackUserInfo[] users;
    
    public Track$AddTrackingUserResponse() {
        this.clear();
    }
    
    public static Track$AddTrackingUserResponse[] emptyArray() {
        if (Track$AddTrackingUserResponse._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (Track$AddTrackingUserResponse._emptyArray == null) {
                    Track$AddTrackingUserResponse._emptyArray = new Track$AddTrackingUserResponse[0];
                }
            }
        }
        return Track$AddTrackingUserResponse._emptyArray;
    }
    
    public static Track$AddTrackingUserResponse parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Track$AddTrackingUserResponse(), array);
    }
    
    public Track$AddTrackingUserResponse clear() {
        // users starts as the shared empty array, not null. The null checks below still cover a
        // caller that sets it to null.
        this.users = Track$TrackUserInfo.emptyArray();
        this.state = 0;
        this.cachedSize = -1;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        int n = super.computeSerializedSize();
        // Null entries in users are skipped both here and in writeTo, so the size and the output
        // stay in step.
        if (this.users != null && this.users.length > 0) {
            for (int n3 = 0; n3 < this.users.length; ++n3) {
                final Track$TrackUserInfo track$TrackUserInfo = this.users[n3];
                if (track$TrackUserInfo != null) {
                    n += CodedOutputByteBufferNano.computeMessageSize(1, track$TrackUserInfo);
                }
            }
        }
        // state is always counted and written, even when 0.
        return n + CodedOutputByteBufferNano.computeInt32Size(2, this.state);
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.users != null && this.users.length > 0) {
            for (int i = 0; i < this.users.length; ++i) {
                final Track$TrackUserInfo track$TrackUserInfo = this.users[i];
                if (track$TrackUserInfo != null) {
                    codedOutputByteBufferNano.writeMessage(1, track$TrackUserInfo);
                }
            }
        }
        // Fields go out in field-number order: all users first, then state.
        codedOutputByteBufferNano.writeInt32(2, this.state);
        super.writeTo(codedOutputByteBufferNano);
    }
    
    public static Track$AddTrackingUserResponse parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new Track$AddTrackingUserResponse().mergeFrom(codedInputByteBufferNano);
    }
    
    @Override
    public Track$AddTrackingUserResponse mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            final int tag = codedInputByteBufferNano.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 10: {
                    // Counts how many consecutive field-1 records follow, starting with the one
                    // just tagged, so the array is sized once. Example: 2 users already held and 3
                    // on the wire give an array of 5.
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
                    // Every element but the last is followed by readTag, which steps over the next
                    // field-1 tag that was already counted.
                    while (length2 < users.length - 1) {
                        users[length2] = new Track$TrackUserInfo();
                        codedInputByteBufferNano.readMessage(users[length2]);
                        codedInputByteBufferNano.readTag();
                        ++length2;
                    }
                    // The last element is read without consuming a tag, so the outer loop's
                    // readTag sees whatever field follows.
                    users[length2] = new Track$TrackUserInfo();
                    codedInputByteBufferNano.readMessage(users[length2]);
                    this.users = users;
                    continue;
                }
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
