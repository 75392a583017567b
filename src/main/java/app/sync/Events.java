package app.sync;

/** Stored tracker records. */
public final class Events {

    /** One record: type 0 event JSON, 1 distinct id, 2 account id, 3 common properties. */
    public static class EventRecord {
        public final int type;
        public final byte[] data;

        public EventRecord(int type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }
}
