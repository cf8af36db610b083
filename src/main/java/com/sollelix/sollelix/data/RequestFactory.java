package com.sollelix.sollelix.data;

/**
 * Hands out the DataSource. SERVER_HOST (host:port of the API server) comes from the system
 * property "sollelix.server.host"; runs and tests point it at the server on 127.0.0.1.
 */
public class RequestFactory {

    /**
     * Read once, when the class loads; a later change to the system property is not seen.
     */
    public static String SERVER_HOST = System.getProperty("sollelix.server.host", "127.0.0.1:8080");

    private static DataSource dataSource;

    public static DataSource createDataSource() {
        return new DataSource();
    }

    /**
     * Synchronized, so concurrent first calls still create only one shared instance.
     */
    public static synchronized DataSource getDataSource() {
        if (dataSource == null) {
            dataSource = createDataSource();
        }
        return dataSource;
    }
}
