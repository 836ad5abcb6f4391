/*
 * Drives the person picker end to end under Robolectric: a logged-in session is set up, an
 * EventBus receiver is registered, and the picker is opened through a PageRequest. A name search
 * narrows the people list to one row, that row's checkbox is ticked, and the confirm button hands
 * a CheckingBundle back over EventBus. The receiver is registered before the picker opens and
 * unregistered in tearDown, so no pick from one test reaches the next.
 */
package com.telnobex.sq.sh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.event.CheckingBundle;
import failure.PageRequest;

/** The person picker against the replacement server: the company tree, a search, and handing the pick back. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class PersonListFragmentTest {

    /** Receives what the picker hands back, as the task pages do. */
    public static class Receiver {
        /**
         * Filled by EventBus; with the default posting thread mode the subscriber runs
         * synchronously on the poster's thread, so the list is already filled when the assertions
         * run right after the confirm click.
         */
        final List<CheckingBundle> picks = new ArrayList<>();

        @Subscribe
        public void onPick(CheckingBundle bundle) {
            picks.add(bundle);
        }
    }

    private final Receiver receiver = new Receiver();

    @Before
    public void setUp() {
        GoodsTestSupport.loggedIn();
        EventBus.getDefault().register(receiver);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(receiver);
        HomeTestSupport.close();
    }

    @Test
    public void searchesThePeopleAndHandsBackThePick() {
        // Home opens the picker for code 129 (no page of the program sends it there).
        PageRequest request = new PageRequest(129);
        request.index = 1;
        request.payload = new ArrayList<String>();
        PersonListFragment page = GoodsTestSupport.open(request);
        HomeActivity home = (HomeActivity) page.getActivity();
        // Waits until the tree has loaded and holds the node for user u1002, the same id the
        // search must later return; searching before the tree is in would race its load.
        AccountTestSupport.await(() -> page.treeNodes.size() > 0 && node(page, "u1002") != null);

        ((EditText) page.getView().findViewById(R.id.search_et)).setText("李四");
        page.getView().findViewById(R.id.search_tv).performClick();
        ListView found = page.getView().findViewById(R.id.lv_tree_people);
        // The search result shows in its own list, and a count of exactly one means the search
        // matched a single person.
        AccountTestSupport.await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.ll_tree_people).getVisibility());

        // Builds row 0 straight from the adapter and clicks its checkbox, which selects the only
        // match before the confirm button is pressed.
        found.getAdapter().getView(0, null, found).findViewById(R.id.task_sel_cb).performClick();
        page.getView().findViewById(R.id.sure_btn).performClick();

        assertEquals(1, receiver.picks.size());
        assertEquals(2, receiver.picks.get(0).position);
        assertEquals(1, receiver.picks.get(0).users.size());
        assertEquals("u1002", receiver.picks.get(0).users.get(0).getId());
        // The picker closes: home shows its main page again.
        assertSame(home.mainFragment, HomeTestSupport.current(home));
    }

    /**
     * Linear scan of the loaded tree for the node whose id equals userId; returns null while the
     * tree lacks it, which keeps the wait in the test looping.
     */
    private static TreeNode node(PersonListFragment page, String userId) {
        for (TreeNode node : page.treeNodes) {
            if (userId.equals(node.getId())) {
                return node;
            }
        }
        return null;
    }
}
