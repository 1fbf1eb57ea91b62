/*
 * LoaderConfig preset that loads metadata from a Context through ContextMetadataLoader, with
 * loadMode 1.
 */
package unnamed;

import android.content.Context;

public class ContextAdapter extends LoaderConfig {
    public ContextAdapter(Context context) {
        super(new ContextMetadataLoader(context));
        loadMode = 1;
    }

}
