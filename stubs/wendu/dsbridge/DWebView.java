// Stand-in for DSBridge (not served here): a WebView whose page calls registered Java objects and is called back by name.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private int callID = 0;
    private boolean alertBoxBlock = true;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** Makes the @JavascriptInterface methods of object callable from the page as "namespace.method". */
    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    /** With true, the page's alert/confirm/prompt no longer wait for the user. */
    public void disableJavascriptDialogBlock(boolean disable) {
        // Nothing reads the stored flag, unlike DSBridge, where this makes the page's alert,
        // confirm and prompt return at once.
        alertBoxBlock = !disable;
    }

    /** Calls the page's handler registered under method with these arguments. */
    public void callHandler(String method, Object[] args) {
        JSONObject message = new JSONObject();
        try {
            message.put("method", method);
            message.put("callbackId", ++callID);
            message.put("data", new JSONArray(args == null ? new Object[0] : args).toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        String script = String.format("window._handleMessageFromNative(%s)", message);
        // The page's return value is dropped here; DSBridge can hand it to an OnReturnValue
        // callback.
        post(() -> evaluateJavascript(script, null));
    }

    /** Runs a call that the page makes through window._dsbridge.call(method, args). */
    String invoke(String methodName, String argStr) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", -1);
            int dot = methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = methodName.substring(dot + 1);
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                return result.toString();
            }
            Object arg = null;
            if (argStr != null && !argStr.isEmpty()) {
                arg = new JSONObject(argStr).opt("data");
            }
            Method method = findMethod(target.getClass(), name);
            if (method == null) {
                return result.toString();
            }
            method.setAccessible(true);
            Object ret = method.getParameterTypes().length == 0 ? method.invoke(target) : method.invoke(target, arg);
            result.put("code", 0);
            result.put("data", ret == null ? JSONObject.NULL : ret);
        } catch (Exception e) {
            try {
                result.put("data", String.valueOf(e.getCause() != null ? e.getCause() : e));
            } catch (JSONException ignored) {
                // the code field already reports the failure
            }
        }
        return result.toString();
    }

    private static Method findMethod(Class<?> type, String name) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(JavascriptInterface.class)
                    && method.getParameterTypes().length <= 1) {
                return method;
            }
        }
        return null;
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            return invoke(methodName, argStr);
        }
    }
}
