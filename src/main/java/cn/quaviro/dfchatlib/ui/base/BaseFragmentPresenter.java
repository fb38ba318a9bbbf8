package cn.quaviro.dfchatlib.ui.base;

/**
 * Presenter base for screens built on {@link BaseFragmentActivity}; same contract as {@link BasePresenter}.
 */
public class BaseFragmentPresenter<V> extends BasePresenter<V> {

    public BaseFragmentPresenter(BaseFragmentActivity activity) {
        super(activity);
    }
}
