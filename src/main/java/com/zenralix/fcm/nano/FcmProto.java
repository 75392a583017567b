/*
 * Two protobuf-nano messages that can also be passed through a Parcel via their CREATOR. The
 * request carries one string as field 1; the response declares no fields, so reading it only
 * consumes and drops the input. Each constructor calls clear(), so a new message starts with its
 * defaults before mergeFrom fills it from the wire. parseFrom builds a fresh message and merges
 * the input into it. writeTo and computeSerializedSize must describe the same bytes, because the
 * size is used to size the output buffer.
 */
package com.zenralix.fcm.nano;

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

/** The FcmProto messages, each a static nested class as its callers name them (FcmProto.X). */
public final class FcmProto {
    private FcmProto() {
    }

    public static final class FcmTokenRequest extends ParcelableMessageNano {
        /**
         * Built on the first emptyArray call and then shared by every caller; volatile so that the
         * double-checked lock below publishes a fully built array.
         */
        private static volatile FcmTokenRequest[] _emptyArray;
        public static final Parcelable.Creator<FcmTokenRequest> CREATOR = new ParcelableMessageNanoCreator<>(FcmTokenRequest.class);
        public String token;

        public static FcmTokenRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FcmTokenRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FcmTokenRequest() {
            clear();
        }

        public FcmTokenRequest clear() {
            this.token = "";
            // -1 means no size is cached yet, so the size is worked out again after a reset.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The field is written even when empty, so an empty token still takes two bytes: tag
            // 10 plus a zero length. computeStringSize(1, "") gives the same 2 bytes.
            output.writeString(1, this.token);
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.token);
        }

        @Override
        public FcmTokenRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 once the input is used up, which ends the message.
                if (tag == 0) {
                    return this;
                }
                // 10 is field 1 with wire type 2 (length-delimited), since (1 << 3) | 2 = 10. Any
                // other tag is skipped, and parseUnknownField returns false on an end-group tag,
                // which stops the read.
                if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // If field 1 appears more than once, each value overwrites the last, so the
                    // final token in the input wins.
                    this.token = input.readString();
                }
            }
        }

        public static FcmTokenRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Fields missing from data keep their cleared defaults, so token stays "".
            return MessageNano.mergeFrom(new FcmTokenRequest(), data);
        }

        public static FcmTokenRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FcmTokenRequest().mergeFrom(input);
        }
    }

    public static final class FcmTokenResponse extends ParcelableMessageNano {
        private static volatile FcmTokenResponse[] _emptyArray;
        public static final Parcelable.Creator<FcmTokenResponse> CREATOR = new ParcelableMessageNanoCreator<>(FcmTokenResponse.class);

        public static FcmTokenResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FcmTokenResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FcmTokenResponse() {
            clear();
        }

        public FcmTokenResponse clear() {
            this.cachedSize = -1;
            return this;
        }

        @Override
        public FcmTokenResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // With no fields, every tag is skipped until the input ends or an end-group tag
                // stops the read.
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static FcmTokenResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FcmTokenResponse(), data);
        }

        public static FcmTokenResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FcmTokenResponse().mergeFrom(input);
        }
    }
}
