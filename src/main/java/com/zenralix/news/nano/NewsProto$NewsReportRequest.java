package com.zenralix.news.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

import parcel.MessageParcelCreator;

/**
 * Report message. action, id and templateId are always written, even when 0; newsId is written
 * only when non-empty. Unknown fields are skipped while parsing.
 */
public final class NewsProto$NewsReportRequest extends ParcelableMessageNano {

    private static volatile NewsProto$NewsReportRequest[] _emptyArray;

    /**
     * Shared zero-length array, created lazily under the common nano lock with the same
     * double-checked pattern.
     */
    public static NewsProto$NewsReportRequest[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsProto$NewsReportRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public int action;
    public long id;
    public long templateId;
    public String newsId;

    public NewsProto$NewsReportRequest() {
        clear();
    }

    /**
     * newsId resets to "", so the .equals check never sees null unless a caller assigns null.
     */
    public NewsProto$NewsReportRequest clear() {
        action = 0;
        id = 0L;
        templateId = 0L;
        newsId = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Must match writeTo byte for byte.
        int size = super.computeSerializedSize();
        // action is an int32, so a negative value costs 10 varint bytes, not 5.
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.action);
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.id);
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.templateId);
        if (!this.newsId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.newsId);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        output.writeInt32(1, this.action);
        output.writeInt64(2, this.id);
        output.writeInt64(3, this.templateId);
        if (!this.newsId.equals("")) {
            output.writeString(4, this.newsId);
        }
        super.writeTo(output);
    }

    @Override
    public NewsProto$NewsReportRequest mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Tags 8, 16 and 24 are fields 1 to 3 as varints; 34 is field 4, length-delimited. A field
        // seen twice keeps its last value.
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
                case 8: {
                    this.action = input.readInt32();
                    break;
                }
                case 16: {
                    this.id = input.readInt64();
                    break;
                }
                case 24: {
                    this.templateId = input.readInt64();
                    break;
                }
                case 34: {
                    this.newsId = input.readString();
                    break;
                }
            }
        }
    }

    public static NewsProto$NewsReportRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NewsProto$NewsReportRequest(),
                data);
    }

    public static NewsProto$NewsReportRequest parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new NewsProto$NewsReportRequest().mergeFrom(input);
    }

    /**
     * for android.os.Parcelable
     */
    public static final Parcelable.Creator<NewsProto$NewsReportRequest> CREATOR
            = new MessageParcelCreator<NewsProto$NewsReportRequest>(NewsProto$NewsReportRequest.class);
}
