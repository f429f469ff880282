/*
 * Mutable holder for one driver string, null until setDriver is called.
 */
package telbeTra;

public class Driver {
    private String driver;

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }
}
