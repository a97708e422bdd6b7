// Stand-in for DSBridge (wendu.dsbridge.OnReturnValue), a library no registry here serves.
// Written from the project's call sites.
package wendu.dsbridge;

/** Receives what a JavaScript handler called with {@link DWebView#callHandler} returned. */
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
