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
 * Location and language request. Every field is optional and written only when non-empty, so an
 * all-default request encodes as zero bytes.
 */
public final class NewsProto$NewsRequest extends ParcelableMessageNano {

    private static volatile NewsProto$NewsRequest[] _emptyArray;

    public static NewsProto$NewsRequest[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsProto$NewsRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public String countryCode;
    public String provinceCode;
    public String cityCode;
    public String languageCode;

    public NewsProto$NewsRequest() {
        clear();
    }

    /**
     * All strings reset to "", never null. A null assigned later makes the .equals("") checks
     * throw NullPointerException.
     */
    public NewsProto$NewsRequest clear() {
        countryCode = "";
        provinceCode = "";
        cityCode = "";
        languageCode = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Skip rules must match writeTo. Each field costs 1 tag byte + a length varint + its UTF-8
        // bytes, so a two-letter country code costs 4 bytes.
        int size = super.computeSerializedSize();
        if (!this.countryCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.countryCode);
        }
        if (!this.provinceCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.provinceCode);
        }
        if (!this.cityCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.cityCode);
        }
        if (!this.languageCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.languageCode);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (!this.countryCode.equals("")) {
            output.writeString(1, this.countryCode);
        }
        if (!this.provinceCode.equals("")) {
            output.writeString(2, this.provinceCode);
        }
        if (!this.cityCode.equals("")) {
            output.writeString(3, this.cityCode);
        }
        if (!this.languageCode.equals("")) {
            output.writeString(4, this.languageCode);
        }
        super.writeTo(output);
    }

    @Override
    public NewsProto$NewsRequest mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Tags 10, 18, 26 and 34 are fields 1 to 4, length-delimited. A field seen twice keeps its
        // last value, and unknown fields are skipped.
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
                case 10: {
                    this.countryCode = input.readString();
                    break;
                }
                case 18: {
                    this.provinceCode = input.readString();
                    break;
                }
                case 26: {
                    this.cityCode = input.readString();
                    break;
                }
                case 34: {
                    this.languageCode = input.readString();
                    break;
                }
            }
        }
    }

    public static NewsProto$NewsRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NewsProto$NewsRequest(),
                data);
    }

    public static NewsProto$NewsRequest parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new NewsProto$NewsRequest().mergeFrom(input);
    }

    /**
     * for android.os.Parcelable
     */
    public static final Parcelable.Creator<NewsProto$NewsRequest> CREATOR
            = new MessageParcelCreator<NewsProto$NewsRequest>(NewsProto$NewsRequest.class);
}
