/*
 * Static helpers for an ADF Faces page: reading and writing EL expressions and page-flow or
 * request scope, running operation bindings, showing and hiding popups through client script,
 * building the server base URL and resource paths, and creating, truncating and formatting dates.
 * Each helper fetches the current FacesContext, RequestContext or BindingContext itself, so calls
 * must run on the thread serving a faces request; only getBindings needs an instance.
 */
package com.selvonia.util;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.ValueExpression;
import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.model.BindingContext;
import oracle.adf.view.rich.component.rich.RichPopup;
import oracle.binding.BindingContainer;
import oracle.binding.OperationBinding;

import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

public class Util {

    public Util() {
    }

    /**
     * Delegates to getEvaluarEL, so both names give the same value.
     */
    public static Object evaluarEL(String el) {
        return getEvaluarEL(el);
    }

    /**
     * Returns the binding container of the page now being processed, suitable as the first
     * argument of the executeOperationBinding variants.
     */
    public BindingContainer getBindings() {
        return BindingContext.getCurrent().getCurrentBindingsEntry();
    }

    /**
     * The Trinidad render kit service queues the script to run in the browser when the current
     * response is rendered; nothing executes on the server.
     */
    public static void renderJS(String jstext) {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ExtendedRenderKitService service =
            Service.getRenderKitService(facesContext, ExtendedRenderKitService.class);
        service.addScript(facesContext, jstext);
    }

    public static void showPopUp(RichPopup popup) {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        // The client id is placed inside single quotes so the browser-side
        // AdfPage.PAGE.findComponent can locate the popup and show it; closePopUp builds the same
        // script with hide.
        String idPopUp = popup.getClientId(facesContext);
        renderJS("var popup = AdfPage.PAGE.findComponent('" + idPopUp +
                 "'); popup.show();");
    }

    public static void closePopUp(RichPopup popup) {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        String idPopUp = popup.getClientId(facesContext);
        renderJS("var popup = AdfPage.PAGE.findComponent('" + idPopUp +
                 "'); popup.hide();");
    }

    /**
     * Expected type Object means the value comes back without coercion, e.g. "#{pageFlowScope.x}"
     * returns whatever is stored under x, or null.
     */
    public static Object getEvaluarEL(String el) {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        Application app = facesContext.getApplication();
        ExpressionFactory elFactory = app.getExpressionFactory();
        ELContext elContext = facesContext.getELContext();
        ValueExpression valueExp =
            elFactory.createValueExpression(elContext, el, Object.class);
        return valueExp.getValue(elContext);
    }

    /**
     * The expression must resolve to a writable target, otherwise EL raises
     * PropertyNotWritableException.
     */
    public static void setEvaluarEL(String el, Object obj) {
        FacesContext fc = FacesContext.getCurrentInstance();
        ELContext elc = fc.getELContext();
        ExpressionFactory ef = fc.getApplication().getExpressionFactory();
        ValueExpression ve =
            ef.createValueExpression(elc, el, Object.class);
        ve.setValue(elc, obj);
    }
    /**
     * Page-flow scope spans the requests of one task flow, while the request map written by
     * setValueRequestScope lasts for a single request.
     */
    public static Object getValuePageFlowScope(String key) {
        Object value =
            RequestContext.getCurrentInstance().getPageFlowScope().get(key);
        return value;
    }

    public static void setValuePageFlowScope(String key, Object value) {
        RequestContext.getCurrentInstance().getPageFlowScope().put(key, value);
    }

    public static void removePageFlowScope(String key) {

        RequestContext.getCurrentInstance().getPageFlowScope().remove(key);
    }

    public static void setValueRequestScope(String key, Object value) {
        FacesContext.getCurrentInstance().getExternalContext().getRequestMap().put(key,
                                                                                   value);
    }
    // Metodo para ejecutar un OperationBinding sin parametros
    public static Object executeOperationBinding(BindingContainer bindings,
                                                 String operacion) {
        // Returns whatever the operation yields; the binding's error list is not consulted here.
        OperationBinding operationBinding = bindings.getOperationBinding(operacion);
        return operationBinding.execute();
    }
    // Metodo para ejecutar un OperationBinding con un parametro
    public static boolean executeOperationBinding(BindingContainer bindings,
                                                  String operacion,
                                                  String idParametro,
                                                  Object parametro) {
        OperationBinding operationBinding = bindings.getOperationBinding(operacion);
        operationBinding.getParamsMap().put(idParametro, parametro);
        operationBinding.execute();
        // Success is judged only by the error list after execution; the operation's return value
        // is discarded.
        if(operationBinding.getErrors().isEmpty()) {
            return true;
        }
        return false;
    }
    
    public static Object executeOperationBindingObj(BindingContainer bindings,
                                                  String operacion,
                                                  String idParametro,
                                                  Object parametro) {
        OperationBinding operationBinding = bindings.getOperationBinding(operacion);
        // Same as the boolean overload but hands back the execution result instead of checking
        // errors.
        operationBinding.getParamsMap().put(idParametro, parametro);
       return operationBinding.execute();
    }
    
