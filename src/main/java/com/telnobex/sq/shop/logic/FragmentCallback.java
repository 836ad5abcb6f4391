/*
 * Callback through which a caller receives a BaseFragment to bind.
 */
package com.telnobex.sq.shop.logic;

import com.telnobex.sq.base.BaseFragment;

public interface FragmentCallback {
    void bindFragment(BaseFragment frag);
}
