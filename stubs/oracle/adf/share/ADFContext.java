// Stand-in for Oracle ADF's oracle.adf.share.ADFContext, which the application server provides.
package oracle.adf.share;

import oracle.adf.share.security.SecurityContext;

public class ADFContext {
    private static final ADFContext CURRENT = new ADFContext();
    private final SecurityContext securityContext = new SecurityContext();

    public static ADFContext getCurrent() {
        return CURRENT;
    }

    public SecurityContext getSecurityContext() {
        return securityContext;
    }
}
