package failure;

/**
 * Host side of a screen: a fragment or dialog hands a PageRequest to its activity (or an
 * activity to a fragment) through this one method. BaseActivity and BaseFragment implement it;
 * the screens that route requests override it.
 */
public interface ActivityCallback {

    default void navigate(PageRequest request) {
    }
}
