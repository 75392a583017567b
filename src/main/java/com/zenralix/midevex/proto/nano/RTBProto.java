/*
 * Defines nano-protobuf message classes for an auction exchange: a request with an id, a position
 * and placement parameters, a reply wrapping a price range, a request naming placements, a bid and
 * a wrapper around one bid. Every class follows one cycle: clear() sets defaults,
 * computeSerializedSize() and writeTo() emit only fields that differ from those defaults under
 * identical conditions, and mergeFrom() reads tags until end of input. On merge, scalars are
 * overwritten, nested messages are merged into and repeated strings are appended. Nested messages
 * are held by reference, so one class's writeTo() calls into another's. Each class can also pass
 * through an Android Parcel through its CREATOR.
 */
package com.zenralix.midevex.proto.nano;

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
 * Server auction (RTB) and client bidding messages.
 */
public final class RTBProto {
    /**
     * Holder for the nested message classes only; it is never instantiated.
     */
    private RTBProto() {
    }

    /**
     * Where the device is: ISO3 country and last known position.
     */
    public static final class Geo extends ParcelableMessageNano {
        /**
         * Lazily built zero-length array shared by every caller of emptyArray(); volatile so the
         * null check outside the lock sees a fully published array.
         */
        private static volatile Geo[] _emptyArray;
        /**
         * Lets a Geo be written to and read from an Android Parcel in its serialized form.
         */
        public static final Parcelable.Creator<Geo> CREATOR = new ParcelableMessageNanoCreator<>(Geo.class);

        /**
         * Empty string after clear(); both empty and null are left off the wire, so a parsed
         * message with no field 1 shows "".
         */
        public String country;
        /**
         * Float fields default to 0.0f; a plain 0.0f is never written, so zero and absent read
         * back the same.
         */
        public float lat;
        public float long_;

        public Geo() {
            // Goes through clear() so the defaults live in one place and cachedSize starts at -1.
            clear();
        }

        public static Geo[] emptyArray() {
            // Double-checked locking on the library-wide lock: the unlocked check keeps the common
            // path cheap, and the second check stops two threads from each creating an array.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Geo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Resets every field to its default and returns this, so an instance can be reused and the
         * call chained, for example before mergeFrom().
         */
        public Geo clear() {
            this.country = "";
            this.lat = 0.0f;
            this.long_ = 0.0f;
            // -1 marks the serialized size as unknown so the next size request recomputes it;
            // clear() must reset it because every field just changed.
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class size and adds each field that writeTo() will emit; the
            // conditions here and in writeTo() must stay identical or a parent's length prefix
            // will not match the bytes written.
            int size = super.computeSerializedSize();
            if (this.country != null && !this.country.equals("")) {
                // Tag byte, length byte and the UTF-8 bytes: a three-character ASCII country costs
                // 1 + 1 + 3 = 5 bytes.
                size += CodedOutputByteBufferNano.computeStringSize(1, this.country);
            }
            // Compares bit patterns, not values: -0.0f has a different pattern from 0.0f and is
            // written, and so is NaN; only positive zero is skipped. A written float costs one tag
            // byte plus four fixed bytes, 5 in all.
            if (Float.floatToIntBits(this.lat) != Float.floatToIntBits(0.0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(2, this.lat);
            }
            if (Float.floatToIntBits(this.long_) != Float.floatToIntBits(0.0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(3, this.long_);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in field-number order 1, 2, 3, the same order mergeFrom() lists them.
            if (this.country != null && !this.country.equals("")) {
                output.writeString(1, this.country);
            }
            if (Float.floatToIntBits(this.lat) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(2, this.lat);
            }
            if (Float.floatToIntBits(this.long_) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(3, this.long_);
            }
            // Base class output is appended after all known fields.
            super.writeTo(output);
        }

        @Override
        public Geo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads one tag per pass until a stopping case returns; when a scalar field appears
            // twice the last value wins.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 is what readTag() returns at the end of the input, so this is the
                    // normal exit.
                    case 0:
                        return this;
                    // A tag is the field number shifted left three bits plus the wire type: 10 =
                    // (1 << 3) | 2, a length-delimited string for field 1.
                    case 10: {
                        this.country = input.readString();
                        break;
                    }
                    // 21 = (2 << 3) | 5, field 2 as a fixed 32-bit value; likewise 29 = (3 << 3) |
                    // 5 for field 3 below.
                    case 21: {
                        this.lat = input.readFloat();
                        break;
                    }
                    case 29: {
                        this.long_ = input.readFloat();
                        break;
                    }
                    default:
                        // Skips any field this class does not know, so senders may add fields; a
                        // false return means an end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh Geo; malformed or truncated data raises
         * InvalidProtocolBufferNanoException.
         */
        public static Geo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Geo(), data);
        }

        /**
         * Reads until the input ends or reaches its current limit, so a caller reading one message
         * out of a longer stream must bound the input first.
         */
        public static Geo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Geo().mergeFrom(input);
        }
    }

