/*
 * Stand-in for the InMobi ad SDK (com.inmobi), not served by the registry reachable here; no ad server is reachable either, so every ad request ends with no fill and the app goes on.
 * InMobiAdRequestStatus: why a request gave no ad.
 */
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public enum StatusCode { NO_ERROR, NO_FILL, NETWORK_UNREACHABLE, INTERNAL_ERROR }

    private final StatusCode statusCode;
    private final String message;

    public InMobiAdRequestStatus(StatusCode statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public StatusCode getStatusCode() { return statusCode; }
    public String getMessage() { return message; }
}
