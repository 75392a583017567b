/*
 * Nano protocol-buffer messages that hold the ads configuration and turn it to and from bytes.
 * Each message class follows one pattern: public fields, clear() to reset defaults,
 * computeSerializedSize() and writeTo() that emit a field only when it differs from its default,
 * and mergeFrom() that reads tags until its input ends. AdsConfiguration nests AdsProviderParams
 * and AdsPage; a page lists AdsPlacement messages, each a PlacementBase plus one format message
 * chosen through a oneof, and each format message holds per-network sub-messages. Each message
 * class is also Parcelable through ParcelableMessageNano and its CREATOR.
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
 * The ads configuration: providers with their parameters, and pages whose placements the waterfall loads.
 */
public final class MideVexProto {
    /**
     * Only a namespace for the nested message classes; the private constructor keeps it from being
     * instantiated.
     */
    private MideVexProto() {
    }

    /**
     * The whole ads configuration, stored under key_ads_configuration.
     */
    public static final class AdsConfiguration extends ParcelableMessageNano {
        /**
         * Lazily made zero-length array of this type, returned by emptyArray(). The field is
         * volatile and the null test is repeated inside the lock, so threads that race on first
         * use all end up with one instance. Every message class here synchronizes on the same
         * InternalNano.LAZY_INIT_LOCK object for this.
         */
        private static volatile AdsConfiguration[] _emptyArray;
        /**
         * Lets the message be written into a Parcel, for example inside an Intent or Bundle, and
         * read back; the creator is built from the class, so unparcelling produces a new
         * AdsConfiguration rebuilt from its serialized form rather than the same object.
         */
        public static final Parcelable.Creator<AdsConfiguration> CREATOR = new ParcelableMessageNanoCreator<>(AdsConfiguration.class);

        /**
         * Field 1 (int32) and field 2 (int64). A 0 in either is not written, and in a message made
         * by parseFrom an absent field reads back as 0, so 0 and absent cannot be told apart.
         */
        public int apiVersion;
        public long version;
        /**
         * Field 3; clear() sets it to an empty string. Both null and empty are skipped by writeTo,
         * so either reads back as empty after a round trip.
         */
        public String targetPackage;
        /**
         * Fields 4 and 5, each element written as its own length-prefixed record under the same
         * tag. A null element is skipped by both the size and the write, so a null slot vanishes
         * after a round trip and later elements move down one index.
         */
        public AdsProviderParams[] providers;
        public AdsPage[] pages;

        public AdsConfiguration() {
            clear();
        }

