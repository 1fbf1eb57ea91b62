/*
 * Named item whose type name is always "page".
 */
package unnamed;

public class PageType extends NamedItem {
    @Override
    public String getTypeName() {
        return "page";
    }
}
