/*
 * Reads /proc/meminfo line by line and converts the MemTotal figure from kilobytes to bytes.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class SystemInfo {

    /**
     * The device's total memory in bytes, from the MemTotal line of /proc/meminfo, or -1 when it
     * cannot be read.
     */
    public static long getTotalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    String kb = line.substring("MemTotal:".length()).replace("kB", "").trim();
                    // For example, "MemTotal:  3891256 kB" yields 3891256 * 1024 = 3984646144
                    // bytes.
                    return Long.parseLong(kb) * 1024;
                }
            }
        } catch (IOException | NumberFormatException e) {
            // Read and parse failures are logged and fall through to -1; a file without a MemTotal
            // line also ends at -1.
            Logger.log(e);
        }
        return -1;
    }
}
