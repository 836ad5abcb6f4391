package listener;

import android.view.View;

/**
 * Told which picture of a grid was tapped.
 */
public interface PictureItemClickListener {
    void onItemClick(View v, int position);
}
