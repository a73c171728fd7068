// Stand-in for Oracle ADF's oracle.adf.model.BindingContext: the page's BindingContainer is the
// one that the host keeps in request scope under "bindings".
package oracle.adf.model;

import javax.faces.context.FacesContext;

import oracle.binding.BindingContainer;

public class BindingContext {
    private static final BindingContext CURRENT = new BindingContext();

    public static BindingContext getCurrent() {
        return CURRENT;
    }

    public BindingContainer getCurrentBindingsEntry() {
        return (BindingContainer)FacesContext.getCurrentInstance().getExternalContext()
            .getRequestMap().get("bindings");
    }
}
