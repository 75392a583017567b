/*
 * Defines three nano protobuf messages for ad reports, all built the same way: clear resets fields
 * to defaults, computeSerializedSize and writeTo emit only non-default fields in field-number
 * order, mergeFrom reads tags until end of input, and parseFrom fills a fresh instance.
 * AdReportRequest nests AdPaidInfo as field 2 and a repeated ExtraEntry key and value list as
 * field 12; AdReportResponse carries a repeated string list. Each message can go into a Parcel
 * through a CREATOR that rebuilds it by class.
 */
package policy.nano;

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
 * Ad event reports (AdTracker): one request per show, click, paid or dismiss event.
 */
public final class Report {
    /**
     * Private so the holder class cannot be instantiated; only its nested messages are used.
     */
    private Report() {
    }

    /**
     * actionType 1 to 4 is the event; provider is the MideVex.AdsProvider value; extra carries the attribution.
     */
    public static final class AdReportRequest extends ParcelableMessageNano {
        /**
         * Cached shared zero-length array, made by emptyArray on first use; volatile so the
         * double-checked lock publishes it to other threads.
         */
        private static volatile AdReportRequest[] _emptyArray;
        /**
         * Lets the message be passed in a Parcel; the creator rebuilds it from its class.
         */
        public static final Parcelable.Creator<AdReportRequest> CREATOR = new ParcelableMessageNanoCreator<>(AdReportRequest.class);

        /**
         * One extra key and value.
         */
        public static final class ExtraEntry extends ParcelableMessageNano {
            private static volatile ExtraEntry[] _emptyArray;
            public static final Parcelable.Creator<ExtraEntry> CREATOR = new ParcelableMessageNanoCreator<>(ExtraEntry.class);

            /**
             * Both default to the empty string, and an empty string is never written, so an entry
             * with an empty key reads back the same as one whose key was never set.
             */
            public String key;
            public String value;

            public ExtraEntry() {
                clear();
            }

            /**
             * Double-checked lazy init: the second null test inside the lock stops two threads
             * that both saw null from each making an array.
             */
            public static ExtraEntry[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ExtraEntry[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public ExtraEntry clear() {
                this.key = "";
                this.value = "";
                // -1 marks the cached size stale, so the next size request recomputes it from the
                // current field values.
                this.cachedSize = -1;
                return this;
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // The null test lets a field set to null be skipped like an empty one; this check
                // must match the one in writeTo, or the computed size and the written bytes would
                // differ.
                if (this.key != null && !this.key.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
                }
                if (this.value != null && !this.value.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
                }
                return size;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Same conditions as computeSerializedSize, with field 1 written before field 2.
                if (this.key != null && !this.key.equals("")) {
                    output.writeString(1, this.key);
                }
                if (this.value != null && !this.value.equals("")) {
                    output.writeString(2, this.value);
                }
                super.writeTo(output);
            }

            @Override
            public ExtraEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    // Tag 10 is field 1 and 18 is field 2, both length-delimited (field number
                    // times 8 plus wire type 2); tag 0 is end of input.
                    switch (tag) {
                        case 0:
                            return this;
                        case 10: {
                            this.key = input.readString();
                            break;
                        }
                        case 18: {
                            this.value = input.readString();
                            break;
                        }
                        default:
                            // Unknown fields are skipped; a false return stops parsing and keeps
                            // what was read so far.
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }

            /**
             * Parses a complete byte array; a malformed buffer throws
             * InvalidProtocolBufferNanoException.
             */
            public static ExtraEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ExtraEntry(), data);
            }

            /**
             * Reads fields from the stream into a new entry until end of input.
             */
            public static ExtraEntry parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ExtraEntry().mergeFrom(input);
            }
        }

        /**
         * Numeric fields of 0, empty strings and a null adPaidInfo count as unset and are left out
         * of the encoding; field numbers 1 to 12 follow the declaration order.
         */
        public int actionType;
        public AdPaidInfo adPaidInfo;
        public String uuid;
        public int ecpm;
        public String pageName;
        public String placementId;
        public int provider;
        public String adsType;
        public String platform;
        public long upTime;
        public String gaid;
        /**
         * Field 12, repeated: each entry is written as its own length-delimited message, in array
         * order.
         */
        public ExtraEntry[] extra;

        public AdReportRequest() {
            clear();
        }

