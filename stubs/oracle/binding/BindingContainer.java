// Stand-in for Oracle ADF's oracle.binding.BindingContainer; the page's container is the host's.
package oracle.binding;

public interface BindingContainer {
    OperationBinding getOperationBinding(String name);
}
