/*
 * Defines two protobuf-nano message types: a request carrying eight attribution strings and a
 * response carrying nine. Each can serialize itself, parse itself back and travel through an
 * Android Parcel via its CREATOR. Serialization runs in two passes: computeSerializedSize measures
 * only the non-empty string fields, then writeTo emits exactly those fields in ascending
 * field-number order. Parsing loops over wire tags in mergeFrom until the input ends. Both classes
 * keep the rule that a null or empty string is never put on the wire, so a freshly cleared message
 * writes no fields of its own.
 */
package com.zenralix.attribute.nano;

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

/**
 * Install attribution (/tool-api/attribute): the Adjust attribution sent, the app's own attribution returned.
 */
public final class AttributeProto {
    /**
     * The outer class is only a namespace for the two nested messages and is never instantiated.
     */
    private AttributeProto() {
    }

    /**
     * The attribution that Adjust reported.
     */
    public static final class AttributeRequest extends ParcelableMessageNano {
        /**
         * Holds the one shared zero-length array that emptyArray hands out, built on first use.
         */
        private static volatile AttributeRequest[] _emptyArray;
        /**
         * Lets a Parcel rebuild the message, so parceling goes through the same writeTo and
         * mergeFrom code as the wire format.
         */
        public static final Parcelable.Creator<AttributeRequest> CREATOR = new ParcelableMessageNanoCreator<>(AttributeRequest.class);

        /**
         * These eight strings are fields 1 to 8 in declaration order; that numbering is what
         * writeTo and mergeFrom put on and read from the wire.
         */
        public String adid;
        public String trackerToken;
        public String trackerName;
        public String network;
        public String campaign;
        public String adgroup;
        public String creative;
        public String clickLabel;

        /**
         * Calling clear here makes every field start as "" rather than null, with the size marked
         * as not yet computed.
         */
        public AttributeRequest() {
            clear();
        }

