/*
 * Event handlers that take untyped Object events, plus teardown and an int timeout setting.
 */
package webbridge;

public interface WebViewController {

    void onMessage(Object event);

    String getResult(Object event);

    void onClose(Object event);

    void onError(Object event);

    void destroy();

    void setTimeout(int timeout);

}
