/*
 * Holds public references to six text views, a linear container and two icons, with no behaviour;
 * each field starts null.
 */
package com.telnobex.sq.sh.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DetailHolder {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;
    public TextView fifthText;
    public TextView sixthText;
    public LinearLayout container;
    public ImageView firstIcon;
    public ImageView secondIcon;
}
