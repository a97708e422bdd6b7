/*
 * Groups shared constants: dotted string result codes, a -1 sentinel index, empty-string defaults
 * for key and value, and connect and read timeouts in milliseconds. Every field is static but not
 * final, so an assignment anywhere changes the value that all readers see.
 */
package app.result;

public final class ResultCodes {
    public static String code400Invalid = "400.501";
    public static String code500Busy = "500.301";
    public static String code500Timeout = "500.401";
    public static String code600Param = "600.200";
    public static String code600Limit = "600.500";
    public static String code601Param = "601.200";
    /**
     * -1 lies outside every zero-based index, so it can mark a missing result.
     */
    public static int noResultIndex = -1;
    public static String emptyKey = "";
    public static String emptyValue = "";
    /**
     * 20_000 ms is 20 seconds for connecting, and the read timeout of 300_000 ms below is 5
     * minutes.
     */
    public static int connectTimeoutMillis = 20_000;
    public static int readTimeoutMillis = 300_000;

    public static String codeSuccess = "000.000";
    public static String codeOkPartial = "000.200";
    public static String codeEmptyResult = "000.501";

    public static String codeQueued = "100.000";
    public static String codeProcessing = "100.200";

    public static String codeOk = "200.000";
    public static String codeOkCached = "200.200";
    public static String codeOkEmpty = "200.501";

    public static String codeRedirect = "300.000";
    public static String codeRedirectOk = "300.200";
    public static String codeRedirectEmpty = "300.501";

    public static String codeClientError = "400.000";
    public static String codeClientOk = "400.200";
    public static String codeClientForbidden = "400.300";
    public static String codeClientBadInput = "400.400";
    public static String codeClientServer = "400.500";

    public static String codeServerRetry = "500.300";
    public static String codeServerBusy = "500.400";

    public static String codeClientMinor1 = "400.001";
    public static String codeClientMinor2 = "400.201";
    public static String codeClientMinor3 = "400.301";
    public static String codeClientMinor4 = "400.401";
}
