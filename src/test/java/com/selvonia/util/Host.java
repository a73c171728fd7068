/*
 * Opens one JSF request for the code under test and keeps it open until close. The constructor
 * starts a MyFaces test container request with the given user and roles, creates a Trinidad
 * RequestContext, registers a Trinidad core render kit for the view, and puts the page bindings
 * into request scope. addOperation fills those bindings, and scripts renders what the code has
 * queued. Construct, use, then close, once per test.
 */
package com.selvonia.util;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.faces.FactoryFinder;
import javax.faces.context.FacesContext;
import javax.faces.render.RenderKitFactory;

import oracle.binding.BindingContainer;
import oracle.binding.OperationBinding;

import org.apache.myfaces.test.mock.MockResponseWriter;
import org.apache.myfaces.test.mock.MockedJsfTestContainer;
import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidadinternal.context.RequestContextFactoryImpl;
import org.apache.myfaces.trinidadinternal.renderkit.core.CoreRenderKit;
import org.apache.myfaces.trinidadinternal.renderkit.core.CoreRenderingContext;

/**
 * Plays the ADF application that calls the library: a JSF request of a signed-in user on
 * http://localhost:8080/app, Trinidad's RequestContext and render kit, and the page's bindings.
 * The build's target folder stands in for the application's document root.
 */
public class Host {
    public final MockedJsfTestContainer container = new MockedJsfTestContainer();
    public final File documentRoot = new File("target");
    private final Map<String, OperationBinding> operations = new HashMap<String, OperationBinding>();
    /**
     * A method reference implements the one-method BindingContainer, so an unknown operation name
     * gives null.
     */
    public final BindingContainer bindings = operations::get;
    private final CoreRenderKit renderKit = new CoreRenderKit();
    private final RequestContext requestContext;

    public Host(final String user, String... roles) throws Exception {
        // setUp must come before startRequest, and every later line needs the request that
        // startRequest opens.
        container.setUp();
        container.startRequest();
        container.getRequest().setUserPrincipal(() -> user);
        for (String role : roles) {
            container.getRequest().addUserRole(role);
        }
        container.getRequest().setContextPath("/app");
        container.getServletContext().setDocumentRoot(documentRoot);
        // Kept so that close can release it.
        requestContext = new RequestContextFactoryImpl().createContext(container.getExternalContext());
        RenderKitFactory factory = (RenderKitFactory)FactoryFinder.getFactory(FactoryFinder.RENDER_KIT_FACTORY);
        // The kit is registered under its own id and set on the view root, so scripts() encodes
        // through this same instance.
        factory.addRenderKit("host", renderKit);
        container.getFacesContext().getViewRoot().setRenderKitId("host");
        // The page's container is looked up under this key; UtilTest checks that Util.getBindings
        // returns this very object.
        container.getExternalContext().getRequestMap().put("bindings", bindings);
    }

    /** An operation of the page: its code gets the params map; what it throws goes to getErrors(). */
    public void addOperation(String name, final Function<Map, Object> code) {
        // One params map and one errors list per operation are shared by all its calls, so
        // parameters and errors pile up; adding the same name again replaces both.
        final Map params = new HashMap();
        final List errors = new ArrayList();
        operations.put(name, new OperationBinding() {
            public Object execute() {
                try {
                    return code.apply(params);
                } catch (RuntimeException e) {
                    errors.add(e);
                    return null;
                }
            }
            public Map getParamsMap() { return params; }
            public List getErrors() { return errors; }
        });
    }

    /** The scripts that the render kit writes into the response. */
    public String scripts() throws Exception {
        FacesContext fc = container.getFacesContext();
        // The reference is dropped, so only what the constructor does matters to the encode below.
        new CoreRenderingContext();
        StringWriter out = new StringWriter();
        fc.setResponseWriter(new MockResponseWriter(out));
        renderKit.encodeScripts(fc);
        return out.toString();
    }

    public void close() {
        requestContext.release();
        container.tearDown();
    }
}
