/*
 * Shows a popup of commodity actions (focus, share, remove from the current group, remove from all
 * groups, cancel) and passes each choice to a CommodityActionListener. The constructor inflates
 * the layout, sizes the window and binds every button to this class's click handler. setMode then
 * chooses which focus-related buttons are visible. The two removal actions first open a confirm
 * dialog and call the listener only after confirmation, while focus and share call it directly.
 * The listener may be null: removals still close the dialog and the popup, but focus and share
 * then do nothing.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.viewbyself.DialogHelper;

public class MoreCommodityPopup extends PopupWindow implements View.OnClickListener, DialogInterface.OnCancelListener {

    Button focusNowButton;
    Button focusAllButton;
    Button focusButton;
    Button cancelButton;
    Button shareButton;
    CommodityActionListener listener;

    private LayoutInflater inflater;
    private Context context;

     /**
      * Stores the last value passed to setMode. Button visibility changes only when setMode is
      * called, so until then the layout's own visibility applies.
      */
     private int mode = 1;

    public MoreCommodityPopup(Context context, CommodityActionListener listener)
    {
        this.inflater=((Activity) context).getLayoutInflater();
        View rootView = inflater.inflate(R.layout.morecommonditysettinglayout, null);
        setContentView(rootView);

        this.context = context;
        this.listener = listener;

        Resources resource = rootView.getResources();

        DisplayMetrics dm = resource.getDisplayMetrics();

        int width = dm.widthPixels;
        // Width is the full display width. Height comes from a dimension resource; getDimension
        // returns pixels already scaled for screen density, and the cast truncates the fraction.
        int height = (int) resource.getDimension(R.dimen.dp_150);

        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());

        init(rootView);
    }

    private void init(View parent)
    {
        bindViews(parent);

        setExtra();
    }

    private void bindViews(View parent)
    {
        focusButton = parent.findViewById(R.id.btnFocus);
        focusButton.setOnClickListener(this);

        focusNowButton = parent.findViewById(R.id.btnFocus_now);
        focusNowButton.setOnClickListener(this);

        focusAllButton = parent.findViewById(R.id.btnFocus_all);
        focusAllButton.setOnClickListener(this);

        cancelButton = parent.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);

        shareButton = parent.findViewById(R.id.btnshare);
        shareButton.setOnClickListener(this);
    }

    private void setExtra()
    {

    }

    /**
     * Mode 0 shows only the single focus button. Mode 1 shows the current-group and all-groups
     * removal buttons instead. Any other value shows the all-groups removal button and the focus
     * button. The buttons must already be bound, which the constructor ensures.
     */
    public void setMode(int mode)
    {
        this.mode=mode;

        if(mode==0)
        {
            focusNowButton.setVisibility(View.GONE);
            focusAllButton.setVisibility(View.GONE);
            focusButton.setVisibility(View.VISIBLE);

        }
        else if(mode==1)
        {
            focusNowButton.setVisibility(View.VISIBLE);
            focusAllButton.setVisibility(View.VISIBLE);
            focusButton.setVisibility(View.GONE);
        }
        else
        {
            focusNowButton.setVisibility(View.GONE);
            focusAllButton.setVisibility(View.VISIBLE);
            focusButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Focus closes the popup only when a listener is set; with no listener the tap does
        // nothing.
        if(R.id.btnFocus==v.getId())
        {
            if(listener!=null)
            {
                listener.focus();
                dismiss();
            }
        }
        else if (R.id.btnFocus_all==v.getId())
        {

            // Removing from all groups waits for the confirm button. Its handler closes the
            // dialog, notifies the listener if there is one, and then closes this popup. The final
            // argument passes null, so no handler is given for the dialog's other button.
            DialogHelper.showConfirmDialog(context
                    , "取消所有"
                    , ""
                    , "确定"
                    , "确定将商品从所有组合中移出?"
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogHelper.dismissDialog();
                            if(listener!=null)
                            {
                                listener.removeFromAllGroups();
                            }
                            dismiss();
                        }
                    }
                    ,null);
        }
        else if (R.id.btnCancel==v.getId())
        {
            dismiss();
        }
        else if(R.id.btnshare==v.getId())
        {
            // Share passes the tapped button to the listener and leaves the popup open.
            if(listener!=null)
                listener.share(v);
        }
        else if (R.id.btnFocus_now==v.getId())
        {
            // Same confirm flow as the all-groups case, but it calls removeFromCurrentGroup.
            DialogHelper.showConfirmDialog(context
                    , "取消当前"
                    , ""
                    , "确定"
                    , "确定将商品从当前组合中移出?"
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogHelper.dismissDialog();
                            if(listener!=null)
                            {
                                listener.removeFromCurrentGroup();
                            }
                            dismiss();
                        }
                    }
                    ,null);
        }
    }

    /**
     * Closes the dialog that reports being cancelled.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }

    /**
     * Callbacks for this popup's actions; the two removal methods run only after the user confirms
     * in a dialog.
     */
    public interface CommodityActionListener
    {
        void focus();

        void share(View v);

        void removeFromCurrentGroup();

        void removeFromAllGroups();
    }
}
