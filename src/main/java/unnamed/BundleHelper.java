/*
 * Makes a new Bundle that holds one string under one key, for use as arguments.
 */
package unnamed;

import android.os.Bundle;

/**
 * Builds argument bundles.
 */
public class BundleHelper {

    public static Bundle create(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
