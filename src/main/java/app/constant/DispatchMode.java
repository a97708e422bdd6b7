package app.constant;

/**
 * The kind of send flow that is placing an order now; kept in ExpressApplication.dispatchMode so that
 * shared callbacks (location, company choice) reach only the flow that asked for them.
 */
public enum DispatchMode {
    BigSent,
    BatchDispatch
}
