/*
 * Defines three protocol buffer nano messages for the re-engagement contents exchange: a request
 * that carries a language code, a reply with repeated content entries, shown ids and an expiry,
 * and the per-content entry nested inside the reply. Each message resets to defaults in clear(),
 * sizes itself in computeSerializedSize() and writes in writeTo(), skipping empty strings, a zero
 * ttl, empty arrays and null array elements. Each one reads by looping over tags in mergeFrom()
 * until tag 0. The reply's mergeFrom builds a NotificationInfo for every embedded entry, so one
 * pass over a reply parses all its contents.
 */
package com.zenralix.notification.nano;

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
 * Re-engagement contents (/tool-api/get-contents): the request, the reply and one content.
 */
public final class RecallProto {
    /**
     * Private so the class only serves as a namespace for the nested message types.
     */
    private RecallProto() {
    }

    /**
     * Asks for the contents in a language.
     */
    public static final class NotificationRequest extends ParcelableMessageNano {
        /**
         * Zero-length array that emptyArray() creates lazily and shares; volatile so a thread that
         * sees it non-null also sees the finished array.
         */
        private static volatile NotificationRequest[] _emptyArray;
        /**
         * Lets the message travel in an Android Parcel, where the library creator rebuilds an
         * instance of this class from the message's serialized bytes.
         */
        public static final Parcelable.Creator<NotificationRequest> CREATOR = new ParcelableMessageNanoCreator<>(NotificationRequest.class);

        /**
         * Field 1 on the wire; an empty string counts as unset and is not written, so a reader
         * cannot tell "" from an absent value.
         */
        public String languageCode;

        public NotificationRequest() {
            clear();
        }

        /**
         * Double-checked locking: the outer check skips the lock once the array exists, and the
         * inner check stops two threads that both saw null from each creating one. The lock is the
         * library-wide InternalNano lock, shared with other nano messages.
         */
        public static NotificationRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NotificationRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Returns this so calls can be chained; because the constructor calls it, a freshly built
         * message has no null fields.
         */
        public NotificationRequest clear() {
            this.languageCode = "";
            // -1 marks the cached serialized size as unknown, so the next size query recomputes it
            // instead of reusing a value from before the fields changed.
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Adds the tag and the length-prefixed string only under the same condition writeTo
            // uses; if the two conditions ever differ, the precomputed size will not match the
            // bytes written.
            int size = super.computeSerializedSize();
            if (this.languageCode != null && !this.languageCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.languageCode);
            }
            return size;
        }

