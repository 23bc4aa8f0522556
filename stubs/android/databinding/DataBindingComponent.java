/* Stand-in for the data-binding runtime (com.android.databinding:library 3.2), which is not served
 * at this version: the component a binding is built with. The app's binding adapters are all
 * static, so the component holds nothing. */
package android.databinding;

public interface DataBindingComponent {
}