        /**
         * Shared zero-length array for callers that need an empty list of requests; built once
         * under the library's lazy-init lock.
         */
        public static AdReportRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdReportRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Resets every field to its unset value, so a reused instance carries nothing over from an
         * earlier message.
         */
        public AdReportRequest clear() {
            this.actionType = 0;
            this.adPaidInfo = null;
            this.uuid = "";
            this.ecpm = 0;
            this.pageName = "";
            this.placementId = "";
            this.provider = 0;
            this.adsType = "";
            this.platform = "";
            this.upTime = 0L;
            this.gaid = "";
            // Shares the one cached zero-length array, so clearing does not allocate; mergeFrom
            // replaces this array rather than writing into it.
            this.extra = ExtraEntry.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // int32 values are varint-encoded; a negative actionType would take ten bytes, since
            // it is sign-extended to 64 bits.
            if (this.actionType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.actionType);
            }
            // The nested message costs its tag, a length prefix and its own serialized size.
            if (this.adPaidInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.adPaidInfo);
            }
            if (this.uuid != null && !this.uuid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.uuid);
            }
            if (this.ecpm != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.ecpm);
            }
            if (this.pageName != null && !this.pageName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.pageName);
            }
            if (this.placementId != null && !this.placementId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.placementId);
            }
            if (this.provider != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.provider);
            }
            if (this.adsType != null && !this.adsType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.adsType);
            }
            if (this.platform != null && !this.platform.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.platform);
            }
            if (this.upTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, this.upTime);
            }
            if (this.gaid != null && !this.gaid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.gaid);
            }
            // Null elements are skipped here and in writeTo alike, so they never reach the wire
            // and the two methods stay in agreement.
            if (this.extra != null && this.extra.length > 0) {
                for (int i = 0; i < this.extra.length; i++) {
                    ExtraEntry element = this.extra[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes in the same order and under the same conditions as computeSerializedSize;
            // toByteArray sizes its buffer from that method, so any difference here would break
            // serialization.
            if (this.actionType != 0) {
                output.writeInt32(1, this.actionType);
            }
            if (this.adPaidInfo != null) {
                output.writeMessage(2, this.adPaidInfo);
            }
            if (this.uuid != null && !this.uuid.equals("")) {
                output.writeString(3, this.uuid);
            }
            if (this.ecpm != 0) {
                output.writeInt32(4, this.ecpm);
            }
            if (this.pageName != null && !this.pageName.equals("")) {
                output.writeString(5, this.pageName);
            }
            if (this.placementId != null && !this.placementId.equals("")) {
                output.writeString(6, this.placementId);
            }
            if (this.provider != 0) {
                output.writeInt32(7, this.provider);
            }
            if (this.adsType != null && !this.adsType.equals("")) {
                output.writeString(8, this.adsType);
            }
            if (this.platform != null && !this.platform.equals("")) {
                output.writeString(9, this.platform);
            }
            if (this.upTime != 0L) {
                output.writeInt64(10, this.upTime);
            }
            if (this.gaid != null && !this.gaid.equals("")) {
                output.writeString(11, this.gaid);
            }
            if (this.extra != null && this.extra.length > 0) {
                for (int i = 0; i < this.extra.length; i++) {
                    ExtraEntry element = this.extra[i];
                    if (element != null) {
                        output.writeMessage(12, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public AdReportRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Each tag is the field number times 8 plus the wire type: 8 is field 1 varint, 18
                // field 2 message, 26 field 3 string, 32 field 4 varint, and so on up to 98 for
                // field 12.
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.actionType = input.readInt32();
                        break;
                    }
                    case 18: {
                        // An existing adPaidInfo is reused, so a second occurrence of field 2
                        // merges into the first rather than replacing it.
                        if (this.adPaidInfo == null) {
                            this.adPaidInfo = new AdPaidInfo();
                        }
                        // readMessage reads the length prefix and limits parsing to that many
                        // bytes, so the nested message cannot run into the rest of the request.
                        input.readMessage(this.adPaidInfo);
                        break;
                    }
                    case 26: {
                        this.uuid = input.readString();
                        break;
                    }
                    case 32: {
                        this.ecpm = input.readInt32();
                        break;
                    }
                    case 42: {
                        this.pageName = input.readString();
                        break;
                    }
                    case 50: {
                        this.placementId = input.readString();
                        break;
                    }
                    case 56: {
                        this.provider = input.readInt32();
                        break;
                    }
                    case 66: {
                        this.adsType = input.readString();
                        break;
                    }
                    case 74: {
                        this.platform = input.readString();
                        break;
                    }
                    case 80: {
                        this.upTime = input.readInt64();
                        break;
                    }
                    case 90: {
                        this.gaid = input.readString();
                        break;
                    }
                    case 98: {
                        // Counts how many field-12 entries follow back to back, starting with this
                        // one, without moving the read position.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                        // i starts at the current length, so existing entries are kept and the new
                        // ones fill the slots after them.
                        int i = this.extra == null ? 0 : this.extra.length;
                        ExtraEntry[] newArray = new ExtraEntry[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.extra, 0, newArray, 0, i);
                        }
                        // Each entry but the last is followed by reading the next tag, which by
                        // the count is another 98; the last is read alone so the outer loop's
                        // readTag sees the next field. Example: with 2 existing entries and 3 new
                        // ones in a row, newArray has 5 slots, slots 0 and 1 are copied, 2 and 3
                        // are read in the loop and 4 after it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ExtraEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ExtraEntry();
                        input.readMessage(newArray[i]);
                        // Entries from separate runs of field 12 are appended, not replaced.
                        this.extra = newArray;
                        break;
                    }
                    default:
                        // Any other tag, including a known field number with an unexpected wire
                        // type, is skipped.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static AdReportRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdReportRequest(), data);
        }

        /**
         * Reads fields into a fresh request until end of input; tags it does not know are skipped.
         */
        public static AdReportRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AdReportRequest().mergeFrom(input);
        }
    }

    /**
     * The paid value of an ad: currency, precise price and its precision type.
     */
    public static final class AdPaidInfo extends ParcelableMessageNano {
        private static volatile AdPaidInfo[] _emptyArray;
        public static final Parcelable.Creator<AdPaidInfo> CREATOR = new ParcelableMessageNanoCreator<>(AdPaidInfo.class);

        /**
         * All three are optional on the wire: an empty currency or a zero price or type is not
         * written, so a reader cannot tell zero from unset.
         */
        public String currency;
        public int precisePrice;
        public int precisionType;

        public AdPaidInfo() {
            clear();
        }

        public static AdPaidInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdPaidInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Resets to an empty currency and a zero price and type, the same values that writeTo
         * leaves out.
         */
        public AdPaidInfo clear() {
            this.currency = "";
            this.precisePrice = 0;
            this.precisionType = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.currency != null && !this.currency.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.currency);
            }
            // precisePrice is an int32, so the price must fit in 32 bits; a negative one takes ten
            // bytes on the wire.
            if (this.precisePrice != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.precisePrice);
            }
            if (this.precisionType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.precisionType);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.currency != null && !this.currency.equals("")) {
                output.writeString(1, this.currency);
            }
            if (this.precisePrice != 0) {
                output.writeInt32(2, this.precisePrice);
            }
            if (this.precisionType != 0) {
                output.writeInt32(3, this.precisionType);
            }
            super.writeTo(output);
        }

        @Override
        public AdPaidInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 10 is currency (field 1, length-delimited); 16 is precisePrice and 24 is
                // precisionType (fields 2 and 3, varint).
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.currency = input.readString();
                        break;
                    }
                    case 16: {
                        this.precisePrice = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.precisionType = input.readInt32();
                        break;
                    }
                    default:
                        // Unknown tags are skipped, keeping the fields already read.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static AdPaidInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdPaidInfo(), data);
        }

        public static AdPaidInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AdPaidInfo().mergeFrom(input);
        }
    }

    /**
     * keyEvents: names of events the app logs in reply.
     */
    public static final class AdReportResponse extends ParcelableMessageNano {
        private static volatile AdReportResponse[] _emptyArray;
        public static final Parcelable.Creator<AdReportResponse> CREATOR = new ParcelableMessageNanoCreator<>(AdReportResponse.class);

        /**
         * Field 1, repeated string; null elements are left out when writing, while empty strings
         * are still written.
         */
        public String[] keyEvents;

        public AdReportResponse() {
            clear();
        }

        public static AdReportResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdReportResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AdReportResponse clear() {
            // Starts from the library's shared empty string array, which mergeFrom replaces rather
            // than fills.
            this.keyEvents = WireFormatNano.EMPTY_STRING_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.keyEvents != null && this.keyEvents.length > 0) {
                for (int i = 0; i < this.keyEvents.length; i++) {
                    String element = this.keyEvents[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null element is written with its own tag 10, one string after another.
            if (this.keyEvents != null && this.keyEvents.length > 0) {
                for (int i = 0; i < this.keyEvents.length; i++) {
                    String element = this.keyEvents[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public AdReportResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Same run reading as AdReportRequest's extra: count the consecutive
                        // tag-10 strings, copy the old ones, then read each new string and the tag
                        // after it, except for the last.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.keyEvents == null ? 0 : this.keyEvents.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.keyEvents, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // The last string is read without the tag that follows it, leaving that
                        // tag for the outer loop.
                        newArray[i] = input.readString();
                        // Strings from separate runs of field 1 accumulate in arrival order.
                        this.keyEvents = newArray;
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
         * A zero-length array parses to a response with an empty keyEvents list.
         */
        public static AdReportResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdReportResponse(), data);
        }

        public static AdReportResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AdReportResponse().mergeFrom(input);
        }
    }
}