    /**
     * An auction request for one RTB placement.
     */
    public static final class RTBRequest extends ParcelableMessageNano {
        private static volatile RTBRequest[] _emptyArray;
        public static final Parcelable.Creator<RTBRequest> CREATOR = new ParcelableMessageNanoCreator<>(RTBRequest.class);

        public String id;
        /**
         * Nested messages default to null, meaning absent; null fields are neither sized nor
         * written.
         */
        public Geo geo;
        public MideVexProto.PlacementBase params;

        public RTBRequest() {
            clear();
        }

        public static RTBRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RTBRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RTBRequest clear() {
            this.id = "";
            // Drops the references rather than clearing the nested messages, so objects that are
            // also held elsewhere are left unchanged.
            this.geo = null;
            this.params = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != null && !this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            if (this.geo != null) {
                // Costs a tag byte, a length varint and the nested message's own size; computing
                // it also caches that size in the nested object, and writeMessage() later uses
                // that cached value for the length prefix, so the nested message must not change
                // between sizing and writing.
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.geo);
            }
            if (this.params != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.params);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != null && !this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (this.geo != null) {
                output.writeMessage(2, this.geo);
            }
            if (this.params != null) {
                output.writeMessage(3, this.params);
            }
            super.writeTo(output);
        }

