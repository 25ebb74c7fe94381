/*
 * Stand-in for the data-binding runtime's android.databinding.DataBindingComponent, which no registry
 * here serves (baseLibrary 3.1.4 holds only the annotations and observables): the app declares no
 * binding adapters, so the component has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}
