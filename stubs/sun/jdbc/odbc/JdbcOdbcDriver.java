/*
 * Stand-in for the JDK's JDBC-ODBC bridge, which left the JDK after Java 7.
 * It accepts jdbc:odbc:<name> and hands on to the SQLite JDBC driver: at the
 * JDBC URL in system property odbc.<name> when that is set, else at
 * jdbc:sqlite:<name>.db in the working directory.
 */
package sun.jdbc.odbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * A JDBC driver for jdbc:odbc: URLs that opens the named data source in SQLite.
 * 
 */
public class JdbcOdbcDriver implements Driver {

    /** the start of the URLs this driver accepts. */
    private static final String PREFIX = "jdbc:odbc:";

    static {
        try {
            DriverManager.registerDriver(new JdbcOdbcDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Opens the data source named in the URL.
     * 
     * @param url the jdbc:odbc:name URL
     * @param info the connection properties
     * @return the connection, or null when the URL is not a jdbc:odbc: URL
     * @throws SQLException when the data source cannot be opened
     */
    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String name = url.substring(PREFIX.length());
        String target = System.getProperty("odbc." + name, "jdbc:sqlite:" + name + ".db");
        return DriverManager.getConnection(target, info);
    }

    /**
     * Tells whether the URL names an ODBC data source.
     * 
     * @param url the URL
     * @return true for jdbc:odbc: URLs
     */
    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    /**
     * This driver needs no properties.
     * 
     * @param url the URL
     * @param info the connection properties
     * @return an empty array
     */
    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    /**
     * @return the major version
     */
    @Override
    public int getMajorVersion() {
        return 1;
    }

    /**
     * @return the minor version
     */
    @Override
    public int getMinorVersion() {
        return 0;
    }

    /**
     * @return false: this stand-in is not JDBC compliant
     */
    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    /**
     * @return never
     * @throws SQLFeatureNotSupportedException always: this driver does not log
     */
    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
