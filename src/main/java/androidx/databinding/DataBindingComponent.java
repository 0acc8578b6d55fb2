package androidx.databinding;

/**
 * The app's binding component. The data binding processor writes it per app with one getter for
 * each binding adapter that needs an instance; the app's layouts bind no adapters, so it has none.
 */
public interface DataBindingComponent {
}
