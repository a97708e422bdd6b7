/*
 * Base for API exceptions that keeps the code and message in its own fields rather than passing
 * them to Exception. getMessage builds text from both; code 2 with message "bad" gives " code: 2
 * message: bad".
 */
package exception;

public abstract class BaseApiException extends Exception {
    //异常码
    private int code;
    private String errMsg;

    public BaseApiException(String message, int code) {
        super();
        this.code = code;
        this.errMsg = message;
    }

    public int getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    @Override
    public String getMessage() {
        String msg = "" +
                " code: " + code +
                " message: " + errMsg;
        return msg;
    }
}
