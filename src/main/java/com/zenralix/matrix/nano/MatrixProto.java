/*
 * Defines one protobuf-nano message, HttpProtoResponse, with an int32 status, a raw bytes payload
 * and an error string. Like other nano messages, it serializes by first measuring and then writing
 * only its non-default fields, parses by reading tags until the input ends, and crosses Parcels
 * through its CREATOR. The payload is kept as opaque bytes and is not interpreted here.
 */
package com.zenralix.matrix.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;
import java.util.Arrays;

/**
 * The envelope of every server reply: a status (0 = success), the reply message's bytes and an error text.
 */
public final class MatrixProto {
    /**
     * This class only groups the nested message and is never instantiated.
     */
    private MatrixProto() {
    }

    /**
     * status 0 means success; data then holds the serialized reply message.
     */
    public static final class HttpProtoResponse extends ParcelableMessageNano {
        private static volatile HttpProtoResponse[] _emptyArray;
        public static final Parcelable.Creator<HttpProtoResponse> CREATOR = new ParcelableMessageNanoCreator<>(HttpProtoResponse.class);

        /**
         * Field 1 is status; since 0 is its default and is never written, a success reply carries
         * no status bytes at all.
         */
        public int status;
        /**
         * Field 2 is data, the serialized reply message; it defaults to the shared empty byte
         * array.
         */
        public byte[] data;
        public String error;

        public HttpProtoResponse() {
            clear();
        }

        public static HttpProtoResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HttpProtoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HttpProtoResponse clear() {
            this.status = 0;
            // The library's shared empty array is used rather than null, so readers of data can
            // take its length without a null check.
            this.data = WireFormatNano.EMPTY_BYTES;
            this.error = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Status 3, for example, costs 2 bytes: 1 tag byte and 1 varint byte. A negative
            // status takes a 10-byte varint, which computeInt32Size accounts for.
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
            }
            // Arrays.equals compares contents, so any zero-length array counts as empty and is
            // skipped; this must match the guard in writeTo.
            if (this.data != null && !Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.data);
            }
            if (this.error != null && !this.error.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.error);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.status != 0) {
                output.writeInt32(1, this.status);
            }
            if (this.data != null && !Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.data);
            }
            if (this.error != null && !this.error.equals("")) {
                output.writeString(3, this.error);
            }
            super.writeTo(output);
        }

        @Override
        public HttpProtoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is (1 << 3) | 0, which is field 1 as a varint. Tags 18 and 26 are
                    // fields 2 and 3, both length-delimited.
                    case 8: {
                        this.status = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.data = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.error = input.readString();
                        break;
                    }
                    // Unknown tags are skipped; an end-group tag stops parsing early.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete reply envelope; malformed bytes throw
         * InvalidProtocolBufferNanoException.
         */
        public static HttpProtoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HttpProtoResponse(), data);
        }

        public static HttpProtoResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HttpProtoResponse().mergeFrom(input);
        }
    }
}
