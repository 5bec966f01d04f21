/*
 * Serves A/B test beans from a bundled JSON asset. The asset is read lazily on the first getAbBean
 * call and cached. After that, each call looks up the config id as a string key, creates the
 * requested class reflectively and lets it parse its JSON object. A missing id yields null, and an
 * unreadable asset behaves as if every id were missing.
 */
package unnamed;

import com.snail.utilsdk.LogUtils;
import com.st.basesdk.ab.DataLoadProvider;
import com.st.basesdk.ab.JsonModel;
import com.st.calculator.MainApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The A/B configs shipped with the app: assets/ab_config.json maps each config id to its JSON.
 */
public class DefaultAbSdk implements AbSdk {
    private JSONObject configs;

    /** type must be a JsonModel with a public no-arg constructor; a DataLoadProvider gives its own new data. */
    @Override
    public <T> T getAbBean(int configId, Class<T> type) {
        // Keys are strings, so id 1555 is looked up as "1555".
        JSONObject data = configs().optJSONObject(String.valueOf(configId));
        if (data == null) {
            return null;
        }
        try {
            Object bean = type.getDeclaredConstructor().newInstance();
            if (bean instanceof DataLoadProvider) {
                // The provider's data object is what gets parsed and returned, so type.cast must
                // accept that object.
                bean = ((DataLoadProvider<?>) bean).getData();
            }
            ((JsonModel) bean).parseJSON(data);
            return type.cast(bean);
        } catch (ReflectiveOperationException e) {
            // A class without an accessible no-arg constructor surfaces as
            // IllegalArgumentException naming the class.
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    private JSONObject configs() {
        if (configs == null) {
            try (InputStream in = MainApp.getAppContext().getAssets().open("ab_config.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                configs = new JSONObject(out.toString("UTF-8"));
            } catch (IOException | JSONException e) {
                LogUtils.e("Ab_SDK", "ab_config.json unreadable", e);
                // Caching an empty object means a broken asset is logged once, not on every
                // lookup.
                configs = new JSONObject();
            }
        }
        return configs;
    }
}
