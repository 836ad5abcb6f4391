/*
 * Contract for a presenter that loads the advertisement playlist.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

public interface AdsPresenter extends BasePresenter2 {

    void loadAdPlaylist();
}
