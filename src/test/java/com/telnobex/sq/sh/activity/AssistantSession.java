package com.telnobex.sq.sh.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.stub.server.CompanyServer;

import app.config2.AppConfig;

/** What the assistant screens' tests share: a session of a user of the replacement server, opened without the login screen. */
final class AssistantSession {

    private AssistantSession() {
    }

    /** The server with its data as in the data file, and the app logged in as the user of company DEMO01. */
    static CompanyServer logIn(String userName) {
        CompanyServer server = AccountTestSupport.freshServer();
        JsonObject user = server.data().findUser(server.data().company("DEMO01"), userName);
        AppConfig.accessToken = server.data().openSession(user);
        AppConfig.companyServerUrl = server.url() + "DEMO01/";
        AppConfig.loginUserId = user.get("userId").getAsString();
        AppConfig.loginOrgId = "1001";
        // The next requests build their clients for the company's URL.
        AppConfig.loggedOut = true;
        return server;
    }

    /** The view of the fragment shown under that tag, once it is there. */
    static View view(FragmentActivity activity, String tag, int id) {
        Fragment[] found = new Fragment[1];
        AccountTestSupport.await(() -> (found[0] = activity.getSupportFragmentManager().findFragmentByTag(tag)) != null && found[0].getView() != null);
        return found[0].getView().findViewById(id);
    }

    /** The row of a store or category tree whose label shows that name. */
    static View treeRow(View view, String name) {
        if (view instanceof TextView && view.getId() == R.id.id_treenode_label && name.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = treeRow(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
