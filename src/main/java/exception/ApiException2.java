/*
 * API exception that carries a code plus an optional retCode, which stays 0 unless the
 * three-argument constructor sets it. The constants name local failures (1 to 3), HTTP statuses
 * and two token error codes that these codes can be compared against.
 */
package exception;

public class ApiException2 extends BaseApiException {
    /**
     * 参数检验异常
     */
    public static final int ERR_PARAM = 1;
    /**
     * 验签异常
     */
    public static final int ERR_SIGN = 2;
    /**
     * 无网络
     */
    public static final int ERR_NETWORK = 3;

    public static final int HTTP_OK = 200;

    public static final int HTTP_BAD_REQUEST = 400;
    public static final int HTTP_UNAUTHORIZED = 401;
    public static final int ERR_TOKEN_INVALID = 205524993;
    public static final int ERR_TOKEN_EXPIRED = 205524994;
    public static final int HTTP_FORBIDDEN = 403;
    public static final int HTTP_SERVER_ERROR = 500;
    public static final int HTTP_UNAVAILABLE = 503;

    private int retCode;


    public ApiException2(String message, int code) {
        super(message, code);
    }

    public ApiException2(String message, int code, int retCode) {
        this(message, code);
        this.retCode = retCode;
    }

    public int getRetCode() {
        return retCode;
    }
}
