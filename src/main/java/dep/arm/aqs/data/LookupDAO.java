package dep.arm.aqs.data;

import dep.arm.aqs.main.Main;
import dep.arm.aqs.process.AQSItem;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * This class is responsible for all access to the AFC lookup table.
 * 
 * This class is implemented as a singleton.
 * 
 */
public final class LookupDAO {

	/**
	 * Created eagerly; every caller shares this one instance and its single connection field.
	 */
	private static LookupDAO instance = new LookupDAO();
	
	private Logger log = Logger.getLogger(getClass());
	private final String url;
	private final String driver;
	
	private Connection connection = null;

    private LookupDAO() {
        driver = "sun.jdbc.odbc.JdbcOdbcDriver";
        url = "jdbc:odbc:afc";
    }

    public static LookupDAO getInstance() {
        return instance;
    }
    
    /**
     * Creates a JDBC connection the odbc environment.
     */
    private void getConnection() {
        try {
            // A new connection is opened only when there is none or the last one was closed.
            if(connection == null || connection.isClosed()) {
                Class.forName(driver);
                connection = DriverManager.getConnection(url);
                log.info("Connection Opened");
            }
        } catch(ClassNotFoundException e) {
            log.fatal(e.getMessage());
            // A missing driver class ends the whole application.
            Main.exit("Cannot load lookup table.");
        } catch(SQLException e) {
            String msg = "An error occurred while loading the lookup table.";
            log.error(msg, e);
            // The user's choice from the dialog is ignored here and no exception is thrown, so the
            // caller must check the connection afterwards.
            Main.error(msg);
        }
    }

    /**
     * Closes the JDBC connection to the odbc environment.
     */
    private void closeConnection() {
        try {
            // After a normal close the reference is kept; getConnection sees isClosed and reopens.
            // "Connection Closed" is logged on every path.
            connection.close();
        } catch(SQLException e) {
            log.warn("Connection already closed.");
            connection = null;
        } catch(NullPointerException e) {
        	log.warn("Connection already closed.");
        }
        log.info("Connection Closed");
    }
    
	/**
	 * This method will perform a lookup of the audit class information, given
	 * the parameter code.  This method creates a JDBC connection to a local 
	 * ODBC environment named 'afc', generates a select statement for the parameter
	 * code.  If the statement executes sucessfully and returns a row, then the row
	 * is used to populate the data to the message.
	 * 
	 * @param param the AQS common name parameter code value.
	 * @param county the county code.
	 * @param site the site code.
	 * @return an AQSItem object with the audit class data.
	 * @throws java.lang.Exception
	 */
    public AQSItem lookup(String param, String county, String site) throws Exception {
    	// A code such as 12.3 is looked up in table [12#3]: every dot becomes '#' before the code
    	// is used as a table name.
    	param = param.replaceAll("\\.", "#");
    	// escape the closing bracket so the table name cannot leave the brackets
    	param = param.replace("]", "]]");
    	// A table name cannot be a bind parameter, so the code is placed inside brackets in the
    	// text, while county and site are bound below.
    	String sql = new StringBuilder("SELECT * FROM [")
                .append(param)
                .append("] WHERE COUNTY_CODE = ? AND SITE_ID = ?;")
                .toString();

        AQSItem obj = null;
        
        try {
            if(log.isDebugEnabled()) {
            	log.debug("Looking Up Data");
                log.debug(new StringBuilder()
                        .append("param=")
                        .append(param)
                        .toString());
                log.debug(new StringBuilder()
                        .append("county=")
                        .append(county)
                        .toString());
                log.debug(new StringBuilder()
                        .append("site=")
                        .append(site)
                        .toString());
            }
            
            // getConnection reports its own failures and may leave the connection null, so the
            // null check turns that into an exception.
            getConnection();
            if(connection == null) {
                String msg = "Connection Not Found.";
                throw new Exception(msg);
            }
            PreparedStatement stmt = connection.prepareStatement(sql);
            stmt.setString(1, county);
            stmt.setString(2, site);
            
            ResultSet rs = stmt.executeQuery();
            // Only the first matching row is used; with no row the method returns null.
            if(rs.next()) {
                obj = new AQSItem();
                obj.setAuditClass(rs.getString("AUDIT_CLASS"));
                obj.setAccuracyType(rs.getString("ACCURACY_TYPE"));
                // County and site come from the arguments, not from the row.
                obj.setCounty(county);
                obj.setMethod(rs.getString("METHOD_CODE"));
                String temp = rs.getString("PARAMETER_CODE");
                if(log.isDebugEnabled()) {
                    log.debug(new StringBuilder()
                        .append("parameter code=")
                        .append(temp)
                        .toString());
                }
                obj.setParameter(temp);
                obj.setPoc(rs.getString("POC"));
                obj.setSampleDuration(rs.getString("SAMPLE_DURATION_CODE"));
                obj.setLocalPrimaryStandard(rs.getString("LOCAL_PRIMARY_STANDARD"));
                obj.setSite(site);
                obj.setUnits(rs.getString("UNITS"));
                if(log.isDebugEnabled()) {
                    log.debug(new StringBuilder()
                        .append("Returned Row: ")
                        .append(obj)
                        .toString());
                }
            }
            rs.close();
            rs = null;
            stmt.close();
            stmt = null;
        } catch(SQLException e) {
            String msg = "There was an error while reading from the lookup table.";
            log.error(msg, e);
            throw new Exception(msg, e);
        } catch(Exception e) {
            String msg = "There was an error while reading from the lookup table.";
            if(e.getMessage() != null) {
                msg += "\n" + e.getMessage();
            }
            log.error(msg, e);
            throw new Exception(msg, e);
        } finally {
            // Each lookup closes the connection, so the next lookup opens a new one.
            closeConnection();
        }
        
        return obj;
    }
    
}
