package androidx.databinding;

/** Stand-in for the data binding runtime's binding base class (its AAR is not on Maven Central); used as a type only. */
public abstract class ViewDataBinding {
}
