// Stand-in for Oracle ADF's oracle.jbo.domain.Timestamp: a java.sql.Timestamp of that instant.
package oracle.jbo.domain;

public class Timestamp extends java.sql.Timestamp {
    public Timestamp(long millis) {
        super(millis);
    }
}
