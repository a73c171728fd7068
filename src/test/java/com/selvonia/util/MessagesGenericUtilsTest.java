/*
 * Checks where MessagesGenericUtils queues its FacesMessages and how it fills $key$ placeholders,
 * reading the queue back from a fresh Host request per test for user ana with no roles.
 */
package com.selvonia.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MessagesGenericUtilsTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host("ana");
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * A null clientId returns only the messages not tied to a component, which is where the global
     * show methods put theirs.
     */
    private static List<FacesMessage> messages(String clientId) {
        List<FacesMessage> list = new ArrayList<FacesMessage>();
        FacesContext.getCurrentInstance().getMessages(clientId).forEachRemaining(list::add);
        return list;
    }

    private static void assertMessage(FacesMessage m, FacesMessage.Severity severity, String summary, String detail) {
        assertEquals(severity, m.getSeverity());
        assertEquals(summary, m.getSummary());
        assertEquals(detail, m.getDetail());
    }

    @Test
    public void componentMessagesGoUnderItsClientId() {
        UIPanel campo = new UIPanel();
        campo.setId("campo");
        MessagesGenericUtils.showErrorMessageAtComponent(campo, "Dato obligatorio");
        MessagesGenericUtils.showErrorMessageAtComponent(campo, "Error", "Dato no valido");
        List<FacesMessage> list = messages("campo");
        assertEquals(2, list.size());
        // The one-argument form leaves the summary null and puts the text in the detail.
        assertMessage(list.get(0), FacesMessage.SEVERITY_ERROR, null, "Dato obligatorio");
        assertMessage(list.get(1), FacesMessage.SEVERITY_ERROR, "Error", "Dato no valido");
    }

    @Test
    public void globalMessagesReturnTheirText() {
        assertEquals("Fallo", MessagesGenericUtils.showErrorMessage("Fallo"));
        assertEquals("Listo", MessagesGenericUtils.showInfoMessage("Listo"));
        List<FacesMessage> list = messages(null);
        assertEquals(2, list.size());
        assertMessage(list.get(0), FacesMessage.SEVERITY_ERROR, null, "Fallo");
        assertMessage(list.get(1), FacesMessage.SEVERITY_INFO, null, "Listo");
    }

    @Test
    public void infoPlaceholdersTakeValuesLiterally() {
        HashMap params = new HashMap();
        // The value holds a $ and a backslash, which a regex replacement would read as a group
        // reference and an escape; the expected text shows both inserted unchanged.
        params.put("monto", "$1\\2");
        assertEquals("Total $1\\2.", MessagesGenericUtils.showInfoMessageWithParams("Total $monto$.", params));
        assertMessage(messages(null).get(0), FacesMessage.SEVERITY_INFO, null, "Total $1\\2.");
    }

    @Test(expected = NullPointerException.class)
    public void placeholdersReplacedAndNullValueThrows() {
        HashMap params = new HashMap();
        params.put("nombre", "Ana");
        assertEquals("Hola Ana", MessagesGenericUtils.getMensajeWithParams(params, "Hola $nombre$"));
        // The template never uses this key, yet a null value anywhere in the map is expected to
        // throw NullPointerException.
        params.put("vacio", null);
        MessagesGenericUtils.getMensajeWithParams(params, "Hola $nombre$");
    }
}
