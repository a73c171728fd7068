package com.selvonia.util.security;

/**
 * Clase que concentra los nombres de los roles asignados de forma manual.
 */              
public class Roles {
    /**
     * These strings must match those passed to isUserInRole in SecurityUtil.
     */
    public static final String ADMINISTRATIVO = "Administrativo";
    public static final String ADMINISTRADOR = "Administrador";
    public static final String AUDITOR = "Auditor";
    public static final String CONSULTOR = "Consultor";
    public static final String EMPLEADOR = "Empleador";
    public static final String GENERICO = "Generico";
    public static final String PARSER = "Parser";
    
}
