/*
 * Abstract popup base that sizes a window to fill the screen below its anchor. The constructor
 * stores the Activity weakly, asks the subclass for its content view, binds ButterKnife fields to
 * it, then measures the display. Before showing, updateHeight measures the display again and sets
 * the height from the anchor's visible bottom edge. It does this only while heightAdjustable is
 * true, and any outside call to setHeight clears that flag for good. showAtLocation also shifts
 * the x offset for right-gravity windows when a landscape navigation bar is shown.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.telnobex.sq.common.AppUtils;

import java.lang.ref.WeakReference;

public abstract class BasePopupWindow extends PopupWindow {

  private static String TAG = "BasePopupWindow";

  protected int screenHeight;
  protected int screenWidth;
  private int realWidth;
  private int realHeight;
  private int navBarOffsetX;
  private int navBarOffsetY;
  private boolean heightAdjustable = true;
  protected View contentView;
  protected boolean fullScreen;

  private static final String NAV_BAR_BACKGROUND = "navigationBarBackground";

  private WeakReference<Context> contextRef;

  public int getStatusBarHeight() {
    return AppUtils.getVisibleHeight(getActivity());
  }

  public int getNavigationBarHeight() {
    return AppUtils.getVisibleWidth(getActivity());
  }

  public BasePopupWindow(Context context) {
    this(context, false);
  }



  /**
   * Gives the anchor's visible bounds in global coordinates; updateHeight reads only its bottom
   * edge.
   */
  private Rect visibleRect(View view) {
    Rect frame = new Rect();
    view.getGlobalVisibleRect(frame);

    return frame;
  }

  // In landscape with a visible navigation bar, x is shifted by the bar's size
  private int[] adjustOffsets(int x, int y) {
    int[] result = new int[2];
    // The y offset always passes through unchanged; only x is ever adjusted.
    result[1] = y;

    if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
        && AppUtils.isNavigationBarShown(getActivity())) {
      result[0] = x + AppUtils.getNavigationBarHeightIfShown(getActivity());
    } else {
      result[0] = x;
    }
    return result;
  }

  private View inflateLayout(Context context, int resource) {
    LayoutInflater inflater = ((Activity) context).getLayoutInflater();
    return inflater.inflate(resource, null);
  }

  /**
   * createContentView is called from the base constructor, before subclass field initializers run,
   * so an implementation may rely only on base state such as contextRef.
   */
  private void initContent() {
    contentView = createContentView();
    setContentView(contentView);
    // Fills the subclass's @BindView fields through its generated binding, so they are set by the
    // time the subclass constructor body runs.
    ButterKnife.bind(this, contentView);
    setFocusable(true);
    setOutsideTouchable(true);
    ColorDrawable cd = new ColorDrawable();
    setBackgroundDrawable(cd);
  }

  abstract View createContentView();

  private void calcScreenMetrics() {
    Point size = new Point();
    getActivity().getWindowManager().getDefaultDisplay().getRealSize(size);
    screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    // Real size minus the system-reported size minus the shown nav bar height. For example, 2340
    // real, 2200 reported and a 130 bar give an offset of 10.
    navBarOffsetY = size.y - screenHeight - AppUtils.getNavigationBarHeightIfShown(getActivity());
    navBarOffsetX = size.x - screenWidth - AppUtils.getNavigationBarHeightIfShown(getActivity());

    realWidth = size.x;
    realHeight = size.y;
  }

  @Override public View getContentView() {
    return contentView;
  }

  /**
   * Returns null when there is no content view or the id is 0. The cast is unchecked, so a wrong T
   * fails at the caller's assignment.
   */
  public <T extends View> T findView(int id) {
    return (null == contentView || 0 == id)
        ? null
        : (T) (contentView.findViewById(id));
  }

  public View inflateView(int resource) {
    return inflateLayout(getActivity(), resource);
  }

  // Fills the space below the anchor unless a height was set explicitly
  public void updateHeight(View anchor) {
    calcScreenMetrics();
    if (heightAdjustable) {
      Rect frame = visibleRect(anchor);
      // Space from the anchor's bottom, corrected by navBarOffsetY, to the screen bottom. For
      // example, screenHeight 2200, bottom 400 and offset 0 give 1800. A result of 0 or less
      // leaves the height unchanged.
      int vertical = screenHeight - (frame.bottom - navBarOffsetY);
      if (vertical > 0) {
        setHeight(vertical);
        // setHeight has just cleared the flag, so it is set back to true and the next show
        // recomputes the height.
        heightAdjustable = true;
      }
    }
  }

  @Override
  public void setHeight(int height) {
    // Every call clears the flag, including calls from subclass constructors such as a
    // MATCH_PARENT height, which turns off automatic sizing for that window.
    heightAdjustable = false;
    super.setHeight(height);
  }

  @Override
  public void showAsDropDown(View anchor) {
    updateHeight(anchor);

    // Uses super, so the platform's three-argument overload runs directly and a subclass override
    // of that overload is skipped on this path.
    super.showAsDropDown(anchor, 0, 0);
  }

  @Override
  public void showAtLocation(View anchor, int gravity, int x, int y) {
    updateHeight(anchor);

    // Matches only plain Gravity.RIGHT; combined flags such as RIGHT|TOP skip the offset
    // adjustment.
    if (gravity == Gravity.RIGHT) {
      int[] offsets = adjustOffsets(x, y);
      x = offsets[0];
      y = offsets[1];
    }

    super.showAtLocation(anchor, gravity, x, y);
  }

  public BasePopupWindow(Context context, boolean fullScreen) {
    super(context);

    this.fullScreen = fullScreen;
    // Must be assigned before initContent, because createContentView implementations inflate
    // through getActivity.
    this.contextRef = new WeakReference<Context>(context);

    initContent();
    calcScreenMetrics();
  }

  public Activity getActivity() {
    // Returns null once the Context has been collected; a non-Activity context would throw here.
    return (null == contextRef) ? null : (Activity) contextRef.get();
  }

  public int getRealWidth() {
    return realWidth;
  }

  public boolean isFullScreen() {
    return this.fullScreen;
  }
}