        /**
         * Double-checked locking: the volatile field plus the second null check under the
         * library-wide lock make all threads get the same instance.
         */
        public static AttributeRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AttributeRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Resets every field to its default and returns this, so a message can be reused or
         * chained.
         */
        public AttributeRequest clear() {
            this.adid = "";
            this.trackerToken = "";
            this.trackerName = "";
            this.network = "";
            this.campaign = "";
            this.adgroup = "";
            this.creative = "";
            this.clickLabel = "";
            // A cachedSize of -1 forces the size to be recomputed; keeping a stale value would
            // give a wrong length prefix after the fields change.
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each guard here must match the one in writeTo, or the computed size and the bytes
            // written will disagree. For example, adid "abc" adds 5 bytes: 1 tag byte, 1 length
            // byte and 3 UTF-8 bytes.
            if (this.adid != null && !this.adid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.adid);
            }
            if (this.trackerToken != null && !this.trackerToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.trackerToken);
            }
            if (this.trackerName != null && !this.trackerName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.trackerName);
            }
            if (this.network != null && !this.network.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.network);
            }
            if (this.campaign != null && !this.campaign.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.campaign);
            }
            if (this.adgroup != null && !this.adgroup.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.adgroup);
            }
            if (this.creative != null && !this.creative.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.creative);
            }
            if (this.clickLabel != null && !this.clickLabel.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.clickLabel);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in ascending number order, with the same null-or-empty guard as
            // computeSerializedSize, so an empty string is indistinguishable on the wire from an
            // absent one.
            if (this.adid != null && !this.adid.equals("")) {
                output.writeString(1, this.adid);
            }
            if (this.trackerToken != null && !this.trackerToken.equals("")) {
                output.writeString(2, this.trackerToken);
            }
            if (this.trackerName != null && !this.trackerName.equals("")) {
                output.writeString(3, this.trackerName);
            }
            if (this.network != null && !this.network.equals("")) {
                output.writeString(4, this.network);
            }
            if (this.campaign != null && !this.campaign.equals("")) {
                output.writeString(5, this.campaign);
            }
            if (this.adgroup != null && !this.adgroup.equals("")) {
                output.writeString(6, this.adgroup);
            }
            if (this.creative != null && !this.creative.equals("")) {
                output.writeString(7, this.creative);
            }
            if (this.clickLabel != null && !this.clickLabel.equals("")) {
                output.writeString(8, this.clickLabel);
            }
            super.writeTo(output);
        }

        @Override
        public AttributeRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Each tag is (field number << 3) | wire type, and every known field here uses wire
            // type 2 (length-delimited). Fields absent from the input keep their current values,
            // because nothing is cleared first.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 means the input is exhausted.
                    case 0:
                        return this;
                    // Tag 10 is (1 << 3) | 2, which is field 1, adid. A field that appears more
                    // than once ends with its last value.
                    case 10: {
                        this.adid = input.readString();
                        break;
                    }
                    case 18: {
                        this.trackerToken = input.readString();
                        break;
                    }
                    case 26: {
                        this.trackerName = input.readString();
                        break;
                    }
                    case 34: {
                        this.network = input.readString();
                        break;
                    }
                    case 42: {
                        this.campaign = input.readString();
                        break;
                    }
                    case 50: {
                        this.adgroup = input.readString();
                        break;
                    }
                    case 58: {
                        this.creative = input.readString();
                        break;
                    }
                    // Tag 66 is (8 << 3) | 2, which is field 8, the last known field of this
                    // message.
                    case 66: {
                        this.clickLabel = input.readString();
                        break;
                    }
                    // Unknown fields, or a known number arriving with another wire type, are
                    // skipped. False signals an end-group tag, which ends this message.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh message; malformed input throws
         * InvalidProtocolBufferNanoException.
         */
        public static AttributeRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AttributeRequest(), data);
        }

        /**
         * Reads until the stream reports end of input, so an embedded message needs its own length
         * limit set by the caller.
         */
        public static AttributeRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AttributeRequest().mergeFrom(input);
        }
    }

    /**
     * The attribution as the app stores it (attribute_helper page).
     */
    public static final class AttributeResponse extends ParcelableMessageNano {
        /**
         * Shared zero-length array for emptyArray, built lazily under the same lock.
         */
        private static volatile AttributeResponse[] _emptyArray;
        /**
         * Parcel creator for this message, round-tripping through writeTo and mergeFrom.
         */
        public static final Parcelable.Creator<AttributeResponse> CREATOR = new ParcelableMessageNanoCreator<>(AttributeResponse.class);

        /**
         * These nine strings are fields 1 to 9 in declaration order, all defaulting to "".
         */
        public String mediaSource;
        public String clickTime;
        public String installTime;
        public String adSiteId;
        public String adPlanId;
        public String adCampaignId;
        public String adCreativeId;
        public String extraInfo;
        public String mtParams;

        /**
         * Starts from the cleared state, so no field is ever null right after construction.
         */
        public AttributeResponse() {
            clear();
        }

        public static AttributeResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AttributeResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Resets all nine fields to "" and invalidates the cached size.
         */
        public AttributeResponse clear() {
            this.mediaSource = "";
            this.clickTime = "";
            this.installTime = "";
            this.adSiteId = "";
            this.adPlanId = "";
            this.adCampaignId = "";
            this.adCreativeId = "";
            this.extraInfo = "";
            this.mtParams = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // These guards must mirror writeTo field by field to keep the length prefix correct.
            if (this.mediaSource != null && !this.mediaSource.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.mediaSource);
            }
            if (this.clickTime != null && !this.clickTime.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.clickTime);
            }
            if (this.installTime != null && !this.installTime.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.installTime);
            }
            if (this.adSiteId != null && !this.adSiteId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.adSiteId);
            }
            if (this.adPlanId != null && !this.adPlanId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.adPlanId);
            }
            if (this.adCampaignId != null && !this.adCampaignId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.adCampaignId);
            }
            if (this.adCreativeId != null && !this.adCreativeId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.adCreativeId);
            }
            if (this.extraInfo != null && !this.extraInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.extraInfo);
            }
            // mtParams is field 9, whose tag still fits in one byte, as do all field numbers up to
            // 15.
            if (this.mtParams != null && !this.mtParams.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.mtParams);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The writes follow the same order and guards as the size computation, so a message
            // with every field empty writes nothing.
            if (this.mediaSource != null && !this.mediaSource.equals("")) {
                output.writeString(1, this.mediaSource);
            }
            if (this.clickTime != null && !this.clickTime.equals("")) {
                output.writeString(2, this.clickTime);
            }
            if (this.installTime != null && !this.installTime.equals("")) {
                output.writeString(3, this.installTime);
            }
            if (this.adSiteId != null && !this.adSiteId.equals("")) {
                output.writeString(4, this.adSiteId);
            }
            if (this.adPlanId != null && !this.adPlanId.equals("")) {
                output.writeString(5, this.adPlanId);
            }
            if (this.adCampaignId != null && !this.adCampaignId.equals("")) {
                output.writeString(6, this.adCampaignId);
            }
            if (this.adCreativeId != null && !this.adCreativeId.equals("")) {
                output.writeString(7, this.adCreativeId);
            }
            if (this.extraInfo != null && !this.extraInfo.equals("")) {
                output.writeString(8, this.extraInfo);
            }
            if (this.mtParams != null && !this.mtParams.equals("")) {
                output.writeString(9, this.mtParams);
            }
            super.writeTo(output);
        }

        @Override
        public AttributeResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // The loop runs until a 0 tag or an end-group tag. The tags are 10 through 74 in steps
            // of 8, one per field number, each with wire type 2.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.mediaSource = input.readString();
                        break;
                    }
                    case 18: {
                        this.clickTime = input.readString();
                        break;
                    }
                    case 26: {
                        this.installTime = input.readString();
                        break;
                    }
                    case 34: {
                        this.adSiteId = input.readString();
                        break;
                    }
                    case 42: {
                        this.adPlanId = input.readString();
                        break;
                    }
                    case 50: {
                        this.adCampaignId = input.readString();
                        break;
                    }
                    case 58: {
                        this.adCreativeId = input.readString();
                        break;
                    }
                    case 66: {
                        this.extraInfo = input.readString();
                        break;
                    }
                    // Tag 74 is (9 << 3) | 2, which is field 9.
                    case 74: {
                        this.mtParams = input.readString();
                        break;
                    }
                    // Any other tag is skipped, so fields added later by the sender do not break
                    // parsing.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Builds a new response from a complete byte array; invalid bytes throw
         * InvalidProtocolBufferNanoException.
         */
        public static AttributeResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AttributeResponse(), data);
        }

        /**
         * Parses from a stream positioned at the message start, reading until the input ends.
         */
        public static AttributeResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AttributeResponse().mergeFrom(input);
        }
    }
}
