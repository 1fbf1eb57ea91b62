/*
 * Base for items that report a type name through getTypeName.
 */
package unnamed;

/**
 * An item that names its type.
 */
public abstract class NamedItem {
    public abstract String getTypeName();
}
