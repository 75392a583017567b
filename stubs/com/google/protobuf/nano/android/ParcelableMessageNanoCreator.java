// Stand-in for javanano's Android add-on (not in the served jar): the Parcelable.Creator of a ParcelableMessageNano.
package com.google.protobuf.nano.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Array;

/** Reads back what ParcelableMessageNano.writeToParcel wrote: a class name, then the message bytes. */
public final class ParcelableMessageNanoCreator<T extends MessageNano> implements Parcelable.Creator<T> {
    private final Class<T> cls;

    public ParcelableMessageNanoCreator(Class<T> cls) {
        this.cls = cls;
    }

    @Override
    public T createFromParcel(Parcel in) {
        String name = in.readString();
        byte[] data = in.createByteArray();
        try {
            Class<? extends T> type = name == null ? cls : Class.forName(name, true, cls.getClassLoader()).asSubclass(cls);
            T message = type.getDeclaredConstructor().newInstance();
            return data == null ? message : MessageNano.mergeFrom(message, data);
        } catch (InvalidProtocolBufferNanoException e) {
            throw new IllegalArgumentException("unparseable " + name, e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no message class " + name, e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        return (T[]) Array.newInstance(cls, size);
    }
}
