package com.zenralix.news.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

import parcel.MessageParcelCreator;

/**
 * Message with no fields. Sizing and writing are inherited, so it encodes as zero bytes, and every
 * field in a parsed payload is skipped.
 */
public final class NewsProto$NewsReportResponse extends ParcelableMessageNano {

    private static volatile NewsProto$NewsReportResponse[] _emptyArray;

    public static NewsProto$NewsReportResponse[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsProto$NewsReportResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public NewsProto$NewsReportResponse() {
        clear();
    }

    /**
     * Only the cached size needs resetting.
     */
    public NewsProto$NewsReportResponse clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public NewsProto$NewsReportResponse mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Consumes the whole input, skipping every field, until tag 0 or an end-group tag.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static NewsProto$NewsReportResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NewsProto$NewsReportResponse(),
                data);
    }

    public static NewsProto$NewsReportResponse parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new NewsProto$NewsReportResponse().mergeFrom(input);
    }

    /**
     * for android.os.Parcelable
     */
    public static final Parcelable.Creator<NewsProto$NewsReportResponse> CREATOR
            = new MessageParcelCreator<NewsProto$NewsReportResponse>(NewsProto$NewsReportResponse.class);
}
