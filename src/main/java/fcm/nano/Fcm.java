/*
 * Defines the nano-protobuf messages for Fcm; UpdateClientInfoRequest carries an FCM token, a time
 * zone as int64 and a Firebase app instance id. It is sent through writeTo, sized by
 * computeSerializedSize, rebuilt by mergeFrom and passed between Android components as a
 * Parcelable through CREATOR.
 */
package fcm.nano;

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

/** The Fcm messages, each a static nested class as its callers name them (Fcm.X). */
public final class Fcm {
    private Fcm() {
    }

    public static final class UpdateClientInfoRequest extends ParcelableMessageNano {

      public static final Parcelable.Creator<UpdateClientInfoRequest> CREATOR = new ParcelableMessageNanoCreator<>(UpdateClientInfoRequest.class);
      private static volatile UpdateClientInfoRequest[] _emptyArray;

      public String fcmToken;

      public long timeZone;

      public String firebaseAppInstanceId;

      public UpdateClientInfoRequest() {

        clear();
      }

      public static UpdateClientInfoRequest[] emptyArray() {

        // Double-checked lazy init under the library's shared lock; the volatile field makes the
        // array other threads see fully built.
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new UpdateClientInfoRequest[0];
            }
          }
        }
        return _emptyArray;
      }

      public static UpdateClientInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {

        return MessageNano.mergeFrom(new UpdateClientInfoRequest(), data);
      }

      public UpdateClientInfoRequest clear() {

        fcmToken = "";
        timeZone = 0L;
        firebaseAppInstanceId = "";
        // A cachedSize of -1 marks the serialized size as unknown, so it is computed again on next
        // use.
        cachedSize = -1;
        return this;
      }

      @Override
      public int computeSerializedSize() {

        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeStringSize(1, fcmToken);
        size += CodedOutputByteBufferNano.computeInt64Size(2, timeZone);
        // The instance id is skipped when empty, and writeTo does the same at 206, while fields 1
        // and 2 are always counted, even when empty or zero; the two methods must stay in step or
        // the size will be wrong.
        if (!firebaseAppInstanceId.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(3, firebaseAppInstanceId);
        }
        return size;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {

        output.writeString(1, fcmToken);
        output.writeInt64(2, timeZone);
        if (!firebaseAppInstanceId.equals("")) {
          output.writeString(3, firebaseAppInstanceId);
        }
        super.writeTo(output);
      }

      public static UpdateClientInfoRequest parseFrom(CodedInputByteBufferNano input) throws IOException {

        return new UpdateClientInfoRequest().mergeFrom(input);
      }

      @Override
      public UpdateClientInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {

        while (true) {
          // Each tag is the field number shifted left by three, OR'd with the wire type: 10 is
          // field 1 length-delimited (1<<3|2), 16 is field 2 varint, 26 is field 3
          // length-delimited, and 0 marks the end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 10:
              fcmToken = input.readString();
              break;
            case 16:
              timeZone = input.readInt64();
              break;
            case 26:
              firebaseAppInstanceId = input.readString();
              break;
            default:
              // Unknown fields are skipped; a false result, as on an end-group tag, stops the
              // merge.
              if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
              }
              break;
          }
        }
      }
    }
}
