package androidx.databinding;

/** Stand-in for the component interface that the data binding compiler generates; used as a type only. */
public interface DataBindingComponent {
}
