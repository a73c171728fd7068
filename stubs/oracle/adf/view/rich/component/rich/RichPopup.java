// Stand-in for Oracle ADF's oracle.adf.view.rich.component.rich.RichPopup: a plain JSF component.
package oracle.adf.view.rich.component.rich;

import javax.faces.component.UIComponentBase;

public class RichPopup extends UIComponentBase {
    public String getFamily() {
        return "oracle.adf.RichPopup";
    }
}
