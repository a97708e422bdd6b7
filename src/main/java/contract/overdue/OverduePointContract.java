package contract.overdue;

/**
 * Presenter of the points-about-to-expire notice.
 */
public interface OverduePointContract {

    void onStart();

    void onDestroy();

    void loadOverduePoints();
}
