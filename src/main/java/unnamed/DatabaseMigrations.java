/*
 * Maps each target version number to its ordered list of SQL statements; the map starts empty.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SQL scripts that bring a database to each version, by version number.
 */
public class DatabaseMigrations {
    public final Map<Integer, List<String>> scriptsByVersion = new HashMap<>();
}
