// Stand-in for Oracle ADF's oracle.jbo.domain.Date: a date that gives its java.sql.Date.
package oracle.jbo.domain;

import java.sql.SQLException;

public class Date {
    private final java.sql.Date value;

    public Date(long millis) throws SQLException {
        value = new java.sql.Date(millis);
    }

    public java.sql.Date getValue() {
        return value;
    }
}