        @Override
        public RTBRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.id = input.readString();
                        break;
                    }
                    // 18 = (2 << 3) | 2, the length-delimited geo. An existing Geo is merged into
                    // rather than replaced, so two geo entries combine field by field.
                    case 18: {
                        if (this.geo == null) {
                            this.geo = new Geo();
                        }
                        // readMessage() limits reading to the embedded length, so the nested
                        // mergeFrom() stops at its own end instead of consuming the rest of this
                        // message.
                        input.readMessage(this.geo);
                        break;
                    }
                    // 26 = (3 << 3) | 2; params are merged into the same way as geo.
                    case 26: {
                        if (this.params == null) {
                            this.params = new MideVexProto.PlacementBase();
                        }
                        input.readMessage(this.params);
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Always starts from a fresh instance, unlike calling mergeFrom() on one that already
         * holds values.
         */
        public static RTBRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RTBRequest(), data);
        }

        public static RTBRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RTBRequest().mergeFrom(input);
        }
    }

    /**
     * The auction reply: the catch-all price range to bid against.
     */
    public static final class RTBResponse extends ParcelableMessageNano {
        private static volatile RTBResponse[] _emptyArray;
        public static final Parcelable.Creator<RTBResponse> CREATOR = new ParcelableMessageNanoCreator<>(RTBResponse.class);

        /**
         * The only field; a response with it unset serializes to zero bytes.
         */
        public RTBCatchAllPriceResponse catchAllPrice;

        public RTBResponse() {
            clear();
        }

        public static RTBResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RTBResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RTBResponse clear() {
            this.catchAllPrice = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.catchAllPrice != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.catchAllPrice);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.catchAllPrice != null) {
                output.writeMessage(1, this.catchAllPrice);
            }
            super.writeTo(output);
        }

        @Override
        public RTBResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Here 10 is field 1 as a length-delimited nested message, not a string.
                    case 10: {
                        if (this.catchAllPrice == null) {
                            this.catchAllPrice = new RTBCatchAllPriceResponse();
                        }
                        input.readMessage(this.catchAllPrice);
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RTBResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RTBResponse(), data);
        }

        public static RTBResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RTBResponse().mergeFrom(input);
        }
    }

    /**
     * Asks for the catch-all price range of these placements.
     */
    public static final class RTBCatchAllPriceRequest extends ParcelableMessageNano {
        private static volatile RTBCatchAllPriceRequest[] _emptyArray;
        public static final Parcelable.Creator<RTBCatchAllPriceRequest> CREATOR = new ParcelableMessageNanoCreator<>(RTBCatchAllPriceRequest.class);

        /**
         * clear() points this at the library's shared zero-length array, so an empty list needs no
         * allocation.
         */
        public String[] placements;

        public RTBCatchAllPriceRequest() {
            clear();
        }

        public static RTBCatchAllPriceRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RTBCatchAllPriceRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RTBCatchAllPriceRequest clear() {
            this.placements = WireFormatNano.EMPTY_STRING_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each non-null element is its own field-1 entry with its own tag; null elements are
            // skipped, so they vanish after a round trip and later indexes shift. Example: {"a",
            // null, "bc"} sizes to (1 + 1 + 1) + (1 + 1 + 2) = 7 bytes.
            if (this.placements != null && this.placements.length > 0) {
                for (int i = 0; i < this.placements.length; i++) {
                    String element = this.placements[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.placements != null && this.placements.length > 0) {
                for (int i = 0; i < this.placements.length; i++) {
                    String element = this.placements[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public RTBCatchAllPriceRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts how many tag-10 entries follow back to back, starting with the
                        // one just read, then rewinds so they can be read below.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Entries already held are kept and the new run is appended after them, as
                        // repeated fields do on merge.
                        int i = this.placements == null ? 0 : this.placements.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.placements, 0, newArray, 0, i);
                        }
                        // Each read but the last also consumes the next tag, which the count above
                        // showed is another 10. Example: 2 held names plus a run of 3 give a
                        // 5-slot array; slots 2 and 3 are read in the loop and slot 4 after it,
                        // leaving the tag after the run for the next readTag().
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.placements = newArray;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RTBCatchAllPriceRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RTBCatchAllPriceRequest(), data);
        }

        public static RTBCatchAllPriceRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RTBCatchAllPriceRequest().mergeFrom(input);
        }
    }

    /**
     * The lowest and highest price.
     */
    public static final class RTBCatchAllPriceResponse extends ParcelableMessageNano {
        private static volatile RTBCatchAllPriceResponse[] _emptyArray;
        public static final Parcelable.Creator<RTBCatchAllPriceResponse> CREATOR = new ParcelableMessageNanoCreator<>(RTBCatchAllPriceResponse.class);

        /**
         * Price bounds as 32-bit floats; this class does not enforce any ordering between the two.
         */
        public float lowestPrice;
        public float highestPrice;

        public RTBCatchAllPriceResponse() {
            clear();
        }

        public static RTBCatchAllPriceResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RTBCatchAllPriceResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RTBCatchAllPriceResponse clear() {
            this.lowestPrice = 0.0f;
            this.highestPrice = 0.0f;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Same bit-pattern test as Geo: only positive 0.0f is omitted, so a lowest price of
            // -0.0f still goes on the wire.
            if (Float.floatToIntBits(this.lowestPrice) != Float.floatToIntBits(0.0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(1, this.lowestPrice);
            }
            if (Float.floatToIntBits(this.highestPrice) != Float.floatToIntBits(0.0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(2, this.highestPrice);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (Float.floatToIntBits(this.lowestPrice) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(1, this.lowestPrice);
            }
            if (Float.floatToIntBits(this.highestPrice) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(2, this.highestPrice);
            }
            super.writeTo(output);
        }

        @Override
        public RTBCatchAllPriceResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 13 = (1 << 3) | 5 and 21 = (2 << 3) | 5: both fields are fixed 32-bit
                    // floats.
                    case 13: {
                        this.lowestPrice = input.readFloat();
                        break;
                    }
                    case 21: {
                        this.highestPrice = input.readFloat();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RTBCatchAllPriceResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RTBCatchAllPriceResponse(), data);
        }

        public static RTBCatchAllPriceResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RTBCatchAllPriceResponse().mergeFrom(input);
        }
    }

    /**
     * A client bid: the placement it fills, price, flags and the margins around the price.
     */
    public static final class BaseRTBOffer extends ParcelableMessageNano {
        private static volatile BaseRTBOffer[] _emptyArray;
        public static final Parcelable.Creator<BaseRTBOffer> CREATOR = new ParcelableMessageNanoCreator<>(BaseRTBOffer.class);

        public MideVexProto.AdsPlacement placement;
        /**
         * price and flags are int32 varints; a value of zero is left off the wire and reads back
         * as zero.
         */
        public int price;
        public int flags;
        public float minMargin;
        public float maxMargin;

        public BaseRTBOffer() {
            clear();
        }

        public static BaseRTBOffer[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BaseRTBOffer[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BaseRTBOffer clear() {
            this.placement = null;
            this.price = 0;
            this.flags = 0;
            this.minMargin = 0.0f;
            this.maxMargin = 0.0f;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.placement != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.placement);
            }
            if (this.price != 0) {
                // int32 uses a plain varint: 150 takes 2 bytes plus the tag, but any negative
                // value is sign-extended to 10 bytes, 11 with the tag.
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.price);
            }
            if (this.flags != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.flags);
            }
            // The margins follow the same float rule as the other messages: one tag byte plus four
            // bytes when the bit pattern is not positive zero.
            if (Float.floatToIntBits(this.minMargin) != Float.floatToIntBits(0.0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(4, this.minMargin);
            }
            if (Float.floatToIntBits(this.maxMargin) != Float.floatToIntBits(0.0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(5, this.maxMargin);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.placement != null) {
                output.writeMessage(1, this.placement);
            }
            if (this.price != 0) {
                output.writeInt32(2, this.price);
            }
            if (this.flags != 0) {
                output.writeInt32(3, this.flags);
            }
            if (Float.floatToIntBits(this.minMargin) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(4, this.minMargin);
            }
            if (Float.floatToIntBits(this.maxMargin) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(5, this.maxMargin);
            }
            super.writeTo(output);
        }

        @Override
        public BaseRTBOffer mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Merges into an existing placement rather than replacing it, as the
                        // request does for its nested messages.
                        if (this.placement == null) {
                            this.placement = new MideVexProto.AdsPlacement();
                        }
                        input.readMessage(this.placement);
                        break;
                    }
                    // 16 = (2 << 3) | 0 and 24 = (3 << 3) | 0 are varints; 37 and 45 below are
                    // fields 4 and 5 as fixed 32-bit floats.
                    case 16: {
                        this.price = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.flags = input.readInt32();
                        break;
                    }
                    case 37: {
                        this.minMargin = input.readFloat();
                        break;
                    }
                    case 45: {
                        this.maxMargin = input.readFloat();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static BaseRTBOffer parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BaseRTBOffer(), data);
        }

        public static BaseRTBOffer parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BaseRTBOffer().mergeFrom(input);
        }
    }

    /**
     * An AppLovin client bid.
     */
    public static final class AppLovinRTBOffer extends ParcelableMessageNano {
        private static volatile AppLovinRTBOffer[] _emptyArray;
        public static final Parcelable.Creator<AppLovinRTBOffer> CREATOR = new ParcelableMessageNanoCreator<>(AppLovinRTBOffer.class);

        /**
         * Wraps one offer as field 1 and adds no fields of its own, so its bytes are one tag, one
         * length and the offer's bytes.
         */
        public BaseRTBOffer base;

        public AppLovinRTBOffer() {
            clear();
        }

        public static AppLovinRTBOffer[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppLovinRTBOffer[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AppLovinRTBOffer clear() {
            this.base = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                // A present but all-default offer still costs 2 bytes here: the tag and a zero
                // length.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            super.writeTo(output);
        }

        @Override
        public AppLovinRTBOffer mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A second field-1 entry merges into the same offer: later scalars win,
                        // and its placement is merged in turn.
                        if (this.base == null) {
                            this.base = new BaseRTBOffer();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static AppLovinRTBOffer parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppLovinRTBOffer(), data);
        }

        /**
         * Unlike the array overload, this leaves the input positioned after the last tag read,
         * which is where a caller would continue.
         */
        public static AppLovinRTBOffer parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppLovinRTBOffer().mergeFrom(input);
        }
    }
}
