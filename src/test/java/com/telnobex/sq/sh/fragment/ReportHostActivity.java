package com.telnobex.sq.sh.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.telnobex.sq.sh.R;

import java.util.ArrayList;
import java.util.List;

import failure.ActivityCallback;
import failure.PageRequest;

/** Hosts one report page the way the home screen does, keeping the page requests it sends. */
public class ReportHostActivity extends AppCompatActivity implements ActivityCallback {

    static final int CONTAINER = 0x7f0f0002;
    public final List<PageRequest> requests = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(CONTAINER);
        setContentView(content);
    }

    @Override
    public void navigate(PageRequest request) {
        requests.add(request);
    }

    public <T extends Fragment> T show(T fragment) {
        getSupportFragmentManager().beginTransaction().add(CONTAINER, fragment).commitNow();
        return fragment;
    }
}
