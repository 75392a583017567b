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
public final class Track$ReportLocationResponse extends ParcelableMessageNano
{
    private static volatile Track$ReportLocationResponse[] _emptyArray;
    public static final Parcelable.Creator<Track$ReportLocationResponse> CREATOR = new ParcelableNanoCreator<>(Track$ReportLocationResponse.class);
    
    public Track$ReportLocationResponse() {
        this.clear();
    }
    
    public static Track$ReportLocationResponse[] emptyArray() {
        if (Track$ReportLocationResponse._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (Track$ReportLocationResponse._emptyArray == null) {
                    Track$ReportLocationResponse._emptyArray = new Track$ReportLocationResponse[0];
                }
            }
        }
        return Track$ReportLocationResponse._emptyArray;
    }
    
    public static Track$ReportLocationResponse parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Track$ReportLocationResponse(), array);
    }
    
    /**
     * Only resets the cached size, since there are no fields to clear.
     */
    public Track$ReportLocationResponse clear() {
        this.cachedSize = -1;
        return this;
    }
    
    public static Track$ReportLocationResponse parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new Track$ReportLocationResponse().mergeFrom(codedInputByteBufferNano);
    }
    
    @Override
    public Track$ReportLocationResponse mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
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
