// Stand-in for Oracle ADF's oracle.adf.share.security.SecurityContext: on a Java EE server ADF
// security takes the signed-in user from the current request, as this does.
package oracle.adf.share.security;

import javax.faces.context.FacesContext;

public class SecurityContext {
    public boolean isUserInRole(String role) {
        return FacesContext.getCurrentInstance().getExternalContext().isUserInRole(role);
    }

    public String getUserName() {
        return FacesContext.getCurrentInstance().getExternalContext().getRemoteUser();
    }
}
