package android.databinding;

/**
 * What the data binding compiler generates for the app: the component that binding adapters with
 * instance methods would come from. The app's bindings use static adapters only, so it is empty.
 */
public interface DataBindingComponent {
}