        /**
         * Hands out the shared empty array; clear() of a containing message uses the
         * AdsProviderParams, AdsPage and AdsPlacement versions for its repeated fields, so a
         * repeated field is a zero-length array rather than null after clear().
         */
        public static AdsConfiguration[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdsConfiguration[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Returns this so calls can chain; the constructor calls it, so a new message starts at
         * these defaults. Repeated fields get the shared empty arrays, message fields get null.
         */
        public AdsConfiguration clear() {
            this.apiVersion = 0;
            this.version = 0L;
            this.targetPackage = "";
            this.providers = AdsProviderParams.emptyArray();
            this.pages = AdsPage.emptyArray();
            // -1 marks the cached serialized size as stale, so the next getCachedSize() recomputes
            // it instead of returning a length for the old contents.
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class's count, then adds each field that writeTo would write.
            // Both methods test the same conditions for each field, and that must stay so: a
            // parent writes this size as the length prefix before calling writeTo, and a mismatch
            // corrupts every field after it.
            int size = super.computeSerializedSize();
            if (this.apiVersion != 0) {
                // apiVersion 5 costs 2 bytes, one for tag 8 and one for the varint 5; a negative
                // value costs 11, since int32 negatives are sign-extended to ten varint bytes.
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.apiVersion);
            }
            if (this.version != 0L) {
                // version 300 costs 3 bytes: tag 16 in one byte and 300 as a two-byte varint.
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.version);
            }
            if (this.targetPackage != null && !this.targetPackage.equals("")) {
                // A string costs tag + length varint + UTF-8 bytes; a three-letter ASCII package
                // name in field 3 costs 1 + 1 + 3 = 5 bytes.
                size += CodedOutputByteBufferNano.computeStringSize(3, this.targetPackage);
            }
            if (this.providers != null && this.providers.length > 0) {
                for (int i = 0; i < this.providers.length; i++) {
                    AdsProviderParams element = this.providers[i];
                    if (element != null) {
                        // computeMessageSize adds the tag, the element's size as a varint, and
                        // that size itself; a 200-byte provider in field 4 costs 1 + 2 + 200 = 203
                        // bytes, since 200 needs a two-byte varint.
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (this.pages != null && this.pages.length > 0) {
                for (int i = 0; i < this.pages.length; i++) {
                    AdsPage element = this.pages[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in ascending field-number order, matching the order
            // computeSerializedSize counts them in; readers here accept any order, but the sizes
            // must agree.
            if (this.apiVersion != 0) {
                output.writeInt32(1, this.apiVersion);
            }
            if (this.version != 0L) {
                output.writeInt64(2, this.version);
            }
            if (this.targetPackage != null && !this.targetPackage.equals("")) {
                output.writeString(3, this.targetPackage);
            }
            // Each non-null provider is written as a separate record with tag 34; consecutive
            // records form the run that mergeFrom sizes its array from.
            if (this.providers != null && this.providers.length > 0) {
                for (int i = 0; i < this.providers.length; i++) {
                    AdsProviderParams element = this.providers[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (this.pages != null && this.pages.length > 0) {
                for (int i = 0; i < this.pages.length; i++) {
                    AdsPage element = this.pages[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public AdsConfiguration mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Loops one field at a time until the input is exhausted; fields already set on this
            // object stay unless the input sets them again, so mergeFrom on a used message
            // combines old and new values.
            while (true) {
                // readTag returns 0 at the end of the input, or at the end of the current
                // length-limited sub-message when called through readMessage, which ends this
                // merge.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags are field number << 3 | wire type: 8 is field 1 as varint, 16 is field
                    // 2 as varint, 26 is field 3 as length-delimited (3 << 3 | 2).
                    case 8: {
                        this.apiVersion = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.version = input.readInt64();
                        break;
                    }
                    case 26: {
                        this.targetPackage = input.readString();
                        break;
                    }
                    case 34: {
                        // getRepeatedFieldArrayLength counts this record and any records with tag
                        // 34 that follow it directly, then rewinds, so the array is sized once per
                        // run; records of this field separated by another field start a new run
                        // and grow the array again.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        // Appends to the elements already present: a message holding 2 providers
                        // that merges a run of 3 gets an array of 5, with the new ones at indexes
                        // 2, 3 and 4.
                        int i = this.providers == null ? 0 : this.providers.length;
                        AdsProviderParams[] newArray = new AdsProviderParams[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.providers, 0, newArray, 0, i);
                        }
                        // All but the last element of the run are read here, each followed by
                        // readTag to consume the next record's tag, which the count has already
                        // shown to be 34.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AdsProviderParams();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without a following readTag, so the outer loop
                        // reads whatever tag comes after the run.
                        newArray[i] = new AdsProviderParams();
                        input.readMessage(newArray[i]);
                        this.providers = newArray;
                        break;
                    }
                    case 42: {
                        // Tag 42 is field 5, length-delimited (5 << 3 | 2); pages are appended in
                        // the same way as providers.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.pages == null ? 0 : this.pages.length;
                        AdsPage[] newArray = new AdsPage[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.pages, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AdsPage();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new AdsPage();
                        input.readMessage(newArray[i]);
                        this.pages = newArray;
                        break;
                    }
                    default:
                        // Any other tag is skipped according to its wire type and its value is
                        // dropped, so writeTo will not emit it again; parseUnknownField returns
                        // false on an end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh message; malformed or truncated bytes throw
         * InvalidProtocolBufferNanoException instead of returning a partial message.
         */
        public static AdsConfiguration parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdsConfiguration(), data);
        }

        /**
         * Reads from the stream's current position until tag 0 or an end-group tag; no field is
         * required, so empty input yields a message holding only clear() defaults.
         */
        public static AdsConfiguration parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AdsConfiguration().mergeFrom(input);
        }
    }

    /**
     * A named ad page and its placements, in waterfall order.
     */
    public static final class AdsPage extends ParcelableMessageNano {
        private static volatile AdsPage[] _emptyArray;
        public static final Parcelable.Creator<AdsPage> CREATOR = new ParcelableMessageNanoCreator<>(AdsPage.class);

        /**
         * Field 1, the page name; an empty name is not written and reads back empty.
         */
        public String name;
        /**
         * Field 2. mergeFrom appends each run of records at the end, so wire order is array order,
         * and the waterfall's Callback walks this array by index from 0, trying placements in that
         * order. A null element is skipped when written, so placements after it shift down one
         * index after a round trip.
         */
        public AdsPlacement[] placements;

        public AdsPage() {
            clear();
        }

        public static AdsPage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdsPage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AdsPage clear() {
            this.name = "";
            // An empty array, not null, so placements.length works after clear(); the field is
            // public and may still be assigned null, which computeSerializedSize, writeTo and
            // mergeFrom all accept.
            this.placements = AdsPlacement.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (this.placements != null && this.placements.length > 0) {
                for (int i = 0; i < this.placements.length; i++) {
                    AdsPlacement element = this.placements[i];
                    if (element != null) {
                        // Every placement is a field 2 record, written back to back in array
                        // order, which is the run that mergeFrom counts when reading the page
                        // back.
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.name != null && !this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (this.placements != null && this.placements.length > 0) {
                for (int i = 0; i < this.placements.length; i++) {
                    AdsPlacement element = this.placements[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public AdsPage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.name = input.readString();
                        break;
                    }
                    case 18: {
                        // Tag 18 is field 2, length-delimited (2 << 3 | 2); the count includes
                        // this record and any directly following placement records.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.placements == null ? 0 : this.placements.length;
                        AdsPlacement[] newArray = new AdsPlacement[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.placements, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AdsPlacement();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last placement of the run is read without readTag, leaving the tag
                        // after the run for the outer loop.
                        newArray[i] = new AdsPlacement();
                        input.readMessage(newArray[i]);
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

        public static AdsPage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdsPage(), data);
        }

        /**
         * Parses one page on its own, reading until the end of the stream or an end-group tag.
         */
        public static AdsPage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AdsPage().mergeFrom(input);
        }
    }

    /**
     * What every placement has: the network's unit id, its ecpm and the load timeout.
     */
    public static final class PlacementBase extends ParcelableMessageNano {
        private static volatile PlacementBase[] _emptyArray;
        public static final Parcelable.Creator<PlacementBase> CREATOR = new ParcelableMessageNanoCreator<>(PlacementBase.class);

        /**
         * Field 1, the unit id as text; an empty id is not written.
         */
        public String placementId;
        /**
         * Field 2 as int32; 150 costs 3 bytes (tag plus a two-byte varint), and 0 is not written.
         */
        public int ecpm;
        /**
         * Field 3 in milliseconds. The waterfall's next() uses it only when above 0, so 0, which
         * is also what an absent field reads as, or any negative value falls back to
         * WaterfallAdsLoader.DEFAULT_TIMEOUT_MS.
         */
        public int timeOutMS;
        /** MideVex.AdsProvider value */
        public int provider;

        public PlacementBase() {
            clear();
        }

        public static PlacementBase[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PlacementBase[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PlacementBase clear() {
            this.placementId = "";
            this.ecpm = 0;
            // Resetting to 0 means the loader's default timeout applies, not an instant timeout.
            this.timeOutMS = 0;
            this.provider = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Worked size: placementId of 6 ASCII chars (8 bytes), ecpm 150 (3), timeOutMS 5000
            // (3, since 5000 fits a two-byte varint) and provider 3 (2) give 16 bytes in all.
            if (this.placementId != null && !this.placementId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.placementId);
            }
            if (this.ecpm != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.ecpm);
            }
            // A zero timeout is left out of the bytes; the loader treats 0 as "use the default",
            // so leaving it out changes nothing on reading back.
            if (this.timeOutMS != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.timeOutMS);
            }
            if (this.provider != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.provider);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.placementId != null && !this.placementId.equals("")) {
                output.writeString(1, this.placementId);
            }
            if (this.ecpm != 0) {
                output.writeInt32(2, this.ecpm);
            }
            if (this.timeOutMS != 0) {
                output.writeInt32(3, this.timeOutMS);
            }
            if (this.provider != 0) {
                output.writeInt32(4, this.provider);
            }
            super.writeTo(output);
        }

        @Override
        public PlacementBase mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, length-delimited; tags 16, 24 and 32 are fields 2, 3 and
                    // 4 as varints.
                    case 10: {
                        this.placementId = input.readString();
                        break;
                    }
                    case 16: {
                        this.ecpm = input.readInt32();
                        break;
                    }
                    case 24: {
                        // readInt32 keeps any value the bytes hold, negatives included; no range
                        // check happens here, the loader's ms > 0 test is what filters it.
                        this.timeOutMS = input.readInt32();
                        break;
                    }
                    case 32: {
                        // The provider number is stored as read, with no check that it names a
                        // known provider.
                        this.provider = input.readInt32();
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

        public static PlacementBase parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PlacementBase(), data);
        }

        public static PlacementBase parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PlacementBase().mergeFrom(input);
        }
    }

    /**
     * One placement of a page: the base and the parameters of its ad format.
     */
    public static final class AdsPlacement extends ParcelableMessageNano {
        private static volatile AdsPlacement[] _emptyArray;
        public static final Parcelable.Creator<AdsPlacement> CREATOR = new ParcelableMessageNanoCreator<>(AdsPlacement.class);

        /**
         * Field 1; null when absent. A placement whose base is null is skipped by the waterfall's
         * next() without asking any adapter.
         */
        public PlacementBase base;
        /**
         * Which oneof member params_ holds, as its field number: 11 BannerExpress, 12
         * InterstitialExpress, 13 ExtInterstitialExpress, 14 NativeExpress, 15 RewardVideo, 16
         * Rtb; 0 means none. At most one member exists at a time, and each setter replaces
         * whichever was set.
         */
        private int paramsCase_ = 0;
        /**
         * The member object, typed as Object; every getter casts it only after checking
         * paramsCase_, so asking for a member that is not set returns null instead of throwing
         * ClassCastException.
         */
        private Object params_;

        public AdsPlacement() {
            clear();
        }

        public static AdsPlacement[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdsPlacement[0];
                    }
                }
            }
            return _emptyArray;
        }

        /** The field number of the params member that is set, 0 when none is. */
        public int getParamsCase() {
            return this.paramsCase_;
        }

        /**
         * Drops whichever member is set and leaves base alone, unlike clear(), which resets both.
         */
        public AdsPlacement clearParams() {
            this.paramsCase_ = 0;
            this.params_ = null;
            return this;
        }

        /**
         * True when field 11 is the chosen member, even if it was set to null.
         */
        public boolean hasBannerExpress() {
            return this.paramsCase_ == 11;
        }

        public BannerExpressParams getBannerExpress() {
            return this.paramsCase_ == 11 ? (BannerExpressParams) this.params_ : null;
        }

        /**
         * Switches the oneof to field 11 and drops any other member. A null value still sets the
         * case to 11, yet writeTo skips null, so after a round trip getParamsCase() reads 0.
         */
        public AdsPlacement setBannerExpress(BannerExpressParams value) {
            this.paramsCase_ = 11;
            this.params_ = value;
            return this;
        }

        public boolean hasInterstitialExpress() {
            return this.paramsCase_ == 12;
        }

        public InterstitialExpressParams getInterstitialExpress() {
            return this.paramsCase_ == 12 ? (InterstitialExpressParams) this.params_ : null;
        }

        public AdsPlacement setInterstitialExpress(InterstitialExpressParams value) {
            this.paramsCase_ = 12;
            this.params_ = value;
            return this;
        }

        /**
         * This and the other has-methods are what WaterfallAdsLoader.typeOf checks, in the order
         * BannerExpress, NativeExpress, InterstitialExpress, ExtInterstitialExpress, RewardVideo,
         * to pick the ad type it passes to the adapter.
         */
        public boolean hasExtInterstitialExpress() {
            return this.paramsCase_ == 13;
        }

        public ExtInterstitialExpressParams getExtInterstitialExpress() {
            return this.paramsCase_ == 13 ? (ExtInterstitialExpressParams) this.params_ : null;
        }

        public AdsPlacement setExtInterstitialExpress(ExtInterstitialExpressParams value) {
            this.paramsCase_ = 13;
            this.params_ = value;
            return this;
        }

        public boolean hasNativeExpress() {
            return this.paramsCase_ == 14;
        }

        public NativeExpressParams getNativeExpress() {
            return this.paramsCase_ == 14 ? (NativeExpressParams) this.params_ : null;
        }

        public AdsPlacement setNativeExpress(NativeExpressParams value) {
            this.paramsCase_ = 14;
            this.params_ = value;
            return this;
        }

        public boolean hasRewardVideo() {
            return this.paramsCase_ == 15;
        }

        public RewardParams getRewardVideo() {
            return this.paramsCase_ == 15 ? (RewardParams) this.params_ : null;
        }

        public AdsPlacement setRewardVideo(RewardParams value) {
            this.paramsCase_ = 15;
            this.params_ = value;
            return this;
        }

        /**
         * hasRtb is not among the checks in WaterfallAdsLoader.typeOf, so an Rtb placement gets
         * the type the loader's style picks: INTERSTITIAL_EXPRESS for STANDALONE_ADS,
         * NATIVE_EXPRESS otherwise.
         */
        public boolean hasRtb() {
            return this.paramsCase_ == 16;
        }

        public RTBParams getRtb() {
            return this.paramsCase_ == 16 ? (RTBParams) this.params_ : null;
        }

        public AdsPlacement setRtb(RTBParams value) {
            this.paramsCase_ = 16;
            this.params_ = value;
            return this;
        }

        /**
         * Resets base and the oneof together; the constructor relies on this for its defaults.
         */
        public AdsPlacement clear() {
            this.base = null;
            this.paramsCase_ = 0;
            this.params_ = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // base of 20 bytes costs 1 + 1 + 20 = 22 bytes here.
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            // At most one of these six checks can match, since paramsCase_ holds one number; a
            // chosen member whose value is null adds nothing.
            if (this.paramsCase_ == 11 && this.params_ != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, (BannerExpressParams) this.params_);
            }
            if (this.paramsCase_ == 12 && this.params_ != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, (InterstitialExpressParams) this.params_);
            }
            if (this.paramsCase_ == 13 && this.params_ != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, (ExtInterstitialExpressParams) this.params_);
            }
            if (this.paramsCase_ == 14 && this.params_ != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, (NativeExpressParams) this.params_);
            }
            if (this.paramsCase_ == 15 && this.params_ != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(15, (RewardParams) this.params_);
            }
            if (this.paramsCase_ == 16 && this.params_ != null) {
                // Field 16's tag is 130, which needs a two-byte varint, so this member costs one
                // byte more than fields 11 to 15: an RTBParams of 10 bytes adds 2 + 1 + 10 = 13.
                size += CodedOutputByteBufferNano.computeMessageSize(16, (RTBParams) this.params_);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // The write tests the same case-and-null conditions as the size above, so the two
            // totals stay equal.
            if (this.paramsCase_ == 11 && this.params_ != null) {
                output.writeMessage(11, (BannerExpressParams) this.params_);
            }
            if (this.paramsCase_ == 12 && this.params_ != null) {
                output.writeMessage(12, (InterstitialExpressParams) this.params_);
            }
            if (this.paramsCase_ == 13 && this.params_ != null) {
                output.writeMessage(13, (ExtInterstitialExpressParams) this.params_);
            }
            if (this.paramsCase_ == 14 && this.params_ != null) {
                output.writeMessage(14, (NativeExpressParams) this.params_);
            }
            if (this.paramsCase_ == 15 && this.params_ != null) {
                output.writeMessage(15, (RewardParams) this.params_);
            }
            if (this.paramsCase_ == 16 && this.params_ != null) {
                output.writeMessage(16, (RTBParams) this.params_);
            }
            super.writeTo(output);
        }

        @Override
        public AdsPlacement mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A repeated field 1 merges into the existing base instead of replacing
                        // it, so a later record overwrites only the fields it carries.
                        if (this.base == null) {
                            this.base = new PlacementBase();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    // Tag 90 is field 11, length-delimited (11 << 3 | 2). If BannerExpress is
                    // already the member, the record merges into it; otherwise a new object
                    // replaces whatever member was set, so with two different members on the wire
                    // the last one wins.
                    case 90: {
                        BannerExpressParams value = this.paramsCase_ == 11 ? (BannerExpressParams) this.params_ : new BannerExpressParams();
                        input.readMessage(value);
                        this.params_ = value;
                        this.paramsCase_ = 11;
                        break;
                    }
                    // Tags 98, 106, 114 and 122 are fields 12 to 15 and follow the same rule:
                    // merge into the same member, replace a different one.
                    case 98: {
                        InterstitialExpressParams value = this.paramsCase_ == 12 ? (InterstitialExpressParams) this.params_ : new InterstitialExpressParams();
                        input.readMessage(value);
                        this.params_ = value;
                        this.paramsCase_ = 12;
                        break;
                    }
                    case 106: {
                        ExtInterstitialExpressParams value = this.paramsCase_ == 13 ? (ExtInterstitialExpressParams) this.params_ : new ExtInterstitialExpressParams();
                        input.readMessage(value);
                        this.params_ = value;
                        this.paramsCase_ = 13;
                        break;
                    }
                    case 114: {
                        NativeExpressParams value = this.paramsCase_ == 14 ? (NativeExpressParams) this.params_ : new NativeExpressParams();
                        input.readMessage(value);
                        this.params_ = value;
                        this.paramsCase_ = 14;
                        break;
                    }
                    case 122: {
                        RewardParams value = this.paramsCase_ == 15 ? (RewardParams) this.params_ : new RewardParams();
                        input.readMessage(value);
                        this.params_ = value;
                        this.paramsCase_ = 15;
                        break;
                    }
                    // Tag 130 (16 << 3 | 2) arrives as one int even though it took two bytes on
                    // the wire.
                    case 130: {
                        RTBParams value = this.paramsCase_ == 16 ? (RTBParams) this.params_ : new RTBParams();
                        input.readMessage(value);
                        this.params_ = value;
                        this.paramsCase_ = 16;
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

        public static AdsPlacement parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdsPlacement(), data);
        }

        public static AdsPlacement parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AdsPlacement().mergeFrom(input);
        }
    }

    /**
     * A server-auction placement: its base is sent as RTBRequest.params.
     */
    public static final class RTBParams extends ParcelableMessageNano {
        private static volatile RTBParams[] _emptyArray;
        public static final Parcelable.Creator<RTBParams> CREATOR = new ParcelableMessageNanoCreator<>(RTBParams.class);

        /**
         * Field 1 and the only field here; null when absent, and merged rather than replaced when
         * field 1 appears again.
         */
        public PlacementBase base;

        public RTBParams() {
            clear();
        }

        public static RTBParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RTBParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Only base to reset, to null, so a fresh RTBParams writes nothing and costs 0 bytes.
         */
        public RTBParams clear() {
            this.base = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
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
        public RTBParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.base == null) {
                            this.base = new PlacementBase();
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

        public static RTBParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RTBParams(), data);
        }

        public static RTBParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RTBParams().mergeFrom(input);
        }
    }

    /**
     * One ad network: its MideVex.AdsProvider value, app id and network parameters.
     */
    public static final class AdsProviderParams extends ParcelableMessageNano {
        private static volatile AdsProviderParams[] _emptyArray;
        public static final Parcelable.Creator<AdsProviderParams> CREATOR = new ParcelableMessageNanoCreator<>(AdsProviderParams.class);

        /**
         * Field 1, a MideVex.AdsProvider value as int; 0 is not written.
         */
        public int provider;
        /**
         * Field 2 as text; an empty id is not written.
         */
        public String appId;
        /**
         * Field number of the chosen network member: 11 AdmobProviderParams, 12
         * AppLovinProviderParams, 13 TopOnProviderParams, 14 RTBProviderParams, 0 none. provider
         * and this case are separate fields, and nothing here checks that they agree.
         */
        private int paramsCase_ = 0;
        private Object params_;

        public AdsProviderParams() {
            clear();
        }

        public static AdsProviderParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdsProviderParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        /** The field number of the params member that is set, 0 when none is. */
        public int getParamsCase() {
            return this.paramsCase_;
        }

        /**
         * Drops the network member and keeps provider and appId.
         */
        public AdsProviderParams clearParams() {
            this.paramsCase_ = 0;
            this.params_ = null;
            return this;
        }

        public boolean hasAdmob() {
            return this.paramsCase_ == 11;
        }

        public AdmobProviderParams getAdmob() {
            return this.paramsCase_ == 11 ? (AdmobProviderParams) this.params_ : null;
        }

        public AdsProviderParams setAdmob(AdmobProviderParams value) {
            this.paramsCase_ = 11;
            this.params_ = value;
            return this;
        }

        public boolean hasApplovin() {
            return this.paramsCase_ == 12;
        }

        public AppLovinProviderParams getApplovin() {
            return this.paramsCase_ == 12 ? (AppLovinProviderParams) this.params_ : null;
        }

        public AdsProviderParams setApplovin(AppLovinProviderParams value) {
            this.paramsCase_ = 12;
            this.params_ = value;
            return this;
        }

        public boolean hasTopOn() {
            return this.paramsCase_ == 13;
        }

        public TopOnProviderParams getTopOn() {
            return this.paramsCase_ == 13 ? (TopOnProviderParams) this.params_ : null;
        }

        public AdsProviderParams setTopOn(TopOnProviderParams value) {
            this.paramsCase_ = 13;
            this.params_ = value;
            return this;
        }

        public boolean hasRtb() {
            return this.paramsCase_ == 14;
        }

        public RTBProviderParams getRtb() {
            return this.paramsCase_ == 14 ? (RTBProviderParams) this.params_ : null;
        }

        /**
         * As with every setter in this file, a null value marks case 14 while writeTo skips it.
         */
        public AdsProviderParams setRtb(RTBProviderParams value) {
            this.paramsCase_ = 14;
            this.params_ = value;
            return this;
        }

        public AdsProviderParams clear() {
            this.provider = 0;
            this.appId = "";
            this.paramsCase_ = 0;
            this.params_ = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // provider 3 and an appId of 10 ASCII chars cost 2 + 12 = 14 bytes before any network
            // member.
            if (this.provider != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.provider);
            }
            if (this.appId != null && !this.appId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.appId);
            }
            if (this.paramsCase_ == 11 && this.params_ != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, (AdmobProviderParams) this.params_);
            }
            if (this.paramsCase_ == 12 && this.params_ != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, (AppLovinProviderParams) this.params_);
            }
            if (this.paramsCase_ == 13 && this.params_ != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, (TopOnProviderParams) this.params_);
            }
            if (this.paramsCase_ == 14 && this.params_ != null) {
                // Field 14's tag is 114, still one byte; an RTBProviderParams of 30 bytes adds 1 +
                // 1 + 30 = 32.
                size += CodedOutputByteBufferNano.computeMessageSize(14, (RTBProviderParams) this.params_);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.provider != 0) {
                output.writeInt32(1, this.provider);
            }
            if (this.appId != null && !this.appId.equals("")) {
                output.writeString(2, this.appId);
            }
            if (this.paramsCase_ == 11 && this.params_ != null) {
                output.writeMessage(11, (AdmobProviderParams) this.params_);
            }
            if (this.paramsCase_ == 12 && this.params_ != null) {
                output.writeMessage(12, (AppLovinProviderParams) this.params_);
            }
            if (this.paramsCase_ == 13 && this.params_ != null) {
                output.writeMessage(13, (TopOnProviderParams) this.params_);
            }
            if (this.paramsCase_ == 14 && this.params_ != null) {
                output.writeMessage(14, (RTBProviderParams) this.params_);
            }
            super.writeTo(output);
        }

        @Override
        public AdsProviderParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.provider = input.readInt32();
                        break;
                    }
                    // Tag 18 is field 2, length-delimited; a second occurrence simply replaces the
                    // first value.
                    case 18: {
                        this.appId = input.readString();
                        break;
                    }
                    // Tags 90, 98, 106 and 114 are fields 11 to 14, length-delimited; a repeated
                    // member merges into the one already chosen, and a different member replaces
                    // it.
                    case 90: {
                        AdmobProviderParams value = this.paramsCase_ == 11 ? (AdmobProviderParams) this.params_ : new AdmobProviderParams();
                        input.readMessage(value);
                        this.params_ = value;
                        this.paramsCase_ = 11;
                        break;
                    }
                    case 98: {
                        AppLovinProviderParams value = this.paramsCase_ == 12 ? (AppLovinProviderParams) this.params_ : new AppLovinProviderParams();
                        input.readMessage(value);
                        this.params_ = value;
                        this.paramsCase_ = 12;
                        break;
                    }
                    case 106: {
                        TopOnProviderParams value = this.paramsCase_ == 13 ? (TopOnProviderParams) this.params_ : new TopOnProviderParams();
                        input.readMessage(value);
                        this.params_ = value;
                        this.paramsCase_ = 13;
                        break;
                    }
                    case 114: {
                        RTBProviderParams value = this.paramsCase_ == 14 ? (RTBProviderParams) this.params_ : new RTBProviderParams();
                        input.readMessage(value);
                        this.params_ = value;
                        this.paramsCase_ = 14;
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

        public static AdsProviderParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdsProviderParams(), data);
        }

        public static AdsProviderParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AdsProviderParams().mergeFrom(input);
        }
    }

    /**
     * AdMob network settings.
     */
    public static final class AdmobProviderParams extends ParcelableMessageNano {
        private static volatile AdmobProviderParams[] _emptyArray;
        public static final Parcelable.Creator<AdmobProviderParams> CREATOR = new ParcelableMessageNanoCreator<>(AdmobProviderParams.class);

        /**
         * Field 1; only true is written, costing 2 bytes (tag 8 and the value 1), so false and
         * absent both read as false.
         */
        public boolean nonbehavioral;

        public AdmobProviderParams() {
            clear();
        }

        public static AdmobProviderParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdmobProviderParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AdmobProviderParams clear() {
            this.nonbehavioral = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.nonbehavioral) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.nonbehavioral);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.nonbehavioral) {
                output.writeBool(1, this.nonbehavioral);
            }
            super.writeTo(output);
        }

        @Override
        public AdmobProviderParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // readBool treats any nonzero varint as true, so a value written as 2
                        // elsewhere still reads true and is written back as 1.
                        this.nonbehavioral = input.readBool();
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

        public static AdmobProviderParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdmobProviderParams(), data);
        }

        public static AdmobProviderParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AdmobProviderParams().mergeFrom(input);
        }
    }

    /**
     * AppLovin privacy and sound settings.
     */
    public static final class AppLovinProviderParams extends ParcelableMessageNano {
        private static volatile AppLovinProviderParams[] _emptyArray;
        public static final Parcelable.Creator<AppLovinProviderParams> CREATOR = new ParcelableMessageNanoCreator<>(AppLovinProviderParams.class);

        /**
         * Fields 1, 2 and 3; each costs 2 bytes when true and nothing when false, so this message
         * serializes to between 0 and 6 bytes.
         */
        public boolean isAgeRestrictedUser;
        public boolean muted;
        public boolean enableLocationCollection;

        public AppLovinProviderParams() {
            clear();
        }

        public static AppLovinProviderParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppLovinProviderParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AppLovinProviderParams clear() {
            this.isAgeRestrictedUser = false;
            this.muted = false;
            this.enableLocationCollection = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.isAgeRestrictedUser) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.isAgeRestrictedUser);
            }
            if (this.muted) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.muted);
            }
            if (this.enableLocationCollection) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.enableLocationCollection);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.isAgeRestrictedUser) {
                output.writeBool(1, this.isAgeRestrictedUser);
            }
            if (this.muted) {
                output.writeBool(2, this.muted);
            }
            if (this.enableLocationCollection) {
                output.writeBool(3, this.enableLocationCollection);
            }
            super.writeTo(output);
        }

        @Override
        public AppLovinProviderParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Tags 8, 16 and 24 are fields 1, 2 and 3 as varints; fields may arrive in
                        // any order.
                        this.isAgeRestrictedUser = input.readBool();
                        break;
                    }
                    case 16: {
                        this.muted = input.readBool();
                        break;
                    }
                    case 24: {
                        this.enableLocationCollection = input.readBool();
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

        public static AppLovinProviderParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppLovinProviderParams(), data);
        }

        public static AppLovinProviderParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppLovinProviderParams().mergeFrom(input);
        }
    }

    /**
     * TopOn app key (the app id is AdsProviderParams.appId).
     */
    public static final class TopOnProviderParams extends ParcelableMessageNano {
        private static volatile TopOnProviderParams[] _emptyArray;
        public static final Parcelable.Creator<TopOnProviderParams> CREATOR = new ParcelableMessageNanoCreator<>(TopOnProviderParams.class);

        /**
         * Field 1; an empty key is not written, so an unset key and an empty one look the same
         * after a round trip.
         */
        public String appKey;

        public TopOnProviderParams() {
            clear();
        }

        public static TopOnProviderParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TopOnProviderParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TopOnProviderParams clear() {
            this.appKey = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.appKey != null && !this.appKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.appKey);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.appKey != null && !this.appKey.equals("")) {
                output.writeString(1, this.appKey);
            }
            super.writeTo(output);
        }

        @Override
        public TopOnProviderParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A repeated field 1 replaces the earlier string rather than adding to it.
                        this.appKey = input.readString();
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

        public static TopOnProviderParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TopOnProviderParams(), data);
        }

        public static TopOnProviderParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TopOnProviderParams().mergeFrom(input);
        }
    }

    /**
     * The auction server's addresses.
     */
    public static final class RTBProviderParams extends ParcelableMessageNano {
        private static volatile RTBProviderParams[] _emptyArray;
        public static final Parcelable.Creator<RTBProviderParams> CREATOR = new ParcelableMessageNanoCreator<>(RTBProviderParams.class);

        /**
         * Fields 1 and 2 as text; each is written only when not empty.
         */
        public String auctionURL;
        public String catchAllPriceURL;

        public RTBProviderParams() {
            clear();
        }

        public static RTBProviderParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RTBProviderParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RTBProviderParams clear() {
            this.auctionURL = "";
            this.catchAllPriceURL = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.auctionURL != null && !this.auctionURL.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.auctionURL);
            }
            if (this.catchAllPriceURL != null && !this.catchAllPriceURL.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.catchAllPriceURL);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.auctionURL != null && !this.auctionURL.equals("")) {
                output.writeString(1, this.auctionURL);
            }
            if (this.catchAllPriceURL != null && !this.catchAllPriceURL.equals("")) {
                output.writeString(2, this.catchAllPriceURL);
            }
            super.writeTo(output);
        }

        @Override
        public RTBProviderParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Tags 10 and 18 are fields 1 and 2, length-delimited; a repeated
                        // occurrence replaces the earlier value.
                        this.auctionURL = input.readString();
                        break;
                    }
                    case 18: {
                        this.catchAllPriceURL = input.readString();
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

        public static RTBProviderParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RTBProviderParams(), data);
        }

        public static RTBProviderParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RTBProviderParams().mergeFrom(input);
        }
    }

    /**
     * Banner parameters for each network.
     */
    public static final class BannerExpressParams extends ParcelableMessageNano {
        private static volatile BannerExpressParams[] _emptyArray;
        public static final Parcelable.Creator<BannerExpressParams> CREATOR = new ParcelableMessageNanoCreator<>(BannerExpressParams.class);

        /**
         * Four sub-messages in fields 1 to 4, not a oneof: any number of them can be set at once,
         * and each non-null one is written.
         */
        public AdmobBannerParams admobBannerParams;
        public AppLovinBannerParams appLovinBannerParams;
        public TradPlusBannerParams tradPlusBannerParams;
        public TopOnBannerParams topOnBannerParams;

        public BannerExpressParams() {
            clear();
        }

        public static BannerExpressParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BannerExpressParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * All four reset to null, so a fresh BannerExpressParams costs 0 bytes; embedded as
         * AdsPlacement field 11 it still costs 2 bytes, tag 90 and a zero length.
         */
        public BannerExpressParams clear() {
            this.admobBannerParams = null;
            this.appLovinBannerParams = null;
            this.tradPlusBannerParams = null;
            this.topOnBannerParams = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.admobBannerParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.admobBannerParams);
            }
            if (this.appLovinBannerParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.appLovinBannerParams);
            }
            if (this.tradPlusBannerParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.tradPlusBannerParams);
            }
            if (this.topOnBannerParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.topOnBannerParams);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.admobBannerParams != null) {
                output.writeMessage(1, this.admobBannerParams);
            }
            if (this.appLovinBannerParams != null) {
                output.writeMessage(2, this.appLovinBannerParams);
            }
            if (this.tradPlusBannerParams != null) {
                output.writeMessage(3, this.tradPlusBannerParams);
            }
            if (this.topOnBannerParams != null) {
                output.writeMessage(4, this.topOnBannerParams);
            }
            super.writeTo(output);
        }

        @Override
        public BannerExpressParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Field 1 appearing again merges into the existing sub-message; fields 2
                        // to 4 behave the same.
                        if (this.admobBannerParams == null) {
                            this.admobBannerParams = new AdmobBannerParams();
                        }
                        input.readMessage(this.admobBannerParams);
                        break;
                    }
                    case 18: {
                        if (this.appLovinBannerParams == null) {
                            this.appLovinBannerParams = new AppLovinBannerParams();
                        }
                        input.readMessage(this.appLovinBannerParams);
                        break;
                    }
                    case 26: {
                        if (this.tradPlusBannerParams == null) {
                            this.tradPlusBannerParams = new TradPlusBannerParams();
                        }
                        input.readMessage(this.tradPlusBannerParams);
                        break;
                    }
                    // Tag 34 is field 4, length-delimited (4 << 3 | 2).
                    case 34: {
                        if (this.topOnBannerParams == null) {
                            this.topOnBannerParams = new TopOnBannerParams();
                        }
                        input.readMessage(this.topOnBannerParams);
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

        public static BannerExpressParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BannerExpressParams(), data);
        }

        public static BannerExpressParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BannerExpressParams().mergeFrom(input);
        }
    }

    /**
     * Interstitial parameters for each network.
     */
    public static final class InterstitialExpressParams extends ParcelableMessageNano {
        private static volatile InterstitialExpressParams[] _emptyArray;
        public static final Parcelable.Creator<InterstitialExpressParams> CREATOR = new ParcelableMessageNanoCreator<>(InterstitialExpressParams.class);

        /**
         * Same sub-message classes in the same field numbers 1 to 4 as
         * ExtInterstitialExpressParams, so bytes of one parse as the other; only the Java class
         * differs.
         */
        public AdmobInterstitialParams admobParams;
        public AppLovinInterstitialParams appLovinInterstitialParams;
        public TradPlusInterstitialParams tradPlusParams;
        public TopOnInterstitialParams topOnInterstitialParams;

        public InterstitialExpressParams() {
            clear();
        }

        public static InterstitialExpressParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InterstitialExpressParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InterstitialExpressParams clear() {
            this.admobParams = null;
            this.appLovinInterstitialParams = null;
            this.tradPlusParams = null;
            this.topOnInterstitialParams = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // An AdmobInterstitialParams with appOpenAds true is 2 bytes, so it adds 1 + 1 + 2 = 4
            // bytes here.
            if (this.admobParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.admobParams);
            }
            if (this.appLovinInterstitialParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.appLovinInterstitialParams);
            }
            if (this.tradPlusParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.tradPlusParams);
            }
            if (this.topOnInterstitialParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.topOnInterstitialParams);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.admobParams != null) {
                output.writeMessage(1, this.admobParams);
            }
            if (this.appLovinInterstitialParams != null) {
                output.writeMessage(2, this.appLovinInterstitialParams);
            }
            if (this.tradPlusParams != null) {
                output.writeMessage(3, this.tradPlusParams);
            }
            if (this.topOnInterstitialParams != null) {
                output.writeMessage(4, this.topOnInterstitialParams);
            }
            super.writeTo(output);
        }

        @Override
        public InterstitialExpressParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.admobParams == null) {
                            this.admobParams = new AdmobInterstitialParams();
                        }
                        input.readMessage(this.admobParams);
                        break;
                    }
                    case 18: {
                        if (this.appLovinInterstitialParams == null) {
                            this.appLovinInterstitialParams = new AppLovinInterstitialParams();
                        }
                        input.readMessage(this.appLovinInterstitialParams);
                        break;
                    }
                    case 26: {
                        if (this.tradPlusParams == null) {
                            this.tradPlusParams = new TradPlusInterstitialParams();
                        }
                        input.readMessage(this.tradPlusParams);
                        break;
                    }
                    case 34: {
                        if (this.topOnInterstitialParams == null) {
                            this.topOnInterstitialParams = new TopOnInterstitialParams();
                        }
                        input.readMessage(this.topOnInterstitialParams);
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

        public static InterstitialExpressParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InterstitialExpressParams(), data);
        }

        public static InterstitialExpressParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InterstitialExpressParams().mergeFrom(input);
        }
    }

    /**
     * Parameters of the extra interstitial format for each network.
     */
    public static final class ExtInterstitialExpressParams extends ParcelableMessageNano {
        private static volatile ExtInterstitialExpressParams[] _emptyArray;
        public static final Parcelable.Creator<ExtInterstitialExpressParams> CREATOR = new ParcelableMessageNanoCreator<>(ExtInterstitialExpressParams.class);

        /**
         * Shares its four sub-message types with InterstitialExpressParams; the two messages keep
         * separate instances, so a value set on one is not seen by the other unless the same
         * object is assigned to both.
         */
        public AdmobInterstitialParams admobParams;
        public AppLovinInterstitialParams appLovinInterstitialParams;
        public TradPlusInterstitialParams tradPlusParams;
        public TopOnInterstitialParams topOnInterstitialParams;

        public ExtInterstitialExpressParams() {
            clear();
        }

        public static ExtInterstitialExpressParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtInterstitialExpressParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExtInterstitialExpressParams clear() {
            this.admobParams = null;
            this.appLovinInterstitialParams = null;
            this.tradPlusParams = null;
            this.topOnInterstitialParams = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.admobParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.admobParams);
            }
            if (this.appLovinInterstitialParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.appLovinInterstitialParams);
            }
            if (this.tradPlusParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.tradPlusParams);
            }
            if (this.topOnInterstitialParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.topOnInterstitialParams);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.admobParams != null) {
                output.writeMessage(1, this.admobParams);
            }
            if (this.appLovinInterstitialParams != null) {
                output.writeMessage(2, this.appLovinInterstitialParams);
            }
            if (this.tradPlusParams != null) {
                output.writeMessage(3, this.tradPlusParams);
            }
            if (this.topOnInterstitialParams != null) {
                output.writeMessage(4, this.topOnInterstitialParams);
            }
            super.writeTo(output);
        }

        @Override
        public ExtInterstitialExpressParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Tag 10 merges into an existing admobParams, as tags 18, 26 and 34 do for
                        // the other three.
                        if (this.admobParams == null) {
                            this.admobParams = new AdmobInterstitialParams();
                        }
                        input.readMessage(this.admobParams);
                        break;
                    }
                    case 18: {
                        if (this.appLovinInterstitialParams == null) {
                            this.appLovinInterstitialParams = new AppLovinInterstitialParams();
                        }
                        input.readMessage(this.appLovinInterstitialParams);
                        break;
                    }
                    case 26: {
                        if (this.tradPlusParams == null) {
                            this.tradPlusParams = new TradPlusInterstitialParams();
                        }
                        input.readMessage(this.tradPlusParams);
                        break;
                    }
                    case 34: {
                        if (this.topOnInterstitialParams == null) {
                            this.topOnInterstitialParams = new TopOnInterstitialParams();
                        }
                        input.readMessage(this.topOnInterstitialParams);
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

        public static ExtInterstitialExpressParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtInterstitialExpressParams(), data);
        }

        public static ExtInterstitialExpressParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExtInterstitialExpressParams().mergeFrom(input);
        }
    }

    /**
     * Native parameters for each network.
     */
    public static final class NativeExpressParams extends ParcelableMessageNano {
        private static volatile NativeExpressParams[] _emptyArray;
        public static final Parcelable.Creator<NativeExpressParams> CREATOR = new ParcelableMessageNanoCreator<>(NativeExpressParams.class);

        /**
         * Three sub-messages in fields 1 to 3; there is no field 4, so a tag 34 record in a
         * NativeExpressParams goes to the default branch and is skipped.
         */
        public AdmobNativeExpressParams admobNativeExpressParams;
        public AppLovinNativeExpressParams appLovinNativeExpressParams;
        public TradPlusNativeExpressParams tradPlusNativeExpressParams;

        public NativeExpressParams() {
            clear();
        }

        public static NativeExpressParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NativeExpressParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NativeExpressParams clear() {
            this.admobNativeExpressParams = null;
            this.appLovinNativeExpressParams = null;
            this.tradPlusNativeExpressParams = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.admobNativeExpressParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.admobNativeExpressParams);
            }
            if (this.appLovinNativeExpressParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.appLovinNativeExpressParams);
            }
            if (this.tradPlusNativeExpressParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.tradPlusNativeExpressParams);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.admobNativeExpressParams != null) {
                output.writeMessage(1, this.admobNativeExpressParams);
            }
            if (this.appLovinNativeExpressParams != null) {
                output.writeMessage(2, this.appLovinNativeExpressParams);
            }
            if (this.tradPlusNativeExpressParams != null) {
                output.writeMessage(3, this.tradPlusNativeExpressParams);
            }
            super.writeTo(output);
        }

        @Override
        public NativeExpressParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.admobNativeExpressParams == null) {
                            this.admobNativeExpressParams = new AdmobNativeExpressParams();
                        }
                        input.readMessage(this.admobNativeExpressParams);
                        break;
                    }
                    case 18: {
                        if (this.appLovinNativeExpressParams == null) {
                            this.appLovinNativeExpressParams = new AppLovinNativeExpressParams();
                        }
                        input.readMessage(this.appLovinNativeExpressParams);
                        break;
                    }
                    case 26: {
                        if (this.tradPlusNativeExpressParams == null) {
                            this.tradPlusNativeExpressParams = new TradPlusNativeExpressParams();
                        }
                        input.readMessage(this.tradPlusNativeExpressParams);
                        break;
                    }
                    // Unknown fields, such as the field 4 used by the banner and interstitial
                    // messages, are skipped and lost on rewrite.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static NativeExpressParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NativeExpressParams(), data);
        }

        public static NativeExpressParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NativeExpressParams().mergeFrom(input);
        }
    }

    /**
     * Rewarded video parameters.
     */
    public static final class RewardParams extends ParcelableMessageNano {
        private static volatile RewardParams[] _emptyArray;
        public static final Parcelable.Creator<RewardParams> CREATOR = new ParcelableMessageNanoCreator<>(RewardParams.class);

        /**
         * Field 1, a MediaCacheParams that has no fields of its own; presence still survives a
         * round trip, since a non-null one is written as an empty record.
         */
        public MediaCacheParams mediaCacheParams;
        /**
         * Fields 2 and 3, written only when true.
         */
        public boolean reportClick;
        public boolean reportReward;
        /**
         * Fields 4 and 5 are the only network sub-messages this message has; both are null after
         * clear().
         */
        public TopOnRewardParams topOnRewardParams;
        public TradPlusRewardParams tradPlusRewardParams;

        public RewardParams() {
            clear();
        }

        public static RewardParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RewardParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RewardParams clear() {
            this.mediaCacheParams = null;
            this.reportClick = false;
            this.reportReward = false;
            this.topOnRewardParams = null;
            this.tradPlusRewardParams = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.mediaCacheParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.mediaCacheParams);
            }
            // With reportClick and reportReward true and everything else null, this message is 4
            // bytes.
            if (this.reportClick) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.reportClick);
            }
            if (this.reportReward) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.reportReward);
            }
            if (this.topOnRewardParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.topOnRewardParams);
            }
            if (this.tradPlusRewardParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.tradPlusRewardParams);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.mediaCacheParams != null) {
                output.writeMessage(1, this.mediaCacheParams);
            }
            if (this.reportClick) {
                output.writeBool(2, this.reportClick);
            }
            if (this.reportReward) {
                output.writeBool(3, this.reportReward);
            }
            if (this.topOnRewardParams != null) {
                output.writeMessage(4, this.topOnRewardParams);
            }
            if (this.tradPlusRewardParams != null) {
                output.writeMessage(5, this.tradPlusRewardParams);
            }
            super.writeTo(output);
        }

        @Override
        public RewardParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.mediaCacheParams == null) {
                            this.mediaCacheParams = new MediaCacheParams();
                        }
                        input.readMessage(this.mediaCacheParams);
                        break;
                    }
                    // Tags 16 and 24 are fields 2 and 3 as varints; tags 34 and 42 are fields 4
                    // and 5, length-delimited.
                    case 16: {
                        this.reportClick = input.readBool();
                        break;
                    }
                    case 24: {
                        this.reportReward = input.readBool();
                        break;
                    }
                    case 34: {
                        if (this.topOnRewardParams == null) {
                            this.topOnRewardParams = new TopOnRewardParams();
                        }
                        input.readMessage(this.topOnRewardParams);
                        break;
                    }
                    case 42: {
                        if (this.tradPlusRewardParams == null) {
                            this.tradPlusRewardParams = new TradPlusRewardParams();
                        }
                        input.readMessage(this.tradPlusRewardParams);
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

        public static RewardParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RewardParams(), data);
        }

        public static RewardParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RewardParams().mergeFrom(input);
        }
    }

    /**
     * Media cache settings of a rewarded video (no field is read yet).
     */
    public static final class MediaCacheParams extends ParcelableMessageNano {
        private static volatile MediaCacheParams[] _emptyArray;
        public static final Parcelable.Creator<MediaCacheParams> CREATOR = new ParcelableMessageNanoCreator<>(MediaCacheParams.class);


        /**
         * Has no fields, so its serialized size is always 0; inside RewardParams a non-null one
         * costs 2 bytes, tag 10 and a zero length.
         */
        public MediaCacheParams() {
            clear();
        }

        public static MediaCacheParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MediaCacheParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Only the size cache to reset; there are no fields.
         */
        public MediaCacheParams clear() {
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        public MediaCacheParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Every nonzero tag goes to the default branch and is skipped, so any data
                    // sent under this message is read past and dropped.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MediaCacheParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MediaCacheParams(), data);
        }

        public static MediaCacheParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MediaCacheParams().mergeFrom(input);
        }
    }

    /**
     * collapsibleType: 0 none, 1 bottom, 2 top.
     */
    public static final class AdmobBannerParams extends ParcelableMessageNano {
        private static volatile AdmobBannerParams[] _emptyArray;
        public static final Parcelable.Creator<AdmobBannerParams> CREATOR = new ParcelableMessageNanoCreator<>(AdmobBannerParams.class);

        /**
         * Field 1. Written only when nonzero; 2 costs 2 bytes, while a negative value costs 11,
         * since int32 negatives are encoded as ten-byte varints.
         */
        public int collapsibleType;

        public AdmobBannerParams() {
            clear();
        }

        public static AdmobBannerParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdmobBannerParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AdmobBannerParams clear() {
            this.collapsibleType = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.collapsibleType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.collapsibleType);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.collapsibleType != 0) {
                output.writeInt32(1, this.collapsibleType);
            }
            super.writeTo(output);
        }

        @Override
        public AdmobBannerParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // No check against the values named above; any int32 is stored as read.
                        this.collapsibleType = input.readInt32();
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

        public static AdmobBannerParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdmobBannerParams(), data);
        }

        public static AdmobBannerParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AdmobBannerParams().mergeFrom(input);
        }
    }

    /**
     * appOpenAds: load an app-open ad instead.
     */
    public static final class AdmobInterstitialParams extends ParcelableMessageNano {
        private static volatile AdmobInterstitialParams[] _emptyArray;
        public static final Parcelable.Creator<AdmobInterstitialParams> CREATOR = new ParcelableMessageNanoCreator<>(AdmobInterstitialParams.class);

        /**
         * Field 1 here, while AppLovinInterstitialParams, TopOnInterstitialParams and
         * TradPlusInterstitialParams keep their appOpenAds in field 2, so these messages cannot be
         * exchanged byte for byte.
         */
        public boolean appOpenAds;

        public AdmobInterstitialParams() {
            clear();
        }

        public static AdmobInterstitialParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdmobInterstitialParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AdmobInterstitialParams clear() {
            this.appOpenAds = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.appOpenAds) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.appOpenAds);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.appOpenAds) {
                output.writeBool(1, this.appOpenAds);
            }
            super.writeTo(output);
        }

        @Override
        public AdmobInterstitialParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Tag 8 is field 1 as varint; any nonzero value reads as true.
                        this.appOpenAds = input.readBool();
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

        public static AdmobInterstitialParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdmobInterstitialParams(), data);
        }

        public static AdmobInterstitialParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AdmobInterstitialParams().mergeFrom(input);
        }
    }

    /**
     * nativeStyle picks the template layout.
     */
    public static final class AdmobNativeExpressParams extends ParcelableMessageNano {
        private static volatile AdmobNativeExpressParams[] _emptyArray;
        public static final Parcelable.Creator<AdmobNativeExpressParams> CREATOR = new ParcelableMessageNanoCreator<>(AdmobNativeExpressParams.class);

        /**
         * Field 1 here, while AppLovinNativeExpressParams keeps its nativeStyle in field 2; 0 is
         * not written.
         */
        public int nativeStyle;

        public AdmobNativeExpressParams() {
            clear();
        }

        public static AdmobNativeExpressParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdmobNativeExpressParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AdmobNativeExpressParams clear() {
            this.nativeStyle = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.nativeStyle != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.nativeStyle);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.nativeStyle != 0) {
                output.writeInt32(1, this.nativeStyle);
            }
            super.writeTo(output);
        }

        @Override
        public AdmobNativeExpressParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // No range check; any int32 is stored as read.
                        this.nativeStyle = input.readInt32();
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

        public static AdmobNativeExpressParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdmobNativeExpressParams(), data);
        }

        public static AdmobNativeExpressParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AdmobNativeExpressParams().mergeFrom(input);
        }
    }

    /**
     * AppLovin banner.
     */
    public static final class AppLovinBannerParams extends ParcelableMessageNano {
        private static volatile AppLovinBannerParams[] _emptyArray;
        public static final Parcelable.Creator<AppLovinBannerParams> CREATOR = new ParcelableMessageNanoCreator<>(AppLovinBannerParams.class);

        /**
         * Field 1, as the ClientRTB flag is in every network sub-message of this file that has
         * one; true costs 2 bytes.
         */
        public boolean appLovinClientRTB;
        /**
         * Field 2; false and absent read the same.
         */
        public boolean autoRefresh;

        public AppLovinBannerParams() {
            clear();
        }

        public static AppLovinBannerParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppLovinBannerParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AppLovinBannerParams clear() {
            this.appLovinClientRTB = false;
            this.autoRefresh = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.appLovinClientRTB) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.appLovinClientRTB);
            }
            if (this.autoRefresh) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.autoRefresh);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.appLovinClientRTB) {
                output.writeBool(1, this.appLovinClientRTB);
            }
            if (this.autoRefresh) {
                output.writeBool(2, this.autoRefresh);
            }
            super.writeTo(output);
        }

        @Override
        public AppLovinBannerParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Tag 8 is field 1 and tag 16 field 2, both varints.
                        this.appLovinClientRTB = input.readBool();
                        break;
                    }
                    case 16: {
                        this.autoRefresh = input.readBool();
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

        public static AppLovinBannerParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppLovinBannerParams(), data);
        }

        public static AppLovinBannerParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppLovinBannerParams().mergeFrom(input);
        }
    }

    /**
     * AppLovin interstitial.
     */
    public static final class AppLovinInterstitialParams extends ParcelableMessageNano {
        private static volatile AppLovinInterstitialParams[] _emptyArray;
        public static final Parcelable.Creator<AppLovinInterstitialParams> CREATOR = new ParcelableMessageNanoCreator<>(AppLovinInterstitialParams.class);

        /**
         * Field 1; written only when true.
         */
        public boolean appLovinClientRTB;
        /**
         * Field 2 here, but field 1 in AdmobInterstitialParams.
         */
        public boolean appOpenAds;

        public AppLovinInterstitialParams() {
            clear();
        }

        public static AppLovinInterstitialParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppLovinInterstitialParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AppLovinInterstitialParams clear() {
            this.appLovinClientRTB = false;
            this.appOpenAds = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.appLovinClientRTB) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.appLovinClientRTB);
            }
            if (this.appOpenAds) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.appOpenAds);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.appLovinClientRTB) {
                output.writeBool(1, this.appLovinClientRTB);
            }
            if (this.appOpenAds) {
                output.writeBool(2, this.appOpenAds);
            }
            super.writeTo(output);
        }

        @Override
        public AppLovinInterstitialParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.appLovinClientRTB = input.readBool();
                        break;
                    }
                    // Tag 16 is field 2 as varint.
                    case 16: {
                        this.appOpenAds = input.readBool();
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

        public static AppLovinInterstitialParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppLovinInterstitialParams(), data);
        }

        public static AppLovinInterstitialParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppLovinInterstitialParams().mergeFrom(input);
        }
    }

    /**
     * AppLovin native.
     */
    public static final class AppLovinNativeExpressParams extends ParcelableMessageNano {
        private static volatile AppLovinNativeExpressParams[] _emptyArray;
        public static final Parcelable.Creator<AppLovinNativeExpressParams> CREATOR = new ParcelableMessageNanoCreator<>(AppLovinNativeExpressParams.class);

        /**
         * Field 1 bool; false is not written.
         */
        public boolean appLovinClientRTB;
        /**
         * Field 2 as int32; only a nonzero value is written.
         */
        public int nativeStyle;

        public AppLovinNativeExpressParams() {
            clear();
        }

        public static AppLovinNativeExpressParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppLovinNativeExpressParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AppLovinNativeExpressParams clear() {
            this.appLovinClientRTB = false;
            this.nativeStyle = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.appLovinClientRTB) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.appLovinClientRTB);
            }
            if (this.nativeStyle != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.nativeStyle);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.appLovinClientRTB) {
                output.writeBool(1, this.appLovinClientRTB);
            }
            if (this.nativeStyle != 0) {
                output.writeInt32(2, this.nativeStyle);
            }
            super.writeTo(output);
        }

        @Override
        public AppLovinNativeExpressParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.appLovinClientRTB = input.readBool();
                        break;
                    }
                    case 16: {
                        // Tag 16 is read as int32 for nativeStyle; a negative value is kept as
                        // read.
                        this.nativeStyle = input.readInt32();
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

        public static AppLovinNativeExpressParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppLovinNativeExpressParams(), data);
        }

        public static AppLovinNativeExpressParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppLovinNativeExpressParams().mergeFrom(input);
        }
    }

    /**
     * TopOn banner.
     */
    public static final class TopOnBannerParams extends ParcelableMessageNano {
        private static volatile TopOnBannerParams[] _emptyArray;
        public static final Parcelable.Creator<TopOnBannerParams> CREATOR = new ParcelableMessageNanoCreator<>(TopOnBannerParams.class);

        /**
         * A message with only this flag is 0 bytes when false and 2 when true; as
         * BannerExpressParams field 4 a non-null instance costs 2 or 4 bytes.
         */
        public boolean topOnClientRTB;

        public TopOnBannerParams() {
            clear();
        }

        public static TopOnBannerParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TopOnBannerParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TopOnBannerParams clear() {
            this.topOnClientRTB = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.topOnClientRTB) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.topOnClientRTB);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.topOnClientRTB) {
                output.writeBool(1, this.topOnClientRTB);
            }
            super.writeTo(output);
        }

        @Override
        public TopOnBannerParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Tag 8 is field 1 as varint; anything else is skipped.
                        this.topOnClientRTB = input.readBool();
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

        public static TopOnBannerParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TopOnBannerParams(), data);
        }

        public static TopOnBannerParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TopOnBannerParams().mergeFrom(input);
        }
    }

    /**
     * TopOn interstitial.
     */
    public static final class TopOnInterstitialParams extends ParcelableMessageNano {
        private static volatile TopOnInterstitialParams[] _emptyArray;
        public static final Parcelable.Creator<TopOnInterstitialParams> CREATOR = new ParcelableMessageNanoCreator<>(TopOnInterstitialParams.class);

        /**
         * Field 1; written only when true.
         */
        public boolean topOnClientRTB;
        /**
         * Field 2, matching AppLovinInterstitialParams and TradPlusInterstitialParams but not
         * AdmobInterstitialParams.
         */
        public boolean appOpenAds;

        public TopOnInterstitialParams() {
            clear();
        }

        public static TopOnInterstitialParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TopOnInterstitialParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TopOnInterstitialParams clear() {
            this.topOnClientRTB = false;
            this.appOpenAds = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.topOnClientRTB) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.topOnClientRTB);
            }
            if (this.appOpenAds) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.appOpenAds);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.topOnClientRTB) {
                output.writeBool(1, this.topOnClientRTB);
            }
            if (this.appOpenAds) {
                output.writeBool(2, this.appOpenAds);
            }
            super.writeTo(output);
        }

        @Override
        public TopOnInterstitialParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.topOnClientRTB = input.readBool();
                        break;
                    }
                    // Tag 16 is field 2 as varint.
                    case 16: {
                        this.appOpenAds = input.readBool();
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

        public static TopOnInterstitialParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TopOnInterstitialParams(), data);
        }

        public static TopOnInterstitialParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TopOnInterstitialParams().mergeFrom(input);
        }
    }

    /**
     * TopOn rewarded video.
     */
    public static final class TopOnRewardParams extends ParcelableMessageNano {
        private static volatile TopOnRewardParams[] _emptyArray;
        public static final Parcelable.Creator<TopOnRewardParams> CREATOR = new ParcelableMessageNanoCreator<>(TopOnRewardParams.class);

        /**
         * Embedded as RewardParams field 4, tag 34; true costs 2 bytes here.
         */
        public boolean topOnClientRTB;

        public TopOnRewardParams() {
            clear();
        }

        public static TopOnRewardParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TopOnRewardParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TopOnRewardParams clear() {
            this.topOnClientRTB = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.topOnClientRTB) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.topOnClientRTB);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.topOnClientRTB) {
                output.writeBool(1, this.topOnClientRTB);
            }
            super.writeTo(output);
        }

        @Override
        public TopOnRewardParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.topOnClientRTB = input.readBool();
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

        public static TopOnRewardParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TopOnRewardParams(), data);
        }

        public static TopOnRewardParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TopOnRewardParams().mergeFrom(input);
        }
    }

    /**
     * TradPlus banner.
     */
    public static final class TradPlusBannerParams extends ParcelableMessageNano {
        private static volatile TradPlusBannerParams[] _emptyArray;
        public static final Parcelable.Creator<TradPlusBannerParams> CREATOR = new ParcelableMessageNanoCreator<>(TradPlusBannerParams.class);

        /**
         * Embedded as BannerExpressParams field 3, tag 26; false is not written.
         */
        public boolean tradPlusClientRTB;

        public TradPlusBannerParams() {
            clear();
        }

        public static TradPlusBannerParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TradPlusBannerParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TradPlusBannerParams clear() {
            this.tradPlusClientRTB = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.tradPlusClientRTB) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.tradPlusClientRTB);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.tradPlusClientRTB) {
                output.writeBool(1, this.tradPlusClientRTB);
            }
            super.writeTo(output);
        }

        @Override
        public TradPlusBannerParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.tradPlusClientRTB = input.readBool();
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

        public static TradPlusBannerParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TradPlusBannerParams(), data);
        }

        public static TradPlusBannerParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TradPlusBannerParams().mergeFrom(input);
        }
    }

    /**
     * TradPlus interstitial.
     */
    public static final class TradPlusInterstitialParams extends ParcelableMessageNano {
        private static volatile TradPlusInterstitialParams[] _emptyArray;
        public static final Parcelable.Creator<TradPlusInterstitialParams> CREATOR = new ParcelableMessageNanoCreator<>(TradPlusInterstitialParams.class);

        /**
         * Field 1; this class is used as field 3 of both InterstitialExpressParams and
         * ExtInterstitialExpressParams.
         */
        public boolean tradPlusClientRTB;
        /**
         * Field 2; written only when true.
         */
        public boolean appOpenAds;

        public TradPlusInterstitialParams() {
            clear();
        }

        public static TradPlusInterstitialParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TradPlusInterstitialParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TradPlusInterstitialParams clear() {
            this.tradPlusClientRTB = false;
            this.appOpenAds = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.tradPlusClientRTB) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.tradPlusClientRTB);
            }
            if (this.appOpenAds) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.appOpenAds);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.tradPlusClientRTB) {
                output.writeBool(1, this.tradPlusClientRTB);
            }
            if (this.appOpenAds) {
                output.writeBool(2, this.appOpenAds);
            }
            super.writeTo(output);
        }

        @Override
        public TradPlusInterstitialParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.tradPlusClientRTB = input.readBool();
                        break;
                    }
                    case 16: {
                        this.appOpenAds = input.readBool();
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

        public static TradPlusInterstitialParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TradPlusInterstitialParams(), data);
        }

        public static TradPlusInterstitialParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TradPlusInterstitialParams().mergeFrom(input);
        }
    }

    /**
     * TradPlus native.
     */
    public static final class TradPlusNativeExpressParams extends ParcelableMessageNano {
        private static volatile TradPlusNativeExpressParams[] _emptyArray;
        public static final Parcelable.Creator<TradPlusNativeExpressParams> CREATOR = new ParcelableMessageNanoCreator<>(TradPlusNativeExpressParams.class);

        /**
         * Embedded as NativeExpressParams field 3; false is not written.
         */
        public boolean tradPlusClientRTB;

        public TradPlusNativeExpressParams() {
            clear();
        }

        public static TradPlusNativeExpressParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TradPlusNativeExpressParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TradPlusNativeExpressParams clear() {
            this.tradPlusClientRTB = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.tradPlusClientRTB) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.tradPlusClientRTB);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.tradPlusClientRTB) {
                output.writeBool(1, this.tradPlusClientRTB);
            }
            super.writeTo(output);
        }

        @Override
        public TradPlusNativeExpressParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.tradPlusClientRTB = input.readBool();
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

        public static TradPlusNativeExpressParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TradPlusNativeExpressParams(), data);
        }

        public static TradPlusNativeExpressParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TradPlusNativeExpressParams().mergeFrom(input);
        }
    }

    /**
     * TradPlus rewarded video.
     */
    public static final class TradPlusRewardParams extends ParcelableMessageNano {
        private static volatile TradPlusRewardParams[] _emptyArray;
        public static final Parcelable.Creator<TradPlusRewardParams> CREATOR = new ParcelableMessageNanoCreator<>(TradPlusRewardParams.class);

        /**
         * Embedded as RewardParams field 5, tag 42; false is not written, so a non-null instance
         * with false still costs 2 bytes there, tag and zero length.
         */
        public boolean tradPlusClientRTB;

        public TradPlusRewardParams() {
            clear();
        }

        public static TradPlusRewardParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TradPlusRewardParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TradPlusRewardParams clear() {
            this.tradPlusClientRTB = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.tradPlusClientRTB) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.tradPlusClientRTB);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.tradPlusClientRTB) {
                output.writeBool(1, this.tradPlusClientRTB);
            }
            super.writeTo(output);
        }

        @Override
        public TradPlusRewardParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // readBool treats any nonzero varint as true, and writeTo then writes it
                        // back as 1.
                        this.tradPlusClientRTB = input.readBool();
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

        public static TradPlusRewardParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TradPlusRewardParams(), data);
        }

        public static TradPlusRewardParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TradPlusRewardParams().mergeFrom(input);
        }
    }
}