    public static Object executeOperationBindingWithParamMap(BindingContainer bindings,
                                                 String operacion,
                                                 Map paramMap){
        OperationBinding operationBinding = bindings.getOperationBinding(operacion);
        // Every entry is copied into the binding's parameters, replacing any of the same name,
        // before the single execute call.
        for (Iterator itr = paramMap.entrySet().iterator(); itr.hasNext();){
            Map.Entry e = (Map.Entry)itr.next(); 
            operationBinding.getParamsMap().put(e.getKey(), e.getValue());
        } 
        
        return operationBinding.execute();
    }
    
    public static String getServerURL() {

        try {

            FacesContext context = FacesContext.getCurrentInstance();

            HttpServletRequest request =
                (HttpServletRequest)context.getExternalContext().getRequest();

            String fullPath =
                request.getScheme() + "://" + request.getServerName() + ":" +
                request.getServerPort() + request.getContextPath();

            return fullPath;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }
    
    public static String getPathResource(String carpeta) {
        ServletContext servletContext =
        (ServletContext)FacesContext.getCurrentInstance().getExternalContext().getContext();
        URL path = null;
        try {
            // Under the servlet API the path must start with "/" and is read from the web
            // application root; otherwise MalformedURLException is thrown.
            path=servletContext.getResource(carpeta);
        }catch (MalformedURLException e) {
        e.printStackTrace();
        // The exception text becomes the summary of an info message with an empty detail, and path
        // stays null.
        FacesContext.getCurrentInstance().addMessage(null,
                                                     new FacesMessage(FacesMessage.SEVERITY_INFO,
                                                                      e.getMessage().toString(),"" ));

        }
        // Null when the resource does not exist or the URL was malformed.
        return path == null ? null : path.getPath();
        }
    
    public static Date trimMilisUtilDate(Date date) {
        Date fecha= null ;  
        // The pattern stops at seconds, so the format-parse round trip drops milliseconds, e.g.
        // 10:15:30.789 becomes 10:15:30.000; a parse error leaves the result null.
        SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss"); 
        try{
            fecha= formatoFecha.parse(formatoFecha.format(date)) ;
        }catch (ParseException ex){
                ex.printStackTrace();     
        }
        return fecha;
    }
    
    public static Timestamp trimTimestamp(Timestamp t) {
        // The MEDIUM date format has no time fields, so formatting and parsing back yields
        // midnight of the same day in the default locale and time zone; if parsing fails the
        // original instant is kept, to millisecond precision.
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
        Date d = t;
        try{
            d = df.parse(df.format(d));
        }catch(ParseException e) {
            e.printStackTrace();
        }
        return new Timestamp(d.getTime());
      }
    
    public static Timestamp trimDate(Date d) {
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
        try{
            // Same midnight truncation as trimTimestamp for any Date, always returned as a new
            // Timestamp.
            d = df.parse(df.format(d));
        }catch(ParseException e) {
            e.printStackTrace();
        }
        return new Timestamp(d.getTime());
      }
    
    public static Date createCurrentUtilDate() {
        return new Date();
    }
    
    public static GregorianCalendar createCurrentGregorianCalendar() {
        // Calendar.getInstance follows the default locale, and the cast throws ClassCastException
        // when that locale yields a non-Gregorian calendar.
        return (GregorianCalendar)GregorianCalendar.getInstance();
    }
    
    public static Calendar createCurrentCalendar() {
        return Calendar.getInstance();
    }
    
    public static Timestamp createCurrentSqlTimeStamp() {
        Date fechaActual = new Date();
        return new java.sql.Timestamp(fechaActual.getTime());
    }
    
    public static java.sql.Date createCurrentSqlDate() {
        Date fechaActual = new Date();
        return new java.sql.Date(fechaActual.getTime());
    }
    
    public static String dateToString(Object date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            // Supported types print as dd/MM/yyyy in the default time zone; null, other types or
            // an exception in a branch give null.
            if (date instanceof java.util.Date) {
                return sdf.format((java.util.Date)date);
            } else if (date instanceof java.sql.Date) {
                java.util.Date jud = new java.util.Date(((java.sql.Date)date).getTime());
                return sdf.format(jud);
            } else if (date instanceof oracle.jbo.domain.Date) {
                // The ADF domain date is converted through its value's epoch milliseconds before
                // formatting.
                java.util.Date jud = new java.util.Date(((oracle.jbo.domain.Date)date).getValue().getTime());
                return sdf.format(jud);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public static oracle.jbo.domain.Date createCurrentDomainDate() {
        Date fechaActual = new Date();
        try {
            // A SQLException from the domain Date constructor yields null instead of a date.
            return new oracle.jbo.domain.Date(fechaActual.getTime());
        } catch (SQLException e) {
            return null;
        }
    }

   public static oracle.jbo.domain.Timestamp createCurrentDomainTimeStamp() {
        Date fechaActual = new Date();
        return new oracle.jbo.domain.Timestamp(fechaActual.getTime());
    }
}
