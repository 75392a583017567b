package com.zenralix.fcm.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.IOException;

import parcel.MessageCreator;

/**
 * Message with no fields; its body is always empty on the wire.
 */
public final class FcmProto$FcmTokenResponse extends ParcelableMessageNano {
    private static volatile FcmProto$FcmTokenResponse[] _emptyArray;
    public static final Parcelable.Creator<FcmProto$FcmTokenResponse> CREATOR = new MessageCreator<>(FcmProto$FcmTokenResponse.class);

    public static FcmProto$FcmTokenResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new FcmProto$FcmTokenResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public FcmProto$FcmTokenResponse() {
        clear();
    }

    /**
     * Only the cached size needs resetting, since there are no fields.
     */
    public FcmProto$FcmTokenResponse clear() {
        this.cachedSize = -1;
        return this;
    }

    @Override
    public FcmProto$FcmTokenResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Every field is unknown here and skipped; stops at end of input or an end-group tag.
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static FcmProto$FcmTokenResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FcmProto$FcmTokenResponse(), data);
    }

    public static FcmProto$FcmTokenResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new FcmProto$FcmTokenResponse().mergeFrom(input);
    }
}
