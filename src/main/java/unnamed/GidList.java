package unnamed;

import java.util.ArrayList;

/**
 * Gallery ids, passed in an intent.
 */
public class GidList extends ArrayList<Long> {
}
