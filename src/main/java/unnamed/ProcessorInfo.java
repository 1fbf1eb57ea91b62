/*
 * Holds the number of processors available to the JVM, read once when the class is initialized.
 */
package unnamed;

public final class ProcessorInfo {

    public final static int processorCount = Runtime.getRuntime().availableProcessors();
}
