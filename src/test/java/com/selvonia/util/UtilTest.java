/*
 * Checks Util's EL and scope helpers, operation binding calls, popup scripts, server URL, resource
 * path, and date trimming and formatting, each inside a new Host request for user ana that
 * tearDown closes.
 */
package com.selvonia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Timestamp;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import oracle.adf.view.rich.component.rich.RichPopup;

import oracle.binding.BindingContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UtilTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host("ana");
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void elAndScopes() {
        Util.setEvaluarEL("#{requestScope.saludo}", "hola");
        assertEquals("hola", Util.evaluarEL("#{requestScope.saludo}"));
        Util.setValueRequestScope("pais", "Uruguay");
        assertEquals("Uruguay", Util.evaluarEL("#{requestScope.pais}"));
        Util.setValuePageFlowScope("paso", 2);
        assertEquals(2, Util.getValuePageFlowScope("paso"));
        Util.removePageFlowScope("paso");
        assertNull(Util.getValuePageFlowScope("paso"));
    }

    @Test
    public void operationBindings() {
        host.addOperation("Commit", p -> "committed");
        // copiar returns a copy of its params map, so the test can see what Util put there.
        host.addOperation("copiar", p -> new HashMap(p));
        host.addOperation("borrar", p -> {
            throw new IllegalStateException();
        });
        BindingContainer bindings = new Util().getBindings();
        assertSame(host.bindings, bindings);
        assertEquals("committed", Util.executeOperationBinding(bindings, "Commit"));
        // With a parameter the result is a success flag: true here, and false below when borrar
        // throws and Host records the error.
        assertTrue(Util.executeOperationBinding(bindings, "copiar", "id", 7));
        assertEquals(7, bindings.getOperationBinding("copiar").getParamsMap().get("id"));
        assertFalse(Util.executeOperationBinding(bindings, "borrar", "id", 7));
        Map paramMap = new HashMap();
        paramMap.put("tipo", "A");
        paramMap.put("id", 9);
        // The map already held id 7 from the earlier call; putting id 9 and tipo A yields exactly
        // paramMap.
        assertEquals(paramMap, Util.executeOperationBindingWithParamMap(bindings, "copiar", paramMap));
        paramMap.put("id", 8);
        // Only id is passed now, yet tipo A is still in the result, because Host keeps one params
        // map per operation across calls.
        assertEquals(paramMap, Util.executeOperationBindingObj(bindings, "copiar", "id", 8));
    }

    @Test
    public void popupScripts() throws Exception {
        RichPopup popup = new RichPopup();
        popup.setId("popup1");
        Util.showPopUp(popup);
        Util.closePopUp(popup);
        String scripts = host.scripts();
        // The show script for popup1 is followed directly by its hide script, in call order.
        assertTrue(scripts, scripts.contains("AdfPage.PAGE.findComponent('popup1'); popup.show();" +
                                             "var popup = AdfPage.PAGE.findComponent('popup1'); popup.hide();"));
    }

    @Test
    public void serverURL() {
        assertEquals("http://localhost:8080/app", Util.getServerURL());
    }

    @Test
    public void pathResource() {
        // The expected value is the URI path of target/classes, so the separators, and the
        // trailing slash File.toURI adds for an existing folder, must match.
        assertEquals(new File(host.documentRoot, "classes").toURI().getPath(), Util.getPathResource("/classes"));
    }

    @Test
    public void missingResourceIsNull() {
        assertNull(Util.getPathResource("/no-such-folder"));
    }

    @Test
    public void dates() throws Exception {
        GregorianCalendar calendar = new GregorianCalendar(2026, 11, 12, 10, 15, 30);
        calendar.set(GregorianCalendar.MILLISECOND, 789);
        Date date = calendar.getTime();
        // Only the 789 ms are removed.
        assertEquals(date.getTime() - 789, Util.trimMilisUtilDate(date).getTime());
        // Midnight of the same local day, which trimTimestamp and trimDate must both return.
        long midnight = new GregorianCalendar(2026, 11, 12).getTimeInMillis();
        assertEquals(midnight, Util.trimTimestamp(new Timestamp(date.getTime())).getTime());
        assertEquals(midnight, Util.trimDate(date).getTime());
        assertEquals("12/12/2026", Util.dateToString(date));
        assertEquals("12/12/2026", Util.dateToString(new java.sql.Date(date.getTime())));
        assertEquals("12/12/2026", Util.dateToString(new oracle.jbo.domain.Date(date.getTime())));
        assertNull(Util.dateToString(null));
        // A String is not converted, even one already in the output format.
        assertNull(Util.dateToString("12/12/2026"));
    }
}
