package com.telnobex.sq.sh.fragment;

import android.os.Bundle;
import android.os.Message;
import android.widget.FrameLayout;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.sh.R;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import failure.PageRequest;

/** Hosts one page in its content, as the home screen does, and keeps the requests the page sends it. */
public class FragmentHost extends BaseActivity {

    public final List<PageRequest> requests = new ArrayList<>();

    /** Starts a host showing the page. */
    public static FragmentHost show(BaseFragment page) {
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.frmContent, page).commitNow();
        return host;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.frmContent);
        setContentView(content);
    }

    @Override
    public void navigate(PageRequest request) {
        requests.add(request);
    }

    @Override
    public void onHandleMessage(Message message) {
    }
}
