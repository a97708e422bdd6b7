package scene;

/**
 * The flow that started a payment; kept in ExpressApplication.payScene so that the pay result reaches
 * only that flow.
 */
public enum PayScene {
    ReturnSent
}
