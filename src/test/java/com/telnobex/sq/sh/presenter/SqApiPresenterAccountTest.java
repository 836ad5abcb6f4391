/*
 * Tests SqApiPresenter's account calls against one stub server shared by the class and reset
 * before each test. A proxy view logs every call with its first argument, and await idles the main
 * looper until the named call shows up, then consumes it. Most tests first resolve the company,
 * which sets AppConfig.companyServerUrl, and then log in before anything else. Outcomes are
 * checked through the argument the view received and through AppConfig's token and URL.
 */
package com.telnobex.sq.sh.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config2.AppConfig;

/**
 * The account jobs of SqApiPresenter (company, password and SMS login, user info, logout) against
 * the replacement company server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class SqApiPresenterAccountTest {

    /**
     * One stub for the whole class, reset per test instead of restarted.
     */
    private static CompanyServer server;

    /**
     * Each entry is a view method name and its first argument, in arrival order. Copy-on-write
     * lets callbacks add entries while await iterates and removes.
     */
    private final List<Object[]> calls = new CopyOnWriteArrayList<>();
    private SqApiPresenter presenter;

    @BeforeClass
    public static void startServer() {
        // Listens where the app's server setting (-Dsq.server) points.
        server = CompanyServer.shared();
    }

    @Before
    public void setUp() {
        server.reset();
        // Fails early if the app's API URL is not the stub's URL, since every request would miss
        // the stub otherwise.
        assertEquals(server.url(), AppConfig.apiUrl);
        AppConfig.accessToken = "";
        AppConfig.companyServerUrl = "";
        // As at the start of the app: the next requests build their clients from the new URLs.
        AppConfig.loggedOut = true;
        // Object methods are answered locally and every other call is logged. Methods returning
        // boolean or int get false or 0, so they do not return null.
        MainView view = (MainView) Proxy.newProxyInstance(MainView.class.getClassLoader(), new Class<?>[]{MainView.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "view";
                    }
                    calls.add(new Object[]{method.getName(), args == null ? null : args[0]});
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? false : type == int.class ? 0 : null;
                });
        presenter = new SqApiPresenter(view);
    }

    @Test
    public void logsInWithCompanyAndPasswordAndGetsTheUsersData() {
        presenter.loadAppGetUrl("zhangsan", "DEMO01");
        // Resolving the company sets the company URL to the stub's URL plus the company code and a
        // slash.
        Object company = await("showAppUrlData");
        assertNotNull(company);
        assertEquals(server.url() + "DEMO01/", AppConfig.companyServerUrl);

        presenter.loginWithPassword("zhangsan", "sq123456", "device-1", "um-1");
        LoginResponeBean login = (LoginResponeBean) await("showLoginResult");
        assertEquals(0, login.getBody().getCode());
        assertEquals(login.getBody().getData().getAccessToken(), AppConfig.accessToken);

        presenter.loadAppUserInfo(AppConfig.accessToken, 1);
        com.telnobex.sq.bean.respone.userinfo.Data user = (com.telnobex.sq.bean.respone.userinfo.Data) await("showUserInfoData");
        assertEquals("张三", user.getRealName());
        assertEquals("zhangsan", user.getUserName());
        assertEquals("1001", user.getOrgId());
    }

    @Test
    public void wrongPasswordIsRefused() {
        presenter.loadAppGetUrl("zhangsan", "DEMO01");
        await("showAppUrlData");

        presenter.loginWithPassword("zhangsan", "sq1234567", "device-1", "um-1");
        // A refused login arrives on showLoginDetail, not showLoginResult, and leaves the token
        // empty.
        LoginResponeBean refused = (LoginResponeBean) await("showLoginDetail");
        assertEquals(1, refused.getBody().getCode());
        assertEquals("", AppConfig.accessToken);
    }

    @Test
    public void unknownCompanyGivesNoServerUrl() {
        presenter.loadAppGetUrl("zhangsan", "NOSUCH");
        // An unknown company code yields only a tip text, and the company URL stays empty.
        assertEquals("企业编码不存在", await("showTip"));
        assertEquals("", AppConfig.companyServerUrl);
    }

    @Test
    public void loggedOutTokenGetsTheSessionExpiredReply() {
        presenter.loadAppGetUrl("zhangsan", "DEMO01");
        await("showAppUrlData");
        presenter.loginWithPassword("zhangsan", "sq123456", "device-1", "um-1");
        await("showLoginResult");
        String token = AppConfig.accessToken;

        presenter.logoutAccount();
        await("showInfo");
        presenter.loadAppUserInfo(token, 1);
        // After logout the old token gets code 2 on showUserInfo instead of showUserInfoData.
        UserInfoResponeBean expired = (UserInfoResponeBean) await("showUserInfo");
        assertEquals(2, expired.getBody().getCode());
    }

    @Test
    public void companyWhoseServiceEndedRefusesLoginWithMinus999() {
        presenter.loadAppGetUrl("wangwu", "OLD01");
        await("showAppUrlData");

        presenter.loginWithPassword("wangwu", "ww888888", "device-2", "um-2");
        LoginResponeBean refused = (LoginResponeBean) await("showLoginDetail");
        // A company whose service has ended answers with -999 and an info text that contains its
        // end date.
        assertEquals(-999, refused.getBody().getCode());
        assertTrue(refused.getBody().getInfo().contains("2021-06-30"));
        assertEquals("", AppConfig.accessToken);
    }

    @Test
    public void requestsCarryTheAccessTokenHeader() {
        presenter.loadAppGetUrl("zhangsan", "DEMO01");
        await("showAppUrlData");
        presenter.loginWithPassword("zhangsan", "sq123456", "device-1", "um-1");
        await("showLoginResult");

        presenter.loadAppUserInfo(AppConfig.accessToken, 1);
        await("showUserInfoData");
        CompanyServer.Received request = server.lastRequest("SQBusiness/userController/selectUserByUserIdOrAccessToken");
        // The same token is expected under two headers, accesstoken and x-sq-token.
        assertEquals(AppConfig.accessToken, request.headers.get("accesstoken"));
        assertEquals(AppConfig.accessToken, request.headers.get("x-sq-token"));
    }

    @Test
    public void logsInWithTheCodeSentToThePhone() {
        presenter.loadAppGetUrl("lisi", "DEMO01");
        await("showAppUrlData");

        presenter.sendPhoneCode("13800000002");
        await("showCodeResult");
        String code = server.data().smsCode("13800000002");
        assertNotNull(code);

        // Picks a code that cannot match: a sent 000000 makes the wrong code 111111, and any other
        // code makes it 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        presenter.loginWithSmsCode("13800000002", wrong, "device-3");
        await("showMessage");
        assertEquals("", AppConfig.accessToken);

        presenter.loginWithSmsCode("13800000002", code, "device-3");
        // A correct code ends in showUserManage, and a token is now stored.
        await("showUserManage");
        assertNotEquals("", AppConfig.accessToken);
        presenter.loadAppUserInfo(AppConfig.accessToken, 1);
        com.telnobex.sq.bean.respone.userinfo.Data user = (com.telnobex.sq.bean.respone.userinfo.Data) await("showUserInfoData");
        assertEquals("李四", user.getRealName());
    }

    /** Runs the main looper until the view receives the named call, and returns its first argument. */
    private Object await(String name) {
        // Allows ten seconds in all, polling every 10 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Idling first runs callbacks posted to the main looper, so their calls are logged
            // before the scan.
            shadowOf(Looper.getMainLooper()).idle();
            for (Object[] call : calls) {
                if (call[0].equals(name)) {
                    // Only the earliest matching call is removed, so repeated calls of one name
                    // are consumed in order.
                    calls.remove(call);
                    return call[1];
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and polling continues until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // On timeout, the names still unconsumed go into the failure message.
        StringBuilder seen = new StringBuilder();
        for (Object[] call : calls) {
            seen.append(call[0]).append(' ');
        }
        throw new AssertionError("the view got no " + name + "; it got: " + seen);
    }
}
