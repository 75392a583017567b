package ads.controller;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;

public final class ReflectUtils {
    public static final SimpleDateFormat dateFormat = AdEventLogger.dateFormat;

    /** A field found by reflection, the object it belongs to (null when static) and its value. */
    public static final class FieldRef {
        public final Field field;
        public final Object owner;
        public Object value;

        public FieldRef(Field field, Object owner, Object value) {
            this.field = field;
            this.owner = owner;
            this.value = value;
        }
    }
}
