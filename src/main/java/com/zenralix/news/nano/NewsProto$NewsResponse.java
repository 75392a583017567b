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
 * A list of news items plus ttl, character-limit entries and displayed ids. ttl is written only
 * when non-zero; nested messages and ids are written once per element.
 */
public final class NewsProto$NewsResponse extends ParcelableMessageNano {

    private static volatile NewsProto$NewsResponse[] _emptyArray;

    public static NewsProto$NewsResponse[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsProto$NewsResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public NewsProto$NewsInfo[] news;
    public long ttl;
    public NotificationStyleCharacterLimitEntry[] notificationStyleCharacterLimit;
    public long[] displayedIds;

    public NewsProto$NewsResponse() {
        clear();
    }

    public NewsProto$NewsResponse clear() {
        // Arrays reset to shared empty arrays. mergeFrom never writes into these because it always
        // copies into a new array.
        news = NewsProto$NewsInfo.emptyArray();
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
        // Each element costs a tag, a length varint and its own size. Null elements are skipped
        // here and in writeTo alike.
        if (this.news != null && this.news.length > 0) {
            for (int i = 0; i < this.news.length; i++) {
                NewsProto$NewsInfo element = this.news[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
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
        // displayedIds is sized unpacked. Field 10's tag 80 fits in one byte, so each id costs one
        // tag byte plus its varint; a negative id takes 10 bytes.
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
        if (this.news != null && this.news.length > 0) {
            for (int i = 0; i < this.news.length; i++) {
                NewsProto$NewsInfo element = this.news[i];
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
        // Always written unpacked, though mergeFrom also reads the packed form under tag 82.
        if (this.displayedIds != null && this.displayedIds.length > 0) {
            for (int i = 0; i < this.displayedIds.length; i++) {
                output.writeInt64(10, this.displayedIds[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    public NewsProto$NewsResponse mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Repeated fields append to existing contents, and ttl keeps the last value seen.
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
                // NewsProto$NewsInfo instances.
                case 10: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 10);
                    int i = this.news == null ? 0 : this.news.length;
                    NewsProto$NewsInfo[] newArray = new NewsProto$NewsInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.news, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by readTag to consume the next tag,
                    // already known to match. The last leaves the following tag to the outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new NewsProto$NewsInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new NewsProto$NewsInfo();
                    input.readMessage(newArray[i]);
                    this.news = newArray;
                    break;
                }
                case 16: {
                    this.ttl = input.readInt64();
                    break;
                }
                // 26 is field 3, length-delimited. Entries are appended as they arrive; duplicate
                // keys are not merged.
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
                // 80 is field 10 unpacked, one varint per tag.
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
                // 82 is field 10 packed: count the varints inside the length limit, rewind, read
                // them, then pop the limit to restore the outer bound.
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
     * Malformed data throws InvalidProtocolBufferNanoException.
     */
    public static NewsProto$NewsResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NewsProto$NewsResponse(),
                data);
    }

    public static NewsProto$NewsResponse parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new NewsProto$NewsResponse().mergeFrom(input);
    }

    /**
     * for android.os.Parcelable
     */
    public static final Parcelable.Creator<NewsProto$NewsResponse> CREATOR
            = new MessageParcelCreator<NewsProto$NewsResponse>(NewsProto$NewsResponse.class);

    /**
     * One key/value entry, nested under field 3 of the response. Both parts are optional: an empty
     * key or a zero value is not written and parses back as the default.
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

        public NotificationStyleCharacterLimitEntry clear() {
            key = "";
            value = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Must match writeTo. An entry with an empty key and a zero value is zero bytes, yet
            // still costs 2 bytes (tag + length 0) in the parent.
            int size = super.computeSerializedSize();
            if (!this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            if (this.value != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.value);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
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
            // Tag 10 is key (field 1, length-delimited) and 16 is value (field 2, varint). Unknown
            // fields are skipped.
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
                = new MessageParcelCreator<NotificationStyleCharacterLimitEntry>(NotificationStyleCharacterLimitEntry.class);
    }
}
