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
 * One news item as a protobuf nano message. Fields 1 to 4, 12 and 13 are always written, even at
 * their defaults. The other strings are written only when non-empty, and repeated fields once per
 * non-null element. Unknown fields met while parsing are skipped and not kept.
 */
public final class NewsProto$NewsInfo extends
        ParcelableMessageNano {

    /**
     * Shared zero-length array. It is volatile so the double-checked init below publishes it fully
     * to other threads.
     */
    private static volatile NewsProto$NewsInfo[] _emptyArray;

    /**
     * Returns one shared empty array. A zero-length array has no slots to change, so every caller
     * can hold the same instance.
     */
    public static NewsProto$NewsInfo[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // Checked again under the lock because another thread may have set it between the
                // first check and taking the lock.
                if (_emptyArray == null) {
                    _emptyArray = new NewsProto$NewsInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public long id;
    public String title;
    public String url;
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
    public String[] notificationTemplate;
    public String[] dialogTemplate;
    public int[] mode;
    public String language;
    public String newsId;
    public String referer;
    public String[] showTitles;

    public NewsProto$NewsInfo() {
        clear();
    }

    /**
     * Resets every field to its default and returns this for chaining. Strings become "" and
     * arrays become shared empty arrays, so no field starts as null. The .equals("") checks in
     * sizing and writing throw NullPointerException if a string is later set to null. cachedSize
     * -1 marks the serialized size as unknown.
     */
    public NewsProto$NewsInfo clear() {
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
        // mergeFrom always copies into a new array before appending, so these shared empty arrays
        // are never written into.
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
        // Must count exactly the bytes writeTo emits, with the same skip rules. This size serves
        // as the length prefix when the message is nested, so any mismatch corrupts the
        // surrounding output.
        int size = super.computeSerializedSize();
        // Tags of fields 1 to 15 take one byte. Example: id 300 costs 1 tag byte + 2 varint bytes
        // = 3, and a negative id costs 1 + 10 = 11.
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
        size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
        // A float is a fixed 4 bytes, so this field always adds 5 including its tag.
        size += CodedOutputByteBufferNano.computeFloatSize(4, this.ctr);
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
        size += CodedOutputByteBufferNano.computeStringSize(12, this.publishedAt);
        size += CodedOutputByteBufferNano.computeInt64Size(13, this.templateId);
        if (!this.category.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.category);
        }
        // Null elements are skipped here and in writeTo alike, so they vanish on a round trip.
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
            // Field 15's tag is 15<<3|2 = 122, which fits in one varint byte, so each written
            // element costs one tag byte.
            size += 1 * dataCount;
        }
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
            // Field 16's tag is 16<<3|2 = 130, which is over 127, so each element costs two tag
            // bytes.
            size += 2 * dataCount;
        }
        // mode is sized unpacked, one tag per value, to match writeTo. A negative value costs 10
        // data bytes.
        if (this.mode != null && this.mode.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.mode.length; i++) {
                dataSize += CodedOutputByteBufferNano
                        .computeInt32SizeNoTag(this.mode[i]);
            }
            size += dataSize;
            // Field 17's tag 136 also needs two bytes. Every element counts here, since ints
            // cannot be null.
            size += 2 * this.mode.length;
        }
        if (!this.language.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(18, this.language);
        }
        if (!this.newsId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(19, this.newsId);
        }
        if (!this.referer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(20, this.referer);
        }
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
            // Field 21's tag 170 takes two bytes.
            size += 2 * dataCount;
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Field order and skip conditions mirror computeSerializedSize.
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
        // mode is always written unpacked under tag 136, although mergeFrom also accepts the
        // packed form.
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

    @Override
    public NewsProto$NewsInfo mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Reads until tag 0 or an end-group tag. A scalar seen twice keeps its last value.
        // Repeated fields append to what is already held, so merging into an uncleared instance
        // accumulates elements.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of the input.
                case 0:
                    return this;
                default: {
                    // Skips a field this class does not know. A false result means an end-group
                    // tag ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // A tag is the field number << 3 | the wire type, so 8 is field 1 as a varint.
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
                // 37 is field 4 with wire type 5, a fixed 32-bit value.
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
                // 122 is field 15, length-delimited. getRepeatedFieldArrayLength counts this entry
                // and the directly following ones with the same tag, then rewinds, so the array
                // grows only once. Example: 2 held + 3 in a row gives length 5.
                case 122: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 122);
                    int i = this.notificationTemplate == null ? 0
                            : this.notificationTemplate.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.notificationTemplate, 0, newArray, 0, i);
                    }
                    // After each element but the last, readTag consumes the next same-tag entry's
                    // tag, which the count already showed to follow. The last element is read
                    // without it, so the outer loop reads the following tag itself.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.notificationTemplate = newArray;
                    break;
                }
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
                // 136 is field 17 unpacked, one varint per tag.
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
                // 138 is field 17 packed: one length prefix, then varints back to back. The values
                // are counted inside the limit, the position is rewound, and then they are read
                // into the grown array. popLimit restores the outer message's bound.
                case 138: {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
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
                    // The packed form has no tags between values, so every element is read the
                    // same way.
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt32();
                    }
                    this.mode = newArray;
                    input.popLimit(limit);
                    break;
                }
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
     * Parses a whole buffer into a fresh instance. Malformed data throws
     * InvalidProtocolBufferNanoException.
     */
    public static NewsProto$NewsInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NewsProto$NewsInfo(),
                data);
    }

    /**
     * Parses from the current stream position into a fresh instance, until end of input or an
     * end-group tag.
     */
    public static NewsProto$NewsInfo parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new NewsProto$NewsInfo().mergeFrom(input);
    }

    /**
     * for android.os.Parcelable
     */
    public static final Parcelable.Creator<NewsProto$NewsInfo> CREATOR
            = new MessageParcelCreator<NewsProto$NewsInfo>(NewsProto$NewsInfo.class);
}
