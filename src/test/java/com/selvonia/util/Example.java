/*
 * Runs the library's calls in seven groups inside the one JSF request that Host opens, printing
 * each result as "label: value". main builds a Host for the given user and roles, then runs
 * security, messages, scopes, bindings, scripts, request and dates in turn. All groups share that
 * single request, so request-scope values, queued messages and scripts added by earlier groups are
 * still there for later ones. The Host must be closed at the end to release its RequestContext and
 * tear the container down.
 */
package com.selvonia.util;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;

import oracle.adf.view.rich.component.rich.RichPopup;

import oracle.binding.BindingContainer;

import com.selvonia.util.security.SecurityUtil;

/**
 * Plays an ADF page's request and calls each method of the library, printing what it returns.
 * Arguments: the signed-in user's name and roles, by default "ana Auditor Empleador".
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // With no arguments the user is "ana" with roles Auditor and Empleador; otherwise the
        // first argument is the user name and any others are roles, so a single argument gives a
        // user with no roles.
        if (args.length == 0) {
            args = new String[] { "ana", "Auditor", "Empleador" };
        }
        Host host = new Host(args[0], Arrays.copyOfRange(args, 1, args.length));
        try {
            security();
            messages();
            scopes();
            bindings(host);
            scripts(host);
            request();
            dates();
        } finally {
            host.close();
        }
    }

    static void print(String label, Object value) {
        System.out.println(label + ": " + value);
    }

    static void security() {
        SecurityUtil security = new SecurityUtil();
        print("SecurityUtil.getUserRole", security.getUserRole());
        print("SecurityUtil.isAdministrador", security.isAdministrador());
        print("SecurityUtil.isAdministrativo", security.isAdministrativo());
        print("SecurityUtil.isAuditor", security.isAuditor());
        print("SecurityUtil.isConsultor", security.isConsultor());
        print("SecurityUtil.isEmpleador", security.isEmpleador());
        print("SecurityUtil.isParser", security.isParser());
        print("SecurityUtil.isOtro", security.isOtro());
        print("SecurityUtil.getUserCode", security.getUserCode());
    }

    static void messages() {
        UIPanel campo = new UIPanel();
        campo.setId("campo");
        // The one-argument call queues an error with only a detail, and the two-argument call adds
        // a summary; both are filed under the panel's client id "campo", as the loop below prints.
        MessagesGenericUtils.showErrorMessageAtComponent(campo, "Dato obligatorio");
        MessagesGenericUtils.showErrorMessageAtComponent(campo, "Error", "Dato no valido");
        print("MessagesGenericUtils.showErrorMessage", MessagesGenericUtils.showErrorMessage("No se pudo guardar"));
        print("MessagesGenericUtils.showInfoMessage", MessagesGenericUtils.showInfoMessage("Guardado"));
        // Each $key$ in the text is replaced by the map's value for that key, so "Hola $nombre$"
        // becomes "Hola Ana"; a null value anywhere in the map throws NullPointerException.
        HashMap params = new HashMap();
        params.put("nombre", "Ana");
        print("MessagesGenericUtils.showInfoMessageWithParams",
              MessagesGenericUtils.showInfoMessageWithParams("Hola $nombre$", params));
        print("MessagesGenericUtils.getMensajeWithParams",
              MessagesGenericUtils.getMensajeWithParams(params, "Adios $nombre$"));
        FacesContext fc = FacesContext.getCurrentInstance();
        // Lists every message queued so far in this request, grouped by client id; messages not
        // tied to a component come under a null id.
        for (Iterator<String> ids = fc.getClientIdsWithMessages(); ids.hasNext(); ) {
            String id = ids.next();
            for (Iterator<FacesMessage> it = fc.getMessages(id); it.hasNext(); ) {
                FacesMessage m = it.next();
                print("queued message", id + " " + m.getSeverity() + " summary=" + m.getSummary() +
                      " detail=" + m.getDetail());
            }
        }
    }

    static void scopes() {
        Util.setEvaluarEL("#{requestScope.saludo}", "hola");
        print("Util.evaluarEL", Util.evaluarEL("#{requestScope.saludo}"));
        print("Util.getEvaluarEL", Util.getEvaluarEL("#{requestScope.saludo}"));
        Util.setValueRequestScope("pais", "Uruguay");
        print("Util.setValueRequestScope, read with EL", Util.evaluarEL("#{requestScope.pais}"));
        Util.setValuePageFlowScope("paso", 2);
        print("Util.getValuePageFlowScope", Util.getValuePageFlowScope("paso"));
        Util.removePageFlowScope("paso");
        print("Util.getValuePageFlowScope after removePageFlowScope", Util.getValuePageFlowScope("paso"));
    }

    static void bindings(Host host) {
        // Each operation keeps one params map for all its calls, so executeOperationBindingObj
        // prints "found {id=8}" after overwriting the earlier id 7, and the last call's result
        // holds id 9 and tipo A together.
        host.addOperation("Commit", p -> "committed");
        host.addOperation("buscar", p -> "found " + p);
        // Host's execute turns this exception into an entry in getErrors and a null result, and
        // executeOperationBinding then prints false.
        host.addOperation("borrar", p -> {
            throw new IllegalStateException("cannot delete " + p.get("id"));
        });
        // getBindings finds the container that Host put in request scope under "bindings", so the
        // comparison below prints true.
        BindingContainer bindings = new Util().getBindings();
        print("Util.getBindings is the page's container", bindings == host.bindings);
        // Without parameters the call returns the operation's result, here "committed"; with a
        // name and a value it returns a success flag instead.
        print("Util.executeOperationBinding", Util.executeOperationBinding(bindings, "Commit"));
        print("Util.executeOperationBinding with a parameter", Util.executeOperationBinding(bindings, "buscar", "id", 7));
        print("Util.executeOperationBinding on a failing operation",
              Util.executeOperationBinding(bindings, "borrar", "id", 7));
        print("Util.executeOperationBindingObj", Util.executeOperationBindingObj(bindings, "buscar", "id", 8));
        Map paramMap = new HashMap();
        paramMap.put("id", 9);
        paramMap.put("tipo", "A");
        print("Util.executeOperationBindingWithParamMap",
              Util.executeOperationBindingWithParamMap(bindings, "buscar", paramMap));
    }

    static void scripts(Host host) throws Exception {
        RichPopup popup = new RichPopup();
        popup.setId("popup1");
        // Each call queues a script; nothing is written until host.scripts() encodes them, and the
        // popup scripts find the component by its id popup1.
        Util.renderJS("alert('hola');");
        Util.showPopUp(popup);
        Util.closePopUp(popup);
        print("scripts in the response", host.scripts());
    }

    static void request() {
        print("Util.getServerURL", Util.getServerURL());
        // Resolved against Host's document root, the build's target folder; a path that does not
        // exist gives null.
        print("Util.getPathResource", Util.getPathResource("/classes"));
    }

    static void dates() throws Exception {
        // The 789 ms give the trim calls something to remove: trimMilisUtilDate moves back exactly
        // 789 ms, while trimTimestamp and trimDate go back to local midnight of the same day.
        GregorianCalendar calendar = new GregorianCalendar(2026, 11, 12, 10, 15, 30);
        calendar.set(GregorianCalendar.MILLISECOND, 789);
        Date date = calendar.getTime();
        print("date", date.getTime() + " ms = " + new Timestamp(date.getTime()));
        print("Util.trimMilisUtilDate", new Timestamp(Util.trimMilisUtilDate(date).getTime()));
        print("Util.trimTimestamp", Util.trimTimestamp(new Timestamp(date.getTime())));
        print("Util.trimDate", Util.trimDate(date));
        // The same text comes out for java.util.Date, java.sql.Date and the ADF domain Date; null
        // or a value of another type, such as a String, gives null.
        print("Util.dateToString", Util.dateToString(date));
        print("Util.dateToString of oracle.jbo.domain.Date",
              Util.dateToString(new oracle.jbo.domain.Date(date.getTime())));
        // These read the clock, so their output changes on every run.
        print("Util.createCurrentUtilDate", Util.createCurrentUtilDate());
        print("Util.createCurrentGregorianCalendar", Util.createCurrentGregorianCalendar().getTime());
        print("Util.createCurrentCalendar", Util.createCurrentCalendar().getTime());
        print("Util.createCurrentSqlTimeStamp", Util.createCurrentSqlTimeStamp());
        print("Util.createCurrentSqlDate", Util.createCurrentSqlDate());
        print("Util.createCurrentDomainDate", Util.dateToString(Util.createCurrentDomainDate()));
        print("Util.createCurrentDomainTimeStamp", Util.createCurrentDomainTimeStamp());
    }
}
