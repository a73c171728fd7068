// Stand-in for Oracle ADF's oracle.binding.OperationBinding; the operations are the host's.
package oracle.binding;

import java.util.List;
import java.util.Map;

public interface OperationBinding {
    Object execute();

    Map getParamsMap();

    List getErrors();
}
