// Stand-in for DSBridge-Android's wendu.dsbridge.DWebView (the JavaScript bridge WebView; no DSBridge
// artifact is served). The page calls window._dsbridge.call(method, '{"data":...,"cb":"fn"}'); Java calls
// the page through window._dsbridgeDispatch({"id","method","data"}) and the page answers with method
// "_dsb.returnValue" and data {"id","data"}.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DWebView extends WebView {
    private static final String TAG = "DWebView";

    private final Map<String, Object> javaScriptObjects = new ConcurrentHashMap<>();
    private final Map<Integer, OnReturnValue> returnHandlers = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callId = 0;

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
        addJavascriptInterface(new BridgeEntry(), "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        javaScriptObjects.put(namespace == null ? "" : namespace, object);
    }

    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        try {
            int id = ++callId;
            if (handler != null) {
                returnHandlers.put(id, handler);
            }
            JSONArray data = new JSONArray();
            if (args != null) {
                for (Object arg : args) {
                    data.put(JSONObject.wrap(arg));
                }
            }
            JSONObject call = new JSONObject();
            call.put("id", id);
            call.put("method", method);
            call.put("data", data);
            evaluate("window._dsbridgeDispatch(" + call + ")");
        } catch (Exception e) {
            Log.e(TAG, "callHandler " + method, e);
        }
    }

    public class BridgeEntry {
        @JavascriptInterface
        public String call(String method, String argsJson) {
            return DWebView.this.call(method, argsJson);
        }
    }

    private String call(String method, String argsJson) {
        try {
            JSONObject args = new JSONObject(argsJson == null || argsJson.isEmpty() ? "{}" : argsJson);
            if ("_dsb.returnValue".equals(method)) {
                returnValue(args.optJSONObject("data"));
                return "{\"code\":0}";
            }
            final String cb = args.isNull("cb") ? null : args.optString("cb");
            Object data = args.isNull("data") ? null : toArgument(args.get("data"));
            String namespace = "";
            String name = method;
            int dot = method.lastIndexOf('.');
            if (dot >= 0) {
                namespace = method.substring(0, dot);
                name = method.substring(dot + 1);
            }
            Object target = javaScriptObjects.get(namespace);
            Method m = target == null ? null : findMethod(target, name, cb != null);
            if (m == null) {
                Log.e(TAG, "no Java method for " + method);
                return "{\"code\":-1}";
            }
            Object result;
            if (cb != null) {
                result = m.invoke(target, data, new Completion(cb));
            } else {
                result = m.invoke(target, data);
            }
            JSONObject ret = new JSONObject();
            ret.put("code", 0);
            if (result != null) {
                ret.put("data", JSONObject.wrap(result));
            }
            return ret.toString();
        } catch (Exception e) {
            Log.e(TAG, "call " + method, e);
            return "{\"code\":-1}";
        }
    }

    private static Method findMethod(Object target, String name, boolean async) {
        for (Method m : target.getClass().getMethods()) {
            if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            // Like DSBridge, only (Object) and (Object, CompletionHandler) handlers are found.
            if (async && types.length == 2 && types[0] == Object.class && types[1] == CompletionHandler.class) {
                return m;
            }
            if (!async && types.length == 1 && types[0] == Object.class) {
                return m;
            }
        }
        return null;
    }

    // Objects and arrays go to Java as their JSON text, integral numbers as Integer.
    private static Object toArgument(Object json) {
        if (json instanceof JSONObject || json instanceof JSONArray) {
            return json.toString();
        }
        if (json instanceof Number) {
            Number n = (Number) json;
            if (n.doubleValue() == Math.rint(n.doubleValue())
                    && n.doubleValue() >= Integer.MIN_VALUE && n.doubleValue() <= Integer.MAX_VALUE) {
                return n.intValue();
            }
        }
        return json;
    }

    private static String toJson(Object value) {
        Object wrapped = JSONObject.wrap(value);
        if (wrapped == null || wrapped == JSONObject.NULL) {
            return "null";
        }
        if (wrapped instanceof String) {
            return JSONObject.quote((String) wrapped);
        }
        return wrapped.toString();
    }

    @SuppressWarnings("unchecked")
    private void returnValue(JSONObject data) {
        if (data == null) {
            return;
        }
        final OnReturnValue handler = returnHandlers.remove(data.optInt("id"));
        if (handler == null) {
            return;
        }
        Object raw = data.opt("data");
        final String value = raw == null || raw == JSONObject.NULL ? null
                : raw instanceof String ? (String) raw : toJson(raw);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                handler.onValue(value);
            }
        });
    }

    private void evaluate(final String script) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private class Completion implements CompletionHandler {
        private final String cb;

        Completion(String cb) {
            this.cb = cb;
        }

        @Override
        public void complete(Object retValue) {
            evaluate("window." + cb + "(" + toJson(retValue) + ")");
        }

        @Override
        public void complete() {
            evaluate("window." + cb + "()");
        }
    }
}
