/*
 * Defines the protocol buffer nano messages of a preference store. A PreferenceStorage carries a
 * version and a list of PreferenceItem records. Each item carries a key, a page, a type tag, an
 * override flag and at most one value, held as a one-of: a scalar, or a nested TimeInterval,
 * StringArray, IntArray or StringMap. Every message follows the same cycle: clear() restores
 * defaults, computeSerializedSize() and writeTo() emit only non-default fields in field-number
 * order, and mergeFrom() reads tags until the input ends. Each message also has a Parcelable
 * CREATOR built on the nano library's creator class.
 */
package com.zenralix.mpsp.nano;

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
 * Messages of the preference store (app.prefs.ProtoSharedPreferences): a page file holds one PreferenceStorage.
 * A PreferenceItem's valueType names the value member that is set; it is that member's field number.
 */
public final class PreferenceProto {
    /**
     * The private constructor means code outside this class cannot instantiate it; it only groups
     * the message classes.
     */
    private PreferenceProto() {
    }

    /**
     * All stored items of a preference file; version -1 marks the defaults.
     */
    public static final class PreferenceStorage extends ParcelableMessageNano {
        /**
         * Holds the shared zero-length array handed out by emptyArray(). It is volatile so that a
         * reference written under the lock is visible to threads that read it without taking the
         * lock.
         */
        private static volatile PreferenceStorage[] _emptyArray;
        /**
         * Rebuilds a PreferenceStorage when it is read back from a Parcel.
         */
        public static final Parcelable.Creator<PreferenceStorage> CREATOR = new ParcelableMessageNanoCreator<>(PreferenceStorage.class);

        /**
         * Zero is the default and is not written. A version of -1 is written as a sign-extended
         * varint of ten bytes plus one tag byte, eleven bytes in all.
         */
        public long version;
        /**
         * Not null after clear(): it starts as the shared empty array. Null elements are skipped
         * both when sizing and when writing, so they disappear after a round trip.
         */
        public PreferenceItem[] list;

        /**
         * Delegating to clear() makes a new instance and a reset one start from identical
         * defaults.
         */
        public PreferenceStorage() {
            clear();
        }

