/*
 * Protocol-buffer message classes: a news item, a request of four optional string codes, a
 * response that holds news items, per-key limits and ids, and a report request with a report
 * response that has no fields. Each message resets to defaults in clear(), sizes itself in
 * computeSerializedSize(), writes its fields in ascending field-number order in writeTo(), and
 * reads tagged records in mergeFrom() until the input ends. computeSerializedSize() must count
 * exactly the bytes writeTo() emits, because serializing to a byte array sizes its buffer from
 * that count. A cachedSize of -1 marks that count as not yet computed. parseFrom() feeds a fresh
 * instance to mergeFrom(), and CREATOR lets each message travel inside an Android Parcel.
 */
package com.zenralix.news.nano;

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

/** The NewsProto messages, each a static nested class as its callers name them (NewsProto.X). */
public final class NewsProto {
    /**
     * Private constructor on a final class: the class only groups the nested message types, so no
     * instance of it is ever created.
     */
    private NewsProto() {
    }

    /**
     * One news item with 21 fields. Fields 1–4, 12 and 13 are written even at their default
     * values. The other strings are written only when non-empty, and the four arrays only when
     * they hold elements.
     */
    public static final class NewsInfo extends
            ParcelableMessageNano {

        /**
         * Volatile, so a thread that reads the non-null reference outside the lock also sees a
         * fully built array.
         */
        private static volatile NewsInfo[] _emptyArray;

        /**
         * Returns one shared zero-length array, built on the first call under the library's common
         * lazy-init lock. The second null check inside the lock stops two racing threads from each
         * creating and publishing their own array.
         */
        public static NewsInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewsInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, an int64 varint. It is always written, so even 0 costs 2 bytes: one tag byte
         * and one varint byte.
         */
        public long id;
        public String title;
        public String url;
        /**
         * Field 4, encoded as a little-endian fixed32. It always adds exactly 5 bytes with its
         * tag, whatever the value.
         */
        public float ctr;
        public String description;
        public String imgUrl;
        public String scene;
        public String positiveBtn;
        public String negativeBtn;
        public String author;
        public String source;
        public String publishedAt;
        public long templateId;
        public String category;
        /**
         * Repeated field 15. Null elements are skipped both when sizing and when writing, so they
         * disappear on a round trip and the array comes back shorter.
         */
        public String[] notificationTemplate;
        public String[] dialogTemplate;
        /**
         * Repeated int32 field 17. It is written with one tag per value (unpacked), but
         * mergeFrom() accepts both the unpacked and the packed form.
         */
        public int[] mode;
        public String language;
        public String newsId;
        public String referer;
        /**
         * Repeated field 21. As with the other string arrays, null entries are neither counted nor
         * written.
         */
        public String[] showTitles;

        /**
         * Starts from the cleared defaults, so no String or array field is null right after
         * construction.
         */
        public NewsInfo() {
            clear();
        }

        /**
         * Sets every field back to its default (empty string, zero, or the shared empty array) and
         * returns this so calls can be chained. Setting cachedSize to -1 forces the next size
         * query to recompute.
         */
        public NewsInfo clear() {
            id = 0L;
            title = "";
            url = "";
            ctr = 0.0f;
            description = "";
            imgUrl = "";
            scene = "";
            positiveBtn = "";
            negativeBtn = "";
            author = "";
            source = "";
            publishedAt = "";
            templateId = 0L;
            category = "";
            notificationTemplate = WireFormatNano.EMPTY_STRING_ARRAY;
            dialogTemplate = WireFormatNano.EMPTY_STRING_ARRAY;
            mode = WireFormatNano.EMPTY_INT_ARRAY;
            language = "";
            newsId = "";
            referer = "";
            showTitles = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from the superclass total so that whatever the base class accounts for is
            // included in the same sum that writeTo() must match.
            int size = super.computeSerializedSize();
            // Example: id = 300 costs 1 tag byte plus 2 varint bytes, 3 in all. id = 0 still costs
            // 2, because field 1 is unconditional.
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            // Example: title "abc" costs 1 tag byte, 1 length byte and 3 UTF-8 bytes, 5 in all. An
            // empty title still costs 2, because fields 2 and 3 are always counted.
            size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
            size += CodedOutputByteBufferNano.computeFloatSize(4, this.ctr);
            // Each empty-string guard here must mirror the same guard in writeTo(). Counting a
            // field that is not written, or the reverse, makes the computed size disagree with the
            // bytes actually produced.
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.description);
            }
            if (!this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.imgUrl);
            }
            if (!this.scene.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.scene);
            }
            if (!this.positiveBtn.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.positiveBtn);
            }
            if (!this.negativeBtn.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.negativeBtn);
            }
            if (!this.author.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.author);
            }
            if (!this.source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.source);
            }
            // Fields 12 and 13 are counted without a guard, which matches their unconditional
            // writes. An empty publishedAt therefore still adds 2 bytes.
            size += CodedOutputByteBufferNano.computeStringSize(12, this.publishedAt);
            size += CodedOutputByteBufferNano.computeInt64Size(13, this.templateId);
            if (!this.category.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.category);
            }
            // Only non-null entries are counted in dataCount, and only they receive a tag.
            // Example: {"ab", null, "c"} adds (1+2)+(1+1) = 5 data bytes plus 2 tag bytes, 7 in
            // all.
            if (this.notificationTemplate != null && this.notificationTemplate.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.notificationTemplate.length; i++) {
                    String element = this.notificationTemplate[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // One tag byte per entry, because field numbers up to 15 with any wire type fit in
                // a single-byte varint tag.
                size += 1 * dataCount;
            }
            // Fields 16 and above need a two-byte tag, hence 2 per entry below. Example: {"ab",
            // "c"} adds 5 data bytes and 4 tag bytes, 9 in all.
            if (this.dialogTemplate != null && this.dialogTemplate.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.dialogTemplate.length; i++) {
                    String element = this.dialogTemplate[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 2 * dataCount;
            }
            // mode has no null entries to skip, so every element gets a two-byte tag. Negative
            // int32 values are sign-extended to 10 varint bytes. Example: {1, -1} adds 1 + 10 data
            // bytes and 4 tag bytes, 15 in all.
            if (this.mode != null && this.mode.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.mode.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeInt32SizeNoTag(this.mode[i]);
                }
                size += dataSize;
                size += 2 * this.mode.length;
            }
            // Fields 18–20 are counted with their two-byte tags by computeStringSize() and only
            // when non-empty, matching writeTo().
            if (!this.language.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.language);
            }
            if (!this.newsId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.newsId);
            }
            if (!this.referer.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(20, this.referer);
            }
            // Field 21 also needs two tag bytes per non-null entry. An array of only nulls
            // therefore adds nothing, although its length is greater than 0.
            if (this.showTitles != null && this.showTitles.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.showTitles.length; i++) {
                    String element = this.showTitles[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 2 * dataCount;
            }
            return size;
        }

        /**
         * Emits fields under the same conditions that computeSerializedSize() uses. Repeated
         * fields become one tagged record per non-null element, and super.writeTo() runs last.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Fields 1–4 are written even at their defaults, so every encoded NewsInfo carries id,
            // title, url and ctr records.
            output.writeInt64(1, this.id);
            output.writeString(2, this.title);
            output.writeString(3, this.url);
            output.writeFloat(4, this.ctr);
            if (!this.description.equals("")) {
                output.writeString(5, this.description);
            }
            if (!this.imgUrl.equals("")) {
                output.writeString(6, this.imgUrl);
            }
            if (!this.scene.equals("")) {
                output.writeString(7, this.scene);
            }
            if (!this.positiveBtn.equals("")) {
                output.writeString(8, this.positiveBtn);
            }
            if (!this.negativeBtn.equals("")) {
                output.writeString(9, this.negativeBtn);
            }
            if (!this.author.equals("")) {
                output.writeString(10, this.author);
            }
            if (!this.source.equals("")) {
                output.writeString(11, this.source);
            }
            output.writeString(12, this.publishedAt);
            output.writeInt64(13, this.templateId);
            if (!this.category.equals("")) {
                output.writeString(14, this.category);
            }
            // Each non-null element is its own tag-15 record rather than one packed block, so a
            // reader sees a run of consecutive same-tag entries.
            if (this.notificationTemplate != null && this.notificationTemplate.length > 0) {
                for (int i = 0; i < this.notificationTemplate.length; i++) {
                    String element = this.notificationTemplate[i];
                    if (element != null) {
                        output.writeString(15, element);
                    }
                }
            }
            if (this.dialogTemplate != null && this.dialogTemplate.length > 0) {
                for (int i = 0; i < this.dialogTemplate.length; i++) {
                    String element = this.dialogTemplate[i];
                    if (element != null) {
                        output.writeString(16, element);
                    }
                }
            }
            // Written unpacked, with one field-17 varint record per value. mergeFrom() reads this
            // form through case 136.
            if (this.mode != null && this.mode.length > 0) {
                for (int i = 0; i < this.mode.length; i++) {
                    output.writeInt32(17, this.mode[i]);
                }
            }
            if (!this.language.equals("")) {
                output.writeString(18, this.language);
            }
            if (!this.newsId.equals("")) {
                output.writeString(19, this.newsId);
            }
            if (!this.referer.equals("")) {
                output.writeString(20, this.referer);
            }
            if (this.showTitles != null && this.showTitles.length > 0) {
                for (int i = 0; i < this.showTitles.length; i++) {
                    String element = this.showTitles[i];
                    if (element != null) {
                        output.writeString(21, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Reads tags until the input ends. A later occurrence of a singular field overwrites the
         * earlier one, while repeated fields are appended to what the instance already holds, so
         * merging into an uncleared instance accumulates entries.
         */
        @Override
        public NewsInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag() yields 0 at the end of the input or at the current limit, and case 0
                // turns that into a normal return.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // parseUnknownField() reads past the bytes of a tag this class does not
                        // list. It returns false on an end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Each case label is (field number << 3) | wire type. So 8 is field 1 as a
                    // varint, and 18 is field 2 as a length-delimited string.
                    case 8: {
                        this.id = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 26: {
                        this.url = input.readString();
                        break;
                    }
                    // 37 = 4 << 3 | 5, which is field 4 as a fixed32. readFloat() consumes exactly
                    // 4 bytes for it.
                    case 37: {
                        this.ctr = input.readFloat();
                        break;
                    }
                    case 42: {
                        this.description = input.readString();
                        break;
                    }
                    case 50: {
                        this.imgUrl = input.readString();
                        break;
                    }
                    case 58: {
                        this.scene = input.readString();
                        break;
                    }
                    case 66: {
                        this.positiveBtn = input.readString();
                        break;
                    }
                    case 74: {
                        this.negativeBtn = input.readString();
                        break;
                    }
                    case 82: {
                        this.author = input.readString();
                        break;
                    }
                    case 90: {
                        this.source = input.readString();
                        break;
                    }
                    case 98: {
                        this.publishedAt = input.readString();
                        break;
                    }
                    case 104: {
                        this.templateId = input.readInt64();
                        break;
                    }
                    case 114: {
                        this.category = input.readString();
                        break;
                    }
                    // 122 = 15 << 3 | 2. getRepeatedFieldArrayLength() counts the run of
                    // consecutive tag-122 records and leaves the input at the first value. The
                    // array therefore grows once per run, and earlier entries stay at the front.
                    case 122: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 122);
                        int i = this.notificationTemplate == null ? 0
                                : this.notificationTemplate.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.notificationTemplate, 0, newArray, 0, i);
                        }
                        // Each pass reads a value and then consumes the next tag, which the count
                        // guarantees is 122 again. The last value is read after the loop, so the
                        // different tag that follows is left for the outer readTag(). Example: 2
                        // held plus 3 in a row gives 5 slots, with slots 2–4 filled.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.notificationTemplate = newArray;
                        break;
                    }
                    // 130 = 16 << 3 | 2. It is handled exactly like field 15, only on
                    // dialogTemplate.
                    case 130: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 130);
                        int i = this.dialogTemplate == null ? 0
                                : this.dialogTemplate.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.dialogTemplate, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.dialogTemplate = newArray;
                        break;
                    }
                    // 136 = 17 << 3 | 0, the unpacked form with one varint per record, grouped by
                    // run like the string arrays.
                    case 136: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 136);
                        int i = this.mode == null ? 0 : this.mode.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.mode, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.mode = newArray;
                        break;
                    }
                    // 138 = 17 << 3 | 2, the packed form: one byte length followed by back-to-back
                    // varints with no tags between them.
                    case 138: {
                        int length = input.readRawVarint32();
                        // pushLimit() caps reads at the end of the packed block and returns the
                        // previous limit, which popLimit() restores after the block is consumed.
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // Varints have no fixed width, so the values are first read only to count
                        // them. Example: the bytes 01 96 01 hold two values, 1 and 150, in 3
                        // bytes.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        // Rewinding to the block start lets the second pass read the same values
                        // into an array sized by that count.
                        input.rewindToPosition(startPos);
                        int i = this.mode == null ? 0 : this.mode.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.mode, 0, newArray, 0, i);
                        }
                        // No tags sit between packed values, so all new slots are filled in one
                        // loop with no trailing read after it.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.mode = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // 146, 154 and 162 are fields 18, 19 and 20, each length-delimited. Their tags
                    // are two-byte varints that readTag() returns whole.
                    case 146: {
                        this.language = input.readString();
                        break;
                    }
                    case 154: {
                        this.newsId = input.readString();
                        break;
                    }
                    case 162: {
                        this.referer = input.readString();
                        break;
                    }
                    // 170 = 21 << 3 | 2. It uses the same run counting and appending as field 15.
                    case 170: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 170);
                        int i = this.showTitles == null ? 0 : this.showTitles.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.showTitles, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.showTitles = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new instance. Malformed data raises
         * InvalidProtocolBufferNanoException.
         */
        public static NewsInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NewsInfo(),
                    data);
        }

        /**
         * Reads from the stream's current position until readTag() returns 0 or an end-group tag.
         * A caller reading an embedded message must bound the stream first, as readMessage() does.
         */
        public static NewsInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new NewsInfo().mergeFrom(input);
        }

        /**
         * for android.os.Parcelable
         */
        public static final Parcelable.Creator<NewsInfo> CREATOR
                = new ParcelableMessageNanoCreator<NewsInfo>(NewsInfo.class);
    }

    /**
     * Four-field report message. action, id and templateId are always written, and newsId is
     * written only when non-empty.
     */
    public static final class NewsReportRequest extends ParcelableMessageNano {

        private static volatile NewsReportRequest[] _emptyArray;

        /**
         * Same double-checked lazy creation as in NewsInfo. Each message type keeps its own
         * zero-length array.
         */
        public static NewsReportRequest[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewsReportRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int action;
        public long id;
        public long templateId;
        public String newsId;

        public NewsReportRequest() {
            clear();
        }

        /**
         * Resets all four fields to their defaults and invalidates the cached size.
         */
        public NewsReportRequest clear() {
            action = 0;
            id = 0L;
            templateId = 0L;
            newsId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Three unconditional numeric fields mean a cleared request still counts 6 bytes here,
            // one tag byte and one zero varint byte for each.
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
            // The write order and conditions match computeSerializedSize() field for field.
            output.writeInt32(1, this.action);
            output.writeInt64(2, this.id);
            output.writeInt64(3, this.templateId);
            if (!this.newsId.equals("")) {
                output.writeString(4, this.newsId);
            }
            super.writeTo(output);
        }

        @Override
        public NewsReportRequest mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // 8, 16 and 24 are fields 1–3 as varints, and 34 = 4 << 3 | 2 is newsId.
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

        /**
         * Byte-array entry point. It throws InvalidProtocolBufferNanoException on malformed input.
         */
        public static NewsReportRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NewsReportRequest(),
                    data);
        }

        public static NewsReportRequest parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new NewsReportRequest().mergeFrom(input);
        }

        /**
         * for android.os.Parcelable
         */
        public static final Parcelable.Creator<NewsReportRequest> CREATOR
                = new ParcelableMessageNanoCreator<NewsReportRequest>(NewsReportRequest.class);
    }

    /**
     * A message with no fields. mergeFrom() skips every tag, and its size and output come from the
     * base class because neither method is overridden.
     */
    public static final class NewsReportResponse extends ParcelableMessageNano {

        private static volatile NewsReportResponse[] _emptyArray;

        public static NewsReportResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewsReportResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calls clear() like the other messages, although only cachedSize is reset.
         */
        public NewsReportResponse() {
            clear();
        }

        /**
         * Only invalidates the cached size, since there is no field state to reset.
         */
        public NewsReportResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public NewsReportResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Every non-zero tag falls to the default branch, so any fields a sender includes are
            // read past and not kept.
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

        /**
         * Parses bytes by skipping every field. Malformed input still raises
         * InvalidProtocolBufferNanoException.
         */
        public static NewsReportResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NewsReportResponse(),
                    data);
        }

        public static NewsReportResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new NewsReportResponse().mergeFrom(input);
        }

        /**
         * for android.os.Parcelable
         */
        public static final Parcelable.Creator<NewsReportResponse> CREATOR
                = new ParcelableMessageNanoCreator<NewsReportResponse>(NewsReportResponse.class);
    }

    /**
     * Four optional string fields, numbered 1–4. Each is written only when non-empty, so a cleared
     * request writes no field of its own.
     */
    public static final class NewsRequest extends ParcelableMessageNano {

        private static volatile NewsRequest[] _emptyArray;

        public static NewsRequest[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewsRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String countryCode;
        public String provinceCode;
        public String cityCode;
        public String languageCode;

        public NewsRequest() {
            clear();
        }

        /**
         * Sets all four codes to the empty string, which also means each is omitted from the
         * output.
         */
        public NewsRequest clear() {
            countryCode = "";
            provinceCode = "";
            cityCode = "";
            languageCode = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Example: countryCode "xy" with the other fields empty adds 1 tag byte, 1 length byte and
         * 2 UTF-8 bytes, 4 in all.
         */
        @Override
        public int computeSerializedSize() {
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
            // The guards match computeSerializedSize(). An explicit empty string is therefore
            // indistinguishable on the wire from an unset field.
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
        public NewsRequest mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tags 10, 18, 26 and 34 are fields 1–4, all length-delimited strings. A
                    // repeated tag overwrites the earlier value.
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

        /**
         * Byte-array entry point. It throws on malformed input.
         */
        public static NewsRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NewsRequest(),
                    data);
        }

        public static NewsRequest parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new NewsRequest().mergeFrom(input);
        }

        /**
         * for android.os.Parcelable
         */
        public static final Parcelable.Creator<NewsRequest> CREATOR
                = new ParcelableMessageNanoCreator<NewsRequest>(NewsRequest.class);
    }

    /**
     * Holds a list of NewsInfo (field 1), a ttl (field 2), key/value limit entries (field 3) and
     * int64 ids (field 10). The two message arrays are embedded messages with length prefixes.
     */
    public static final class NewsResponse extends ParcelableMessageNano {

        private static volatile NewsResponse[] _emptyArray;

        public static NewsResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1. Null elements are skipped when sizing and writing, as in the string arrays.
         */
        public NewsInfo[] news;
        /**
         * Field 2. It is written only when non-zero, so reading gives 0 for an absent ttl.
         */
        public long ttl;
        public NotificationStyleCharacterLimitEntry[] notificationStyleCharacterLimit;
        /**
         * Field 10, int64. It is written unpacked (tag 80) but read in both the unpacked (80) and
         * packed (82) forms.
         */
        public long[] displayedIds;

        public NewsResponse() {
            clear();
        }

        /**
         * Uses the shared empty arrays, so clearing allocates no new arrays.
         */
        public NewsResponse clear() {
            news = NewsInfo.emptyArray();
            ttl = 0L;
            notificationStyleCharacterLimit = NotificationStyleCharacterLimitEntry
                    .emptyArray();
            displayedIds = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each non-null element costs its own tag, a length varint and its nested size.
            // computeMessageSize() takes that nested size from the element, which also caches it
            // in that element's cachedSize.
            if (this.news != null && this.news.length > 0) {
                for (int i = 0; i < this.news.length; i++) {
                    NewsInfo element = this.news[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            // Both size and write check ttl != 0, keeping the two in step.
            if (this.ttl != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.ttl);
            }
            if (this.notificationStyleCharacterLimit != null && this.notificationStyleCharacterLimit.length > 0) {
                for (int i = 0; i < this.notificationStyleCharacterLimit.length; i++) {
                    NotificationStyleCharacterLimitEntry element = this.notificationStyleCharacterLimit[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            // Field 10 fits a one-byte tag, so 1 per id. Example: ids {5, 300} add 1 + 2 data
            // bytes and 2 tag bytes, 5 in all.
            if (this.displayedIds != null && this.displayedIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.displayedIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeInt64SizeNoTag(this.displayedIds[i]);
                }
                size += dataSize;
                size += 1 * this.displayedIds.length;
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Writes each non-null NewsInfo as a length-prefixed record, relying on the element
            // sizes that the preceding size computation needs.
            if (this.news != null && this.news.length > 0) {
                for (int i = 0; i < this.news.length; i++) {
                    NewsInfo element = this.news[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.ttl != 0) {
                output.writeInt64(2, this.ttl);
            }
            if (this.notificationStyleCharacterLimit != null && this.notificationStyleCharacterLimit.length > 0) {
                for (int i = 0; i < this.notificationStyleCharacterLimit.length; i++) {
                    NotificationStyleCharacterLimitEntry element = this.notificationStyleCharacterLimit[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.displayedIds != null && this.displayedIds.length > 0) {
                for (int i = 0; i < this.displayedIds.length; i++) {
                    // Each id goes out as its own tag-10 varint record, and case 80 in mergeFrom()
                    // reads this form.
                    output.writeInt64(10, this.displayedIds[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        public NewsResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // 10 is field 1, length-delimited. The run of consecutive same-tag entries is
                    // counted first so the array grows once. Example: 0 held + 4 in a row gives 4 new
                    // NewsInfo instances.
                    case 10: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.news == null ? 0 : this.news.length;
                        NewsInfo[] newArray = new NewsInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.news, 0, newArray, 0, i);
                        }
                        // readMessage() bounds each NewsInfo to its length prefix, so the nested
                        // mergeFrom() stops at that limit rather than running into the next
                        // record.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new NewsInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new NewsInfo();
                        input.readMessage(newArray[i]);
                        this.news = newArray;
                        break;
                    }
                    // 16 is field 2 as a varint. A later ttl record overwrites an earlier one.
                    case 16: {
                        this.ttl = input.readInt64();
                        break;
                    }
                    // 26 = 3 << 3 | 2. Each entry in the run is a fresh
                    // NotificationStyleCharacterLimitEntry filled through readMessage(), and the
                    // new entries are appended after any already held.
                    case 26: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        int i = this.notificationStyleCharacterLimit == null ? 0 : this.notificationStyleCharacterLimit.length;
                        NotificationStyleCharacterLimitEntry[] newArray = new NotificationStyleCharacterLimitEntry[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.notificationStyleCharacterLimit, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new NotificationStyleCharacterLimitEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new NotificationStyleCharacterLimitEntry();
                        input.readMessage(newArray[i]);
                        this.notificationStyleCharacterLimit = newArray;
                        break;
                    }
                    // 80 = 10 << 3 | 0, the unpacked ids, read by the same run-counting scheme.
                    case 80: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 80);
                        int i = this.displayedIds == null ? 0 : this.displayedIds.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.displayedIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.displayedIds = newArray;
                        break;
                    }
                    // 82 = 10 << 3 | 2, the packed ids. The values are counted, rewound and read
                    // in the same way as packed mode in NewsInfo.
                    case 82: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.displayedIds == null ? 0 : this.displayedIds.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.displayedIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        this.displayedIds = newArray;
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        }

        /**
         * Byte-array entry point for the response. It throws InvalidProtocolBufferNanoException on
         * malformed data.
         */
        public static NewsResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NewsResponse(),
                    data);
        }

        public static NewsResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new NewsResponse().mergeFrom(input);
        }

        /**
         * for android.os.Parcelable
         */
        public static final Parcelable.Creator<NewsResponse> CREATOR
                = new ParcelableMessageNanoCreator<NewsResponse>(NewsResponse.class);

        /**
         * A string key and int32 value pair, nested as repeated field 3 of NewsResponse. Both
         * fields are omitted when at their defaults.
         */
        public static final class NotificationStyleCharacterLimitEntry extends
                ParcelableMessageNano {

            private static volatile NotificationStyleCharacterLimitEntry[] _emptyArray;

            public static NotificationStyleCharacterLimitEntry[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new NotificationStyleCharacterLimitEntry[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public String key;
            public int value;

            public NotificationStyleCharacterLimitEntry() {
                clear();
            }

            /**
             * An empty key and a zero value are the defaults, so a cleared entry writes no field
             * of its own.
             */
            public NotificationStyleCharacterLimitEntry clear() {
                key = "";
                value = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (!this.key.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
                }
                // A value of 0 is never written, so on reading an absent value and an explicit 0
                // look the same. A negative value costs 10 varint bytes plus its tag.
                if (this.value != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, this.value);
                }
                return size;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                // The guards mirror computeSerializedSize() exactly.
                if (!this.key.equals("")) {
                    output.writeString(1, this.key);
                }
                if (this.value != 0) {
                    output.writeInt32(2, this.value);
                }
                super.writeTo(output);
            }

            @Override
            public NotificationStyleCharacterLimitEntry mergeFrom(
                    CodedInputByteBufferNano input) throws IOException {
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
                        // 10 is field 1, the key string, and 16 is field 2, the value varint. When
                        // either repeats, the last occurrence wins.
                        case 10: {
                            this.key = input.readString();
                            break;
                        }
                        case 16: {
                            this.value = input.readInt32();
                            break;
                        }
                    }
                }
            }

            /**
             * Parses one entry from a byte array. It throws on malformed input.
             */
            public static NotificationStyleCharacterLimitEntry parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(
                        new NotificationStyleCharacterLimitEntry(), data);
            }

            public static NotificationStyleCharacterLimitEntry parseFrom(
                    CodedInputByteBufferNano input) throws IOException {
                return new NotificationStyleCharacterLimitEntry().mergeFrom(input);
            }

            /**
             * for android.os.Parcelable
             */
            public static final Parcelable.Creator<NotificationStyleCharacterLimitEntry> CREATOR
                    = new ParcelableMessageNanoCreator<NotificationStyleCharacterLimitEntry>(NotificationStyleCharacterLimitEntry.class);
        }
    }
}
