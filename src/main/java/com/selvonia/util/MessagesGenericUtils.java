/*
 * Builds JSF error and info messages and queues them on the current FacesContext, either against
 * one component's client id or as global messages with a null id. Two methods first swap each
 * $key$ token in the text for its map value, and one of them also queues the result.
 */
package com.selvonia.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * Clase para el manejo de los mensajes que serán visualizados por el usuario.
 */
public class MessagesGenericUtils {
    /**
     * Metodo encargado de asignar un mensaje a un componente.
     * 
     * @param uiComponent
     * @param mensaje
     */
    public static void showErrorMessageAtComponent(UIComponent uiComponent,
                                                   String mensaje) {

        // The summary is null and only the detail carries the text; keying the message by the
        // component's client id makes it render beside that component.
        FacesMessage fmessage =
                new FacesMessage(FacesMessage.SEVERITY_ERROR, null, mensaje);
        FacesContext fc = FacesContext.getCurrentInstance();
        fc.addMessage(uiComponent.getClientId(fc), fmessage);
    }

    /**
     * Metodo encargado de asignar un mensaje a un componente.
     * 
     * @param uiComponent
     * @param titulo
     * @param mensaje
     */
    public static void showErrorMessageAtComponent(UIComponent uiComponent,
                                            String titulo,
                                            String mensaje) {

        FacesMessage fmessage =
                new FacesMessage(FacesMessage.SEVERITY_ERROR, titulo, mensaje);
        FacesContext fc = FacesContext.getCurrentInstance();
        fc.addMessage(uiComponent.getClientId(fc),
                      fmessage);
    }
    /**
     * Queues a global error message (null client id) with only a detail set, and returns the same
     * text unchanged.
     */
    public static String showErrorMessage(String msg) {
        FacesMessage fm = new FacesMessage();
        fm.setDetail(msg);
        fm.setSeverity(FacesMessage.SEVERITY_ERROR);
        FacesContext.getCurrentInstance().addMessage(null, fm);
       return msg;
    }
    
    public static String showInfoMessage(String msg) {
        FacesMessage fm = new FacesMessage();
        fm.setDetail(msg);
        fm.setSeverity(FacesMessage.SEVERITY_INFO);
        FacesContext.getCurrentInstance().addMessage(null, fm);
       return msg;
    }
    
    public static String showInfoMessageWithParams(String msg, HashMap params) {
        
        // The delimiters are quoted so $ matches literally; the key itself goes into the pattern
        // unescaped, so regex characters in a key keep their regex meaning.
        String limite = Pattern.quote("$");
        for (Iterator it = params.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry)it.next(); 
            // Example: "Saldo de $nombre$" with nombre=Ana becomes "Saldo de Ana";
            // quoteReplacement keeps any $ or \ in the value literal, and a null value throws
            // NullPointerException at toString.
            msg = msg.replaceAll(limite+e.getKey()+limite, Matcher.quoteReplacement(e.getValue().toString()));
        } 
        
        FacesMessage fm = new FacesMessage();
        fm.setDetail(msg);
        fm.setSeverity(FacesMessage.SEVERITY_INFO);
        FacesContext.getCurrentInstance().addMessage(null, fm);
       return msg;
    }
    
    /**
     * Same substitution with the arguments in the other order and nothing queued; tokens whose key
     * is not in the map stay in the text.
     */
    public static String getMensajeWithParams(HashMap map, String mensaje) {
        
        String limite = Pattern.quote("$");
        for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry)it.next(); 
            mensaje = mensaje.replaceAll(limite+e.getKey()+limite, Matcher.quoteReplacement(e.getValue().toString()));
        } 
        
        return mensaje;
    }
}
