/*
 * Extends ScrollablePanelByDesign by marking the body list fixed-size in every constructor and
 * exposing the panel's adapter, header list and body list. Scroll requests from outside are posted
 * to a Handler rather than run at once, so they execute on a later turn of the message loop.
 * getHeadScroll reports the first visible header position, and resetPanel rebuilds the first-item
 * cell.
 */
package com.telnobex.sq.sh.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.sh.viewbyself.ScrollablePanelByDesign;
import com.kelin.scrollablepanel.library.PanelAdapter;

public class ScorllablePanelView extends ScrollablePanelByDesign {
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view; it is
     * used only for post, and handleMessage adds no behaviour.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public ScorllablePanelView(Context context, PanelAdapter adapter) {
        super(context, adapter);
        setupRecycler();
    }

    public int getHeadScroll(){

        // Casts the header list's manager to WrapContentLinearLayoutManager, so the header must
        // use that manager type; the first visible item's position is returned.
        WrapContentLinearLayoutManager layoutManager = (WrapContentLinearLayoutManager) headerRecyclerView.getLayoutManager();
        int position = layoutManager. findFirstVisibleItemPosition();
        new StringBuilder().append(" position  ").append(position);
        return position;
    }
    public void resetPanel() {
        // Empties the first-item container so that initFirstItemView builds into an empty
        // container.
        firstItemView.removeAllViews();
        initFirstItemView();
    }

    public ScorllablePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupRecycler();
    }

    public ScorllablePanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupRecycler();
    }

    private void scrollToTop() {
        //我们将第一项滚动到父属性的顶部，这样所有的标题应该在顶部也
        WrapContentLinearLayoutManager layoutManager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
        // Offset 0 puts item 0 flush with the top of the body list.
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    private void scrollToItem(int position) {
        // The pre-increment shifts the target by one, so setScrollPos(3) smooth-scrolls the header
        // to position 4.
        headerRecyclerView.smoothScrollToPosition(++position);
    }

    private void setupRecycler() {
        recyclerView.setHasFixedSize(true);
    }

    public PanelAdapter getAdapt() {
        return panelAdapter;
    }

    public RecyclerView getHeaderView() {
        return headerRecyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Deferred through the handler, so the scroll runs after the current call returns.
     */
    public void scrollToTopDelayed() {
        handler.post(() -> scrollToTop());
    }

    public void setScrollPos(int pos) {
        handler.post(() -> scrollToItem(pos));
    }
}