        /**
         * Double-checked lazy initialisation. The outer null test avoids the lock once the array
         * exists. The inner test, under the nano library's lock, makes sure only one array is
         * published even when two threads both saw null. A zero-length array has no slots, so one
         * instance can serve every caller.
         */
        public static PreferenceStorage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PreferenceStorage[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Returns this so that calls can be chained.
         */
        public PreferenceStorage clear() {
            this.version = 0L;
            // Using the shared empty array rather than null lets callers loop over list without a
            // null test. The sizing and writing code still guards against a caller assigning null.
            this.list = PreferenceItem.emptyArray();
            // -1 marks the serialized size as not yet computed, so size from earlier contents is
            // not reused.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Must count exactly what writeTo emits, under the same conditions. The size of a nested
         * message becomes its length prefix when the parent is written, so a mismatch would
         * misframe the bytes that follow.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.version != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.version);
            }
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    PreferenceItem element = this.list[i];
                    if (element != null) {
                        // computeMessageSize counts the tag, the length varint and the item's own
                        // size. In doing so it stores the item's size, which writeMessage later
                        // uses as the length prefix.
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Uses the same conditions as computeSerializedSize, in field-number order. A version
            // of 0 is omitted, so a reader leaves it at its default of 0.
            if (this.version != 0L) {
                output.writeInt64(1, this.version);
            }
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    PreferenceItem element = this.list[i];
                    if (element != null) {
                        // Each item becomes its own length-delimited record under field 2. Message
                        // fields have no packed form, so each element repeats the tag.
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public PreferenceStorage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Loops reading one tag at a time. Fields already set are kept unless the input sets
            // them again, and list grows by appending. Parsing into an instance that already holds
            // data therefore merges rather than replaces.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, or at the length limit when this
                    // message is nested inside another, and that ends the message.
                    case 0:
                        return this;
                    // Tag 8 is (1 << 3) | 0: field 1 with the varint wire type. A later copy of
                    // the field overwrites an earlier one.
                    case 8: {
                        this.version = input.readInt64();
                        break;
                    }
                    // Tag 18 is (2 << 3) | 2: field 2 with the length-delimited wire type.
                    case 18: {
                        // Counts how many tag-18 records follow in an unbroken run, including the
                        // one whose tag was just read, then rewinds to the start of that run. This
                        // lets the array grow once per run instead of once per item.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // New items go after the existing ones. For example, 2 existing items plus
                        // a run of 3 give a 5-slot array, with the new items in slots 2, 3 and 4.
                        int i = this.list == null ? 0 : this.list.length;
                        PreferenceItem[] newArray = new PreferenceItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.list, 0, newArray, 0, i);
                        }
                        // Every item but the last is followed by readTag, which consumes the next
                        // tag-18 already counted for this run. In the 2 + 3 example, this loop
                        // fills slots 2 and 3.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PreferenceItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last item of the run is read without consuming a tag, so the next
                        // pass of the outer loop reads whatever field follows the run.
                        newArray[i] = new PreferenceItem();
                        input.readMessage(newArray[i]);
                        this.list = newArray;
                        break;
                    }
                    default:
                        // parseUnknownField skips an unrecognised field's bytes and returns false
                        // only for an end-group tag, which ends this message. Skipped fields are
                        // not stored, so they are dropped if the message is written back.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Fails with InvalidProtocolBufferNanoException when the bytes are truncated or malformed.
         */
        public static PreferenceStorage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PreferenceStorage(), data);
        }

        /**
         * Reads from the stream's current position up to its end or its current limit, into a
         * fresh instance.
         */
        public static PreferenceStorage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PreferenceStorage().mergeFrom(input);
        }
    }

    /**
     * One preference: its page and key, the type tag of its value and the value.
     * A preset item without userOverride makes its key read-only.
     */
    public static final class PreferenceItem extends ParcelableMessageNano {
        /**
         * A shared zero-length array, used as the default for PreferenceStorage.list.
         */
        private static volatile PreferenceItem[] _emptyArray;
        public static final Parcelable.Creator<PreferenceItem> CREATOR = new ParcelableMessageNanoCreator<>(PreferenceItem.class);

        /**
         * key and page default to "" and are written only when non-empty, so a null or empty key
         * both read back as "".
         */
        public String key;
        public String page;
        /**
         * Written only when non-zero. None of the value setters below change it, so it has to be
         * set separately from the value.
         */
        public int valueType;
        /**
         * False is the default and is not written, so only true appears in the bytes.
         */
        public boolean userOverride;
        /**
         * Holds the field number of the member whose value is in value_, or 0 when no member is
         * set. Together the two fields form a one-of: every setter overwrites both, so setting one
         * member discards whichever was set before.
         */
        private int valueCase_ = 0;
        /**
         * Holds a Boolean, Integer, Long, Double, String, byte[], Float, or one of the nested
         * messages, matching valueCase_. Each getter casts to the type for its own case.
         */
        private Object value_;

        public PreferenceItem() {
            clear();
        }

        public static PreferenceItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PreferenceItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        /** The field number of the value member that is set, 0 when none is. */
        public int getValueCase() {
            return this.valueCase_;
        }

        /**
         * Empties only the value. valueType, key, page and userOverride keep their current values.
         */
        public PreferenceItem clearValue() {
            this.valueCase_ = 0;
            this.value_ = null;
            return this;
        }

        public boolean hasBoolValue() {
            return this.valueCase_ == 11;
        }

        /**
         * Returns false both when the stored bool is false and when another member is set, so use
         * hasBoolValue to tell the two apart.
         */
        public boolean getBoolValue() {
            return this.valueCase_ == 11 ? (Boolean) this.value_ : false;
        }

        /**
         * Autoboxes the primitive into value_ and replaces any member set before.
         */
        public PreferenceItem setBoolValue(boolean value) {
            this.valueCase_ = 11;
            this.value_ = value;
            return this;
        }

        public boolean hasInt32Value() {
            return this.valueCase_ == 12;
        }

        /**
         * There is no conversion between members. For example, after setStringValue("7") this
         * returns 0, not 7.
         */
        public int getInt32Value() {
            return this.valueCase_ == 12 ? (Integer) this.value_ : 0;
        }

        public PreferenceItem setInt32Value(int value) {
            this.valueCase_ = 12;
            this.value_ = value;
            return this;
        }

        public boolean hasInt64Value() {
            return this.valueCase_ == 13;
        }

        /**
         * Returns 0L when a different member, or none, is set.
         */
        public long getInt64Value() {
            return this.valueCase_ == 13 ? (Long) this.value_ : 0L;
        }

        public PreferenceItem setInt64Value(long value) {
            this.valueCase_ = 13;
            this.value_ = value;
            return this;
        }

        public boolean hasDoubleValue() {
            return this.valueCase_ == 14;
        }

        /**
         * Returns 0.0 when a different member is set, so a stored 0.0 looks the same unless
         * hasDoubleValue is checked.
         */
        public double getDoubleValue() {
            return this.valueCase_ == 14 ? (Double) this.value_ : 0.0d;
        }

        public PreferenceItem setDoubleValue(double value) {
            this.valueCase_ = 14;
            this.value_ = value;
            return this;
        }

        public boolean hasStringValue() {
            return this.valueCase_ == 15;
        }

        public String getStringValue() {
            // Returns "" when another member is set. After setStringValue(null) the case is 15 but
            // the value is null, so this returns null and writeTo writes no value field.
            return this.valueCase_ == 15 ? (String) this.value_ : "";
        }

        public PreferenceItem setStringValue(String value) {
            this.valueCase_ = 15;
            this.value_ = value;
            return this;
        }

        public boolean hasBytesValue() {
            return this.valueCase_ == 16;
        }

        public byte[] getBytesValue() {
            // Returns the library's shared empty byte array when no bytes value is set. When one
            // is set, the stored array itself is returned.
            return this.valueCase_ == 16 ? (byte[]) this.value_ : WireFormatNano.EMPTY_BYTES;
        }

        /**
         * Stores the caller's array as given, so later changes to that array show up in what is
         * written.
         */
        public PreferenceItem setBytesValue(byte[] value) {
            this.valueCase_ = 16;
            this.value_ = value;
            return this;
        }

        public boolean hasFloatValue() {
            return this.valueCase_ == 17;
        }

        public float getFloatValue() {
            return this.valueCase_ == 17 ? (Float) this.value_ : 0.0f;
        }

        public PreferenceItem setFloatValue(float value) {
            this.valueCase_ = 17;
            this.value_ = value;
            return this;
        }

        public boolean hasTimeIntervalValue() {
            return this.valueCase_ == 31;
        }

        public TimeInterval getTimeIntervalValue() {
            // The message-typed getters return null, not an empty message, when their member is
            // not set. This differs from the scalar getters.
            return this.valueCase_ == 31 ? (TimeInterval) this.value_ : null;
        }

        /**
         * If field 31 arrives again during mergeFrom, the new bytes are merged into this same
         * instance.
         */
        public PreferenceItem setTimeIntervalValue(TimeInterval value) {
            this.valueCase_ = 31;
            this.value_ = value;
            return this;
        }

        public boolean hasStringArrayValue() {
            return this.valueCase_ == 32;
        }

        public StringArray getStringArrayValue() {
            // Returns null unless case 32 is set.
            return this.valueCase_ == 32 ? (StringArray) this.value_ : null;
        }

        public PreferenceItem setStringArrayValue(StringArray value) {
            this.valueCase_ = 32;
            this.value_ = value;
            return this;
        }

        public boolean hasIntArrayValue() {
            return this.valueCase_ == 33;
        }

        public IntArray getIntArrayValue() {
            // Returns null unless case 33 is set.
            return this.valueCase_ == 33 ? (IntArray) this.value_ : null;
        }

        public PreferenceItem setIntArrayValue(IntArray value) {
            this.valueCase_ = 33;
            this.value_ = value;
            return this;
        }

        public boolean hasStringMapValue() {
            return this.valueCase_ == 34;
        }

        public StringMap getStringMapValue() {
            // Returns null unless case 34 is set.
            return this.valueCase_ == 34 ? (StringMap) this.value_ : null;
        }

        public PreferenceItem setStringMapValue(StringMap value) {
            this.valueCase_ = 34;
            this.value_ = value;
            return this;
        }

        /**
         * Resets every field and empties the one-of. key and page become "", not null.
         */
        public PreferenceItem clear() {
            this.key = "";
            this.page = "";
            this.valueType = 0;
            this.userOverride = false;
            this.valueCase_ = 0;
            this.value_ = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo branch for branch. For example, key "a" costs 3 bytes: tag 10,
            // length 1, and the byte itself.
            if (this.key != null && !this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            if (this.page != null && !this.page.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.page);
            }
            // A valueType of 0 is treated as absent and is not counted.
            if (this.valueType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.valueType);
            }
            if (this.userOverride) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.userOverride);
            }
            // Only the branch matching the current valueCase_ can pass, so at most one value field
            // is counted. The null test covers a member that was set to null.
            if (this.valueCase_ == 11 && this.value_ != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, (Boolean) this.value_);
            }
            if (this.valueCase_ == 12 && this.value_ != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, (Integer) this.value_);
            }
            if (this.valueCase_ == 13 && this.value_ != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(13, (Long) this.value_);
            }
            if (this.valueCase_ == 14 && this.value_ != null) {
                // A double is a fixed 8 bytes. Its tag, 113, fits in one varint byte, so field 14
                // costs 9 bytes.
                size += CodedOutputByteBufferNano.computeDoubleSize(14, (Double) this.value_);
            }
            if (this.valueCase_ == 15 && this.value_ != null) {
                size += CodedOutputByteBufferNano.computeStringSize(15, (String) this.value_);
            }
            if (this.valueCase_ == 16 && this.value_ != null) {
                // The tag for field 16 is 130. It exceeds 127, so it takes two varint bytes; from
                // field 16 upward every value tag costs two bytes.
                size += CodedOutputByteBufferNano.computeBytesSize(16, (byte[]) this.value_);
            }
            if (this.valueCase_ == 17 && this.value_ != null) {
                // A float is a fixed 4 bytes plus the two-byte tag 141, 6 bytes in all.
                size += CodedOutputByteBufferNano.computeFloatSize(17, (Float) this.value_);
            }
            if (this.valueCase_ == 31 && this.value_ != null) {
                // A message member costs its two-byte tag, its length varint and the nested
                // message's size, and computing it stores that size for writeMessage.
                size += CodedOutputByteBufferNano.computeMessageSize(31, (TimeInterval) this.value_);
            }
            if (this.valueCase_ == 32 && this.value_ != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(32, (StringArray) this.value_);
            }
            if (this.valueCase_ == 33 && this.value_ != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(33, (IntArray) this.value_);
            }
            if (this.valueCase_ == 34 && this.value_ != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(34, (StringMap) this.value_);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.key != null && !this.key.equals("")) {
                output.writeString(1, this.key);
            }
            if (this.page != null && !this.page.equals("")) {
                output.writeString(2, this.page);
            }
            if (this.valueType != 0) {
                output.writeInt32(3, this.valueType);
            }
            if (this.userOverride) {
                output.writeBool(4, this.userOverride);
            }
            // The same single-branch selection as in sizing: the member named by valueCase_ is
            // written, or nothing when the case is 0 or the value is null.
            if (this.valueCase_ == 11 && this.value_ != null) {
                output.writeBool(11, (Boolean) this.value_);
            }
            if (this.valueCase_ == 12 && this.value_ != null) {
                output.writeInt32(12, (Integer) this.value_);
            }
            if (this.valueCase_ == 13 && this.value_ != null) {
                output.writeInt64(13, (Long) this.value_);
            }
            if (this.valueCase_ == 14 && this.value_ != null) {
                output.writeDouble(14, (Double) this.value_);
            }
            if (this.valueCase_ == 15 && this.value_ != null) {
                output.writeString(15, (String) this.value_);
            }
            if (this.valueCase_ == 16 && this.value_ != null) {
                output.writeBytes(16, (byte[]) this.value_);
            }
            if (this.valueCase_ == 17 && this.value_ != null) {
                output.writeFloat(17, (Float) this.value_);
            }
            if (this.valueCase_ == 31 && this.value_ != null) {
                output.writeMessage(31, (TimeInterval) this.value_);
            }
            if (this.valueCase_ == 32 && this.value_ != null) {
                output.writeMessage(32, (StringArray) this.value_);
            }
            if (this.valueCase_ == 33 && this.value_ != null) {
                output.writeMessage(33, (IntArray) this.value_);
            }
            if (this.valueCase_ == 34 && this.value_ != null) {
                output.writeMessage(34, (StringMap) this.value_);
            }
            super.writeTo(output);
        }

        @Override
        public PreferenceItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Each value case below sets both value_ and valueCase_. So when the input holds two
            // different value fields, the one read last is the one kept.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.key = input.readString();
                        break;
                    }
                    case 18: {
                        this.page = input.readString();
                        break;
                    }
                    case 24: {
                        this.valueType = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.userOverride = input.readBool();
                        break;
                    }
                    // Tag 88 is (11 << 3) | 0: a varint bool.
                    case 88: {
                        this.value_ = input.readBool();
                        this.valueCase_ = 11;
                        break;
                    }
                    case 96: {
                        this.value_ = input.readInt32();
                        this.valueCase_ = 12;
                        break;
                    }
                    case 104: {
                        this.value_ = input.readInt64();
                        this.valueCase_ = 13;
                        break;
                    }
                    // Tag 113 is (14 << 3) | 1. Wire type 1 is fixed 64-bit, used for double.
                    case 113: {
                        this.value_ = input.readDouble();
                        this.valueCase_ = 14;
                        break;
                    }
                    case 122: {
                        this.value_ = input.readString();
                        this.valueCase_ = 15;
                        break;
                    }
                    // Tag 130 is (16 << 3) | 2: length-delimited bytes.
                    case 130: {
                        this.value_ = input.readBytes();
                        this.valueCase_ = 16;
                        break;
                    }
                    // Tag 141 is (17 << 3) | 5. Wire type 5 is fixed 32-bit, used for float.
                    case 141: {
                        this.value_ = input.readFloat();
                        this.valueCase_ = 17;
                        break;
                    }
                    case 250: {
                        // Tag 250 is (31 << 3) | 2. If a TimeInterval is already held, the new
                        // record merges into it, so fields absent from the second record keep
                        // their earlier values. If another member was held, a fresh instance
                        // replaces it.
                        TimeInterval value = this.valueCase_ == 31 ? (TimeInterval) this.value_ : new TimeInterval();
                        input.readMessage(value);
                        this.value_ = value;
                        this.valueCase_ = 31;
                        break;
                    }
                    case 258: {
                        // Tag 258 is (32 << 3) | 2. Merging into an existing StringArray appends
                        // the new strings after the old ones.
                        StringArray value = this.valueCase_ == 32 ? (StringArray) this.value_ : new StringArray();
                        input.readMessage(value);
                        this.value_ = value;
                        this.valueCase_ = 32;
                        break;
                    }
                    case 266: {
                        IntArray value = this.valueCase_ == 33 ? (IntArray) this.value_ : new IntArray();
                        input.readMessage(value);
                        this.value_ = value;
                        this.valueCase_ = 33;
                        break;
                    }
                    case 274: {
                        // Tag 274 is (34 << 3) | 2. Entries are appended to an existing map with
                        // no check for repeated keys.
                        StringMap value = this.valueCase_ == 34 ? (StringMap) this.value_ : new StringMap();
                        input.readMessage(value);
                        this.value_ = value;
                        this.valueCase_ = 34;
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

        public static PreferenceItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PreferenceItem(), data);
        }

        public static PreferenceItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PreferenceItem().mergeFrom(input);
        }
    }

    /**
     * A string array value.
     */
    public static final class StringArray extends ParcelableMessageNano {
        private static volatile StringArray[] _emptyArray;
        public static final Parcelable.Creator<StringArray> CREATOR = new ParcelableMessageNanoCreator<>(StringArray.class);

        /**
         * Not null after clear(). Null elements are skipped when sizing and writing, so they are
         * dropped on a round trip.
         */
        public String[] value;

        public StringArray() {
            clear();
        }

        public static StringArray[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StringArray[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StringArray clear() {
            // Uses the library's shared empty String array as the default.
            this.value = WireFormatNano.EMPTY_STRING_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.value != null && this.value.length > 0) {
                for (int i = 0; i < this.value.length; i++) {
                    String element = this.value[i];
                    if (element != null) {
                        // Each string becomes its own field-1 record, because strings have no
                        // packed form.
                        size += CodedOutputByteBufferNano.computeStringSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.value != null && this.value.length > 0) {
                for (int i = 0; i < this.value.length; i++) {
                    String element = this.value[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public StringArray mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Tag 10 is (1 << 3) | 2. The run is counted and appended just as
                        // PreferenceStorage.list is; for example, 0 existing strings and a run of
                        // 1 give a 1-slot array, the loop body is skipped, and the single string
                        // is read after it.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.value == null ? 0 : this.value.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.value, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.value = newArray;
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

        public static StringArray parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StringArray(), data);
        }

        public static StringArray parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StringArray().mergeFrom(input);
        }
    }

    /**
     * An int array value.
     */
    public static final class IntArray extends ParcelableMessageNano {
        private static volatile IntArray[] _emptyArray;
        public static final Parcelable.Creator<IntArray> CREATOR = new ParcelableMessageNanoCreator<>(IntArray.class);

        /**
         * Values are written as int32 varints, so a negative value is sign-extended and takes ten
         * bytes.
         */
        public int[] value;

        public IntArray() {
            clear();
        }

        public static IntArray[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IntArray[0];
                    }
                }
            }
            return _emptyArray;
        }

        public IntArray clear() {
            this.value = WireFormatNano.EMPTY_INT_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.value != null && this.value.length > 0) {
                for (int i = 0; i < this.value.length; i++) {
                    // Each element is counted with its own tag (the unpacked form). For example,
                    // [1, 300] costs (1 + 1) + (1 + 2) = 5 bytes.
                    size += CodedOutputByteBufferNano.computeInt32Size(1, this.value[i]);
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.value != null && this.value.length > 0) {
                for (int i = 0; i < this.value.length; i++) {
                    // Writes one tag-8 record per element, while mergeFrom accepts both this form
                    // and the packed form.
                    output.writeInt32(1, this.value[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        public IntArray mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is the unpacked form: one varint per record, each with its own tag.
                    case 8: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.value == null ? 0 : this.value.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.value, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.value = newArray;
                        break;
                    }
                    case 10: {
                        // Tag 10 is the packed form: one length prefix, then the varints back to
                        // back. pushLimit confines reads to that payload and returns the outer
                        // limit so it can be restored.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // The first pass only counts varints. For example, a 3-byte payload
                        // holding 5 (one byte) and 300 (two bytes) counts 2.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        // Rewinds to the start of the payload so the second pass can read the same
                        // varints into an array of the right size.
                        input.rewindToPosition(startPos);
                        int i = this.value == null ? 0 : this.value.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.value, 0, newArray, 0, i);
                        }
                        // Packed elements have no tags between them, so this loop reads every
                        // slot, the last included.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.value = newArray;
                        // Restores the outer limit so the outer loop can read the fields after the
                        // packed payload.
                        input.popLimit(limit);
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

        public static IntArray parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IntArray(), data);
        }

        public static IntArray parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new IntArray().mergeFrom(input);
        }
    }

    /**
     * A string to string map value, one entry per key.
     */
    public static final class StringMap extends ParcelableMessageNano {
        private static volatile StringMap[] _emptyArray;
        public static final Parcelable.Creator<StringMap> CREATOR = new ParcelableMessageNanoCreator<>(StringMap.class);

        /**
         * One key and its value.
         */
        public static final class ValueEntry extends ParcelableMessageNano {
            private static volatile ValueEntry[] _emptyArray;
            public static final Parcelable.Creator<ValueEntry> CREATOR = new ParcelableMessageNanoCreator<>(ValueEntry.class);

            /**
             * Like the other strings here, key and value default to "" and are written only when
             * non-empty.
             */
            public String key;
            public String value;

            public ValueEntry() {
                clear();
            }

            public static ValueEntry[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ValueEntry[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public ValueEntry clear() {
                // An entry left at "" and "" writes no fields and reads back identical.
                this.key = "";
                this.value = "";
                this.cachedSize = -1;
                return this;
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // An empty key or value is omitted, so a reader sees "" for it.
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
                if (this.key != null && !this.key.equals("")) {
                    output.writeString(1, this.key);
                }
                if (this.value != null && !this.value.equals("")) {
                    output.writeString(2, this.value);
                }
                super.writeTo(output);
            }

            @Override
            public ValueEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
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
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }

            public static ValueEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ValueEntry(), data);
            }

            public static ValueEntry parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ValueEntry().mergeFrom(input);
            }
        }

        /**
         * Entries are kept in input order. Nothing here enforces unique keys, and null elements
         * are skipped when sizing and writing.
         */
        public ValueEntry[] value;

        public StringMap() {
            clear();
        }

        public static StringMap[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StringMap[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StringMap clear() {
            // Defaults to the shared empty entry array, not null.
            this.value = ValueEntry.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.value != null && this.value.length > 0) {
                for (int i = 0; i < this.value.length; i++) {
                    ValueEntry element = this.value[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.value != null && this.value.length > 0) {
                for (int i = 0; i < this.value.length; i++) {
                    ValueEntry element = this.value[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public StringMap mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Tag 10 is (1 << 3) | 2. A run of entries is counted, then each entry is
                        // read as a length-delimited message, with the same append and
                        // tag-consuming pattern as PreferenceStorage.list.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.value == null ? 0 : this.value.length;
                        ValueEntry[] newArray = new ValueEntry[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.value, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ValueEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ValueEntry();
                        input.readMessage(newArray[i]);
                        this.value = newArray;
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

        public static StringMap parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StringMap(), data);
        }

        public static StringMap parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StringMap().mergeFrom(input);
        }
    }

    /**
     * A recurring time: first and last occurrence, the interval and the offset before the first one (ms).
     */
    public static final class TimeInterval extends ParcelableMessageNano {
        private static volatile TimeInterval[] _emptyArray;
        public static final Parcelable.Creator<TimeInterval> CREATOR = new ParcelableMessageNanoCreator<>(TimeInterval.class);

        /**
         * Each of the four longs is written as an int64 varint only when non-zero, so a zero reads
         * back as the default and a negative value costs ten bytes.
         */
        public long firstOccur;
        public long lastOccur;
        public long interval;
        /**
         * A zero offset is not written, so it cannot be told apart from an offset that was never
         * set.
         */
        public long offset;

        public TimeInterval() {
            clear();
        }

        public static TimeInterval[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TimeInterval[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TimeInterval clear() {
            this.firstOccur = 0L;
            this.lastOccur = 0L;
            this.interval = 0L;
            this.offset = 0L;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo field by field. For example, interval 60000 alone costs 1 tag byte
            // plus 3 varint bytes, 4 in all.
            if (this.firstOccur != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.firstOccur);
            }
            if (this.lastOccur != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.lastOccur);
            }
            if (this.interval != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.interval);
            }
            if (this.offset != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.offset);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.firstOccur != 0L) {
                output.writeInt64(1, this.firstOccur);
            }
            if (this.lastOccur != 0L) {
                output.writeInt64(2, this.lastOccur);
            }
            if (this.interval != 0L) {
                output.writeInt64(3, this.interval);
            }
            if (this.offset != 0L) {
                output.writeInt64(4, this.offset);
            }
            super.writeTo(output);
        }

        @Override
        public TimeInterval mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 8, 16, 24 and 32 are fields 1 to 4 with the varint wire type. A
                    // repeated field overwrites the value read before it.
                    case 8: {
                        this.firstOccur = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.lastOccur = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.interval = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.offset = input.readInt64();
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

        public static TimeInterval parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Fails with InvalidProtocolBufferNanoException on truncated or malformed bytes.
            return MessageNano.mergeFrom(new TimeInterval(), data);
        }

        public static TimeInterval parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimeInterval().mergeFrom(input);
        }
    }
}
