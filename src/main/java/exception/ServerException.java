/*
 * API exception whose TYPE_SERVER and TYPE_CLIENT constants tell server-side logic errors apart
 * from client-side ones.
 */
package exception;

public class ServerException extends BaseApiException {

    /**
     * 服务器逻辑错误
     */
    public static final int TYPE_SERVER = 0;
    /**
     * 客户端逻辑错误
     */
    public static final int TYPE_CLIENT = 1;

    public ServerException(String message, int code) {
        super(message, code);
    }
}
