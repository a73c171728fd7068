/*
 * Checks how SecurityUtil derives the role and user code from a Host request for user ana, adding
 * roles to that request during each test.
 */
package com.selvonia.util.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.selvonia.util.Host;

public class SecurityUtilTest {
    private Host host;
    private final SecurityUtil security = new SecurityUtil();

    @Before
    public void setUp() throws Exception {
        host = new Host("ana");
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void roleIsTheLastMatchingCheck() {
        String[] order = { Roles.ADMINISTRADOR, Roles.ADMINISTRATIVO, Roles.AUDITOR, Roles.CONSULTOR,
                           Roles.EMPLEADOR, Roles.PARSER };
        // Roles pile up in this order, and after each addition the newest one is returned, so the
        // later check in the order wins.
        for (String role : order) {
            host.container.getRequest().addUserRole(role);
            assertEquals(role, security.getUserRole());
        }
    }

    @Test
    public void noRoleKeepsTheStoredRole() {
        // With no role on the request, the value set here is returned unchanged.
        security.setUserRole("Invitado");
        assertEquals("Invitado", security.getUserRole());
    }

    @Test
    public void otroIgnoresAdministrador() {
        host.container.getRequest().addUserRole(Roles.ADMINISTRADOR);
        assertTrue(security.isOtro());
        host.container.getRequest().addUserRole(Roles.AUDITOR);
        assertFalse(security.isOtro());
    }

    @Test
    public void userCodeIsTheSignedInUser() {
        // The signed-in name wins over the stored code.
        security.setUserCode("otro");
        assertEquals("ana", security.getUserCode());
    }
}
