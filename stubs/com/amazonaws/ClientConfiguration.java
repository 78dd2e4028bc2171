// Stand-in for the AWS SDK's ClientConfiguration (AWS is not used here): the connection settings of a client.
package com.amazonaws;

public class ClientConfiguration {

    private int socketTimeout;
    private int connectionTimeout;
    private int maxConnections;
    private int maxErrorRetry;

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }
}
