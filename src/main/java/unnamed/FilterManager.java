/*
 * Loads every stored filter once, sorts them by mode into four in-memory lists, and decides
 * whether a gallery passes the uploader filters. getInstance keeps one shared instance, whose
 * constructor reads the database; addFilter writes to the database before updating the lists.
 */
package unnamed;

import android.util.Log;

import com.hippo.ehviewer.dao.Filter;

import java.util.ArrayList;
import java.util.List;

public final class FilterManager {
    public static FilterManager instance = null;
    /**
     * The keyword, tag and other lists hold lowercased texts; the uploader list keeps texts as
     * stored.
     */
    public final List keywordFilters = new ArrayList<>();
    public final List uploaderFilters = new ArrayList<>();
    public final List tagFilters = new ArrayList<>();
    public final List otherFilters = new ArrayList<>();

    public FilterManager() {
        List filters;
        synchronized (DaoHolder.class) {
            filters = DaoHolder.session.getFilterDao().queryBuilder().list();
        }

        int size = filters.size();
        for (int i = 0; i < size; ++i) {
            Filter filter = (Filter) filters.get(i);
            switch (filter.mode) {
                case 0:
                    filter.text = filter.text.toLowerCase();
                    this.keywordFilters.add(filter);
                    break;
                case 1:
                    this.uploaderFilters.add(filter);
                    break;
                case 2:
                    filter.text = filter.text.toLowerCase();
                    this.tagFilters.add(filter);
                    break;
                case 3:
                    filter.text = filter.text.toLowerCase();
                    this.otherFilters.add(filter);
                    break;
                // A filter with any mode other than 0 to 3 is logged and left out of every list.
                default:
                    Log.d("vh", LogMessageBuilder.create("Unknown mode: ").append(filter.mode).toString());
            }
        }

    }

    /**
     * The manager, and so the database query, is built on the first call only; later calls return
     * that same object.
     */
    public static FilterManager getInstance() {
        if (instance == null) {
            instance = new FilterManager();
        }

        return instance;
    }

    public final synchronized boolean isGalleryAllowed(GalleryInfo info) {
        if (info == null) {
            return false;
        } else {
            String uploader = info.uploader;
            List filters = this.uploaderFilters;
            // Only uploader filters are checked; a null uploader or an empty list lets the gallery
            // pass.
            if (uploader != null && filters.size() > 0) {
                int size = filters.size();
                for (int i = 0; i < size; ++i) {
                    // The match is exact and case-sensitive, and disabled filters are skipped:
                    // uploader "Abc" is blocked by an enabled filter "Abc" but not by "abc".
                    if (((Filter) filters.get(i)).enable && uploader.equals(((Filter) filters.get(i)).text)) {
                        return false;
                    }
                }
            }

            return true;
        }
    }

    public final synchronized boolean addFilter(Filter filter) {
        filter.enable = true;
        // The enable flag is set before insertion, so the filter is stored enabled; lowercasing
        // comes after, so the database keeps the original case. A failed insert returns false and
        // leaves the lists untouched.
        if (DaoHolder.insertFilter(filter)) {
            switch (filter.mode) {
                case 0:
                    filter.text = filter.text.toLowerCase();
                    this.keywordFilters.add(filter);
                    break;
                case 1:
                    this.uploaderFilters.add(filter);
                    break;
                case 2:
                    filter.text = filter.text.toLowerCase();
                    this.tagFilters.add(filter);
                    break;
                case 3:
                    filter.text = filter.text.toLowerCase();
                    this.otherFilters.add(filter);
                    break;
                default:
                    Log.d("vh", "Unknown mode: " + filter.mode);
            }
            return true;
        }
        return false;
    }
}
