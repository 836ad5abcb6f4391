/*
 * Holds six text views, a container layout and two lists, icons and texts; each instance creates
 * its own empty lists, while the view fields start null.
 */
package com.telnobex.sq.sh.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ListHolder {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;
    public TextView fifthText;
    public TextView sixthText;
    public LinearLayout container;
    public List<ImageView> icons = new LinkedList<>();
    public List<String> texts = new ArrayList<>();
}