        /**
         * Tag 10 is field 1 with the length-delimited wire type; for example "en" is written as
         * the tag, a length of 2, then its two bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.languageCode != null && !this.languageCode.equals("")) {
                output.writeString(1, this.languageCode);
            }
            super.writeTo(output);
        }

        /**
         * A tag is the field number shifted left 3 bits ORed with the wire type. Fields are
         * overwritten rather than cleared first, so merging into a used message keeps any value
         * the input does not mention.
         */
        @Override
        public NotificationRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the message.
                    case 0:
                        return this;
                    case 10: {
                        this.languageCode = input.readString();
                        break;
                    }
                    default:
                        // parseUnknownField skips a field with an unexpected tag and returns false
                        // only for an end-group tag, which ends this message; skipped fields are
                        // dropped, not kept.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Starts from a new, cleared message, so the result holds only what the bytes contain;
         * malformed input raises InvalidProtocolBufferNanoException.
         */
        public static NotificationRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NotificationRequest(), data);
        }

        public static NotificationRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NotificationRequest().mergeFrom(input);
        }
    }

    /**
     * The contents, the ids already shown and the expiry time (epoch ms, 0 = fetch again).
     */
    public static final class NotificationResponse extends ParcelableMessageNano {
        private static volatile NotificationResponse[] _emptyArray;
        public static final Parcelable.Creator<NotificationResponse> CREATOR = new ParcelableMessageNanoCreator<>(NotificationResponse.class);

        /**
         * Field 1; each entry is an embedded NotificationInfo message, and null entries are
         * skipped on write.
         */
        public NotificationInfo[] notifications;
        /**
         * Field 2, written as one tagged string per id; null entries are skipped.
         */
        public String[] displayedIds;
        /**
         * Field 3 as a varint int64; 0 is not written, so a reply without it reads back as 0 from
         * clear().
         */
        public long ttl;

        public NotificationResponse() {
            clear();
        }

        public static NotificationResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NotificationResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NotificationResponse clear() {
            // Shared empty arrays rather than null, so code can loop over the lists after clear()
            // without a null check.
            this.notifications = NotificationInfo.emptyArray();
            this.displayedIds = WireFormatNano.EMPTY_STRING_ARRAY;
            this.ttl = 0L;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeMessageSize recomputes each entry's size and caches it in the entry;
            // writeMessage later uses that cached size as the length prefix, so an entry changed
            // between sizing and writing gets a stale prefix.
            if (this.notifications != null && this.notifications.length > 0) {
                for (int i = 0; i < this.notifications.length; i++) {
                    NotificationInfo element = this.notifications[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.displayedIds != null && this.displayedIds.length > 0) {
                for (int i = 0; i < this.displayedIds.length; i++) {
                    String element = this.displayedIds[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(2, element);
                    }
                }
            }
            // Zero is the default and is left out; a negative ttl is still written and takes ten
            // bytes as a varint.
            if (this.ttl != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.ttl);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same field order as computeSerializedSize: all entries, then all ids, then ttl.
            if (this.notifications != null && this.notifications.length > 0) {
                for (int i = 0; i < this.notifications.length; i++) {
                    NotificationInfo element = this.notifications[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.displayedIds != null && this.displayedIds.length > 0) {
                for (int i = 0; i < this.displayedIds.length; i++) {
                    String element = this.displayedIds[i];
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            }
            if (this.ttl != 0L) {
                output.writeInt64(3, this.ttl);
            }
            super.writeTo(output);
        }

        /**
         * The scalar ttl is overwritten by a later occurrence, while both lists are appended to
         * whatever the arrays already hold.
         */
        @Override
        public NotificationResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts how many consecutive fields carry tag 10, starting with the one
                        // just read, then rewinds, so the array can be sized once for the whole
                        // run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.notifications == null ? 0 : this.notifications.length;
                        NotificationInfo[] newArray = new NotificationInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.notifications, 0, newArray, 0, i);
                        }
                        // Reads all but the last entry of the run, consuming each following tag 10
                        // with readTag. The last entry is read after the loop without a tag read,
                        // so the outer loop's readTag sees the next field. For example, 2 existing
                        // entries plus a run of 3 give an array of 5: indices 2 and 3 in the loop,
                        // 4 after it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new NotificationInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new NotificationInfo();
                        input.readMessage(newArray[i]);
                        this.notifications = newArray;
                        break;
                    }
                    case 18: {
                        // Same run-and-append scheme as field 1, here for strings under tag 18
                        // (field 2, length-delimited).
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.displayedIds == null ? 0 : this.displayedIds.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.displayedIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.displayedIds = newArray;
                        break;
                    }
                    case 24: {
                        // Tag 24 is field 3 with the varint wire type.
                        this.ttl = input.readInt64();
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

        public static NotificationResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NotificationResponse(), data);
        }

        /**
         * Reads until tag 0 or an end-group tag, so it can parse a reply embedded in a larger
         * stream.
         */
        public static NotificationResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NotificationResponse().mergeFrom(input);
        }
    }

    /**
     * One content: texts, icon, the templates and modes it may be shown in, its action, language and scene.
     */
    public static final class NotificationInfo extends ParcelableMessageNano {
        private static volatile NotificationInfo[] _emptyArray;
        public static final Parcelable.Creator<NotificationInfo> CREATOR = new ParcelableMessageNanoCreator<>(NotificationInfo.class);

        /**
         * Fields 1 to 6 are single strings under tags 10 to 50 in steps of 8; an empty string is
         * treated as unset and not written.
         */
        public String contentId;
        public String title;
        public String content;
        public String positiveBtn;
        public String negativeBtn;
        public String iconUrl;
        /**
         * Fields 7 and 8 are repeated strings under tags 58 and 66; null elements are skipped on
         * write.
         */
        public String[] notificationTemplate;
        public String[] dialogTemplate;
        /**
         * Field 9, repeated int32: written unpacked with one tag 72 per value, but read back in
         * either unpacked form or packed form (tag 74).
         */
        public int[] mode;
        /**
         * Fields 10 to 12, under tags 82, 90 and 98, follow the same empty-means-unset rule.
         */
        public String action;
        public String language;
        public String scene;

        public NotificationInfo() {
            clear();
        }

        public static NotificationInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NotificationInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Any field the input does not mention keeps these defaults after parseFrom.
         */
        public NotificationInfo clear() {
            this.contentId = "";
            this.title = "";
            this.content = "";
            this.positiveBtn = "";
            this.negativeBtn = "";
            this.iconUrl = "";
            this.notificationTemplate = WireFormatNano.EMPTY_STRING_ARRAY;
            this.dialogTemplate = WireFormatNano.EMPTY_STRING_ARRAY;
            this.mode = WireFormatNano.EMPTY_INT_ARRAY;
            this.action = "";
            this.language = "";
            this.scene = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Sums the tag-plus-value sizes under exactly the conditions writeTo checks, field by
            // field in the same order.
            int size = super.computeSerializedSize();
            if (this.contentId != null && !this.contentId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.contentId);
            }
            if (this.title != null && !this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (this.content != null && !this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
            }
            if (this.positiveBtn != null && !this.positiveBtn.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.positiveBtn);
            }
            if (this.negativeBtn != null && !this.negativeBtn.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.negativeBtn);
            }
            if (this.iconUrl != null && !this.iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.iconUrl);
            }
            if (this.notificationTemplate != null && this.notificationTemplate.length > 0) {
                for (int i = 0; i < this.notificationTemplate.length; i++) {
                    String element = this.notificationTemplate[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(7, element);
                    }
                }
            }
            if (this.dialogTemplate != null && this.dialogTemplate.length > 0) {
                for (int i = 0; i < this.dialogTemplate.length; i++) {
                    String element = this.dialogTemplate[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(8, element);
                    }
                }
            }
            // Unlike the string arrays, every mode value is counted, zeros included, since an int
            // element cannot be null; each negative value takes ten bytes.
            if (this.mode != null && this.mode.length > 0) {
                for (int i = 0; i < this.mode.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt32Size(9, this.mode[i]);
                }
            }
            if (this.action != null && !this.action.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.action);
            }
            if (this.language != null && !this.language.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.language);
            }
            if (this.scene != null && !this.scene.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.scene);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.contentId != null && !this.contentId.equals("")) {
                output.writeString(1, this.contentId);
            }
            if (this.title != null && !this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (this.content != null && !this.content.equals("")) {
                output.writeString(3, this.content);
            }
            if (this.positiveBtn != null && !this.positiveBtn.equals("")) {
                output.writeString(4, this.positiveBtn);
            }
            if (this.negativeBtn != null && !this.negativeBtn.equals("")) {
                output.writeString(5, this.negativeBtn);
            }
            if (this.iconUrl != null && !this.iconUrl.equals("")) {
                output.writeString(6, this.iconUrl);
            }
            if (this.notificationTemplate != null && this.notificationTemplate.length > 0) {
                for (int i = 0; i < this.notificationTemplate.length; i++) {
                    String element = this.notificationTemplate[i];
                    if (element != null) {
                        output.writeString(7, element);
                    }
                }
            }
            if (this.dialogTemplate != null && this.dialogTemplate.length > 0) {
                for (int i = 0; i < this.dialogTemplate.length; i++) {
                    String element = this.dialogTemplate[i];
                    if (element != null) {
                        output.writeString(8, element);
                    }
                }
            }
            // Each value gets its own tag 72, matching the per-value sizes counted above, instead
            // of one packed block.
            if (this.mode != null && this.mode.length > 0) {
                for (int i = 0; i < this.mode.length; i++) {
                    output.writeInt32(9, this.mode[i]);
                }
            }
            if (this.action != null && !this.action.equals("")) {
                output.writeString(10, this.action);
            }
            if (this.language != null && !this.language.equals("")) {
                output.writeString(11, this.language);
            }
            if (this.scene != null && !this.scene.equals("")) {
                output.writeString(12, this.scene);
            }
            super.writeTo(output);
        }

        /**
         * Single-string tags overwrite. Tags 58, 66 and 72 append runs of repeated values the same
         * way the reply's lists do, and tag 74 appends a packed block of mode values. Both forms
         * of field 9 may appear in one input and add to the same array.
         */
        @Override
        public NotificationInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.contentId = input.readString();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 26: {
                        this.content = input.readString();
                        break;
                    }
                    case 34: {
                        this.positiveBtn = input.readString();
                        break;
                    }
                    case 42: {
                        this.negativeBtn = input.readString();
                        break;
                    }
                    case 50: {
                        this.iconUrl = input.readString();
                        break;
                    }
                    case 58: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        int i = this.notificationTemplate == null ? 0 : this.notificationTemplate.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.notificationTemplate, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.notificationTemplate = newArray;
                        break;
                    }
                    case 66: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        int i = this.dialogTemplate == null ? 0 : this.dialogTemplate.length;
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
                    case 72: {
                        // Counts the run of consecutive unpacked tag 72 values, then rewinds
                        // before reading them.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 72);
                        int i = this.mode == null ? 0 : this.mode.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.mode, 0, newArray, 0, i);
                        }
                        // As with the reply's lists, the last value is read without a following
                        // readTag, so the outer loop reads the next field's tag itself.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.mode = newArray;
                        break;
                    }
                    case 74: {
                        // A packed block is a byte length followed by varints; pushLimit confines
                        // reads to that length so the counting loop stops at the block's end.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // The first pass only counts values, then rewinds to read them into an
                        // array of exact size. For example, a 3-byte block holding 1, 2 and 3
                        // counts 3 values and grows a 2-element mode array to 5.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.mode == null ? 0 : this.mode.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.mode, 0, newArray, 0, i);
                        }
                        // No tag reads here, because values inside a packed block are not
                        // separated by tags.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.mode = newArray;
                        // Restores the outer limit so reading continues with the field after the
                        // block.
                        input.popLimit(limit);
                        break;
                    }
                    case 82: {
                        this.action = input.readString();
                        break;
                    }
                    case 90: {
                        this.language = input.readString();
                        break;
                    }
                    case 98: {
                        this.scene = input.readString();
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
         * Each call starts from a cleared instance, so the arrays hold only the values in the
         * bytes.
         */
        public static NotificationInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NotificationInfo(), data);
        }

        public static NotificationInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NotificationInfo().mergeFrom(input);
        }
    }
}
