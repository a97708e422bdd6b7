package contract;



/**
 * View and presenter contracts of the screens that name InnerAddressContract; the members are the ones those
 * screens implement and call.
 */
public interface InnerAddressContract {
    interface Presenter {
        void loadPointTip();
        void pause();
        void resume();
    }

    interface View {
        void hidePointTip();
        void setPointTip(String tip);
        void setPresenter(InnerAddressContract.Presenter presenter);
    }
}
