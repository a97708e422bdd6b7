package contract.overdue;

/**
 * View of the points-about-to-expire notice.
 */
public interface OverduePointView {

    void setPresenter(OverduePointContract presenter);

    void showOverdueNotice(String notice);

    void showNoNotice();
}
