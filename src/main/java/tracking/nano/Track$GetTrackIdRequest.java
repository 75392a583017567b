package tracking.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.IOException;

import t4.ParcelableNanoCreator;

/**
 * Message with no fields of its own. Its size and output come from the base class.
 */
public final class Track$GetTrackIdRequest extends ParcelableMessageNano
{
    private static volatile Track$GetTrackIdRequest[] _emptyArray;
    public static final Parcelable.Creator<Track$GetTrackIdRequest> CREATOR = new ParcelableNanoCreator<>(Track$GetTrackIdRequest.class);
    
    public Track$GetTrackIdRequest() {
        this.clear();
    }
    
    public static Track$GetTrackIdRequest[] emptyArray() {
        if (Track$GetTrackIdRequest._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (Track$GetTrackIdRequest._emptyArray == null) {
                    Track$GetTrackIdRequest._emptyArray = new Track$GetTrackIdRequest[0];
                }
            }
        }
        return Track$GetTrackIdRequest._emptyArray;
    }
    
    public static Track$GetTrackIdRequest parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Track$GetTrackIdRequest(), array);
    }
    
    /**
     * Only resets the cached size, since there are no fields to clear.
     */
    public Track$GetTrackIdRequest clear() {
        this.cachedSize = -1;
        return this;
    }
    
    public static Track$GetTrackIdRequest parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new Track$GetTrackIdRequest().mergeFrom(codedInputByteBufferNano);
    }
    
    @Override
    public Track$GetTrackIdRequest mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        // Skips every field, since none are known here. Stops at tag 0 (end of input), or when
        // parseUnknownField returns false on an end-group tag.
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
