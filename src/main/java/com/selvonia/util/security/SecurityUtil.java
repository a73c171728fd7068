/*
 * Answers role questions for the signed-in user by querying the ADF security context on every
 * call, using the same role names as the constants in Roles. getUserRole runs the checks in a
 * fixed order, and both getters store their result in the fields, overwriting any value given
 * through the setters.
 */
package com.selvonia.util.security;

import oracle.adf.share.ADFContext;
import oracle.adf.share.security.SecurityContext;

public class SecurityUtil {
    private String userRole; /*guarda el role del usuario logueado*/
    private String userCode; /*guarda el codigo del usuario logueado*/
    public String getUserRole() 
    {   
        // Later checks overwrite earlier ones, so a user in several roles gets the last match,
        // e.g. Administrador plus Auditor yields Auditor; with no match the field keeps its set
        // value, null by default.
        if (this.isAdministrador())
        {
             userRole = "Administrador";
        }
        if(this.isAdministrativo()){
            userRole = "Administrativo";
        }
        if(this.isAuditor()){
             userRole = "Auditor";
        }
        if(this.isConsultor()){
             userRole = "Consultor";
        }
        if(this.isEmpleador()){
             userRole = "Empleador";
        }
        if(this.isParser()){
             userRole = "Parser";
        }
        return userRole;
    }
    public void setUserRole(String userRole) 
    { 
        this.userRole = userRole;
    } 
    public boolean isEmpleador()    {
        
        SecurityContext sec = ADFContext.getCurrent().getSecurityContext();
        return sec.isUserInRole("Empleador");
    }
    public boolean isAdministrador() 
    {
        SecurityContext sec = ADFContext.getCurrent().getSecurityContext();
        return sec.isUserInRole("Administrador");
    }
    public boolean isAdministrativo(){
        SecurityContext sec = ADFContext.getCurrent().getSecurityContext();
        return sec.isUserInRole("Administrativo");
    }
    public boolean isAuditor(){
        SecurityContext sec = ADFContext.getCurrent().getSecurityContext();
        return sec.isUserInRole("Auditor");
    }
    public boolean isConsultor(){
        SecurityContext sec = ADFContext.getCurrent().getSecurityContext();
        return sec.isUserInRole("Consultor");
    }
    public boolean isParser(){
        SecurityContext sec = ADFContext.getCurrent().getSecurityContext();
        return sec.isUserInRole("Parser");
    }
    public boolean isOtro() 
    {   
        // True when the user holds none of Auditor, Administrativo, Consultor or Empleador;
        // Administrador and Parser are not checked.
        return (!this.isAuditor() && !this.isAdministrativo() && !this.isConsultor() && !this.isEmpleador());
        
    }
    
    public void setUserCode(String userCode) 
    { 
        this.userCode = userCode;
    } 
    public String getUserCode() 
    {   
        // The user name is re-read on each call, so a value from setUserCode lasts only until the
        // next get.
        userCode = ADFContext.getCurrent().getSecurityContext().getUserName();
        return userCode;
    }
}
