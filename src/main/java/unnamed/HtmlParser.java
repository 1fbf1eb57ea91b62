/*
 * Converts a jsoup parse into the project's own tree. parse builds an HtmlDocument from the jsoup
 * document's location, then copyChildren walks jsoup's children recursively and appends a matching
 * node to the target for each kind it knows. Anything else jsoup yields falls through every branch
 * and is dropped. The abstract layout method is left to subclasses and takes no part in parsing.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Parses HTML into the project's tree; as the base of {@link TextDirectionBuilderImpl}, it
 * declares how a text layout is set up from a text view.
 */
public abstract class HtmlParser {

    /**
     * jsoup parses the page; its elements, text, data and CDATA nodes are copied, with their
     * attributes, into a new {@link HtmlDocument}. Comments and doctypes are left out.
     */
    public static HtmlDocument parse(String html) {
        Document source = Jsoup.parse(html);
        HtmlDocument document = new HtmlDocument(source.location());
        copyChildren(source, document);
        return document;
    }

    /** The object's identity hash in hex, as Object.toString() shows it. */
    public static String hexAddress(Object object) {
        // Identity hash codes are not guaranteed unique, so two objects can share this text.
        return Integer.toHexString(System.identityHashCode(object));
    }

    private static void copyChildren(org.jsoup.nodes.Node from, HtmlElement to) {
        for (org.jsoup.nodes.Node child : from.childNodes()) {
            if (child instanceof Element) {
                Element element = (Element) child;
                // Stays null for an element without attributes, so no empty map is made.
                AttributeMap attributes = null;
                if (element.attributesSize() > 0) {
                    attributes = new AttributeMap();
                    for (Attribute attribute : element.attributes()) {
                        attributes.put(attribute.getKey(), attribute.getValue());
                    }
                }
                HtmlElement copy = new HtmlElement(Tag.of(element.tagName()), null, attributes);
                to.appendChild(copy);
                // Recursion depth follows element nesting, so a deeply nested page uses as many
                // stack frames as it has levels.
                copyChildren(element, copy);
            } else if (child instanceof org.jsoup.nodes.CDataNode) {
                to.appendChild(new CDataNode(((org.jsoup.nodes.CDataNode) child).getWholeText()));
            } else if (child instanceof org.jsoup.nodes.TextNode) {
                to.appendChild(new HtmlTextNode(((org.jsoup.nodes.TextNode) child).getWholeText()));
            } else if (child instanceof org.jsoup.nodes.DataNode) {
                to.appendChild(new DataNode(((org.jsoup.nodes.DataNode) child).getWholeData()));
            }
        }
    }

    /** Sets up a text layout builder from the text view. */
    public abstract void configureLayoutBuilder(StaticLayout.Builder builder, TextView textView);
}
