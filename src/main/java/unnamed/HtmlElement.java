package unnamed;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

/**
 * Element node with a tag, attributes created on first need, and a child list allocated on first
 * add.
 */
public class HtmlElement extends Node {
    public static final List EMPTY_CHILDREN = Collections.emptyList();
    public static final String BASE_URI_ATTR = "/baseUri";
    @Nullable
    public WeakReference childElementsCache;
    public List<Node> childNodes;
    @Nullable
    public AttributeMap attributes;
    public Tag tag;

    static {
        Pattern.compile("\\s+");
    }

    public HtmlElement(Tag tag, @Nullable String baseUri, @Nullable AttributeMap attributes) {
        Checks.notNull(tag);
        // Starts on the shared empty list. ensureChildNodes swaps in a real list before anything
        // is added.
        this.childNodes = EMPTY_NODES;
        this.attributes = attributes;
        this.tag = tag;
        // The base URI is stored as an ordinary attribute under BASE_URI_ATTR, so passing one
        // always creates the attribute map.
        if (baseUri != null) {
            attributes().put(BASE_URI_ATTR, baseUri);
        }
    }

    public static void appendNormalisedText(StringBuilder accum, TextNodeBase textNodeBase) {
        String text = textNodeBase.getWholeText();
        if (preserveWhitespace(((Node) textNodeBase).parent) || (textNodeBase instanceof CDataNode)) {
            accum.append(text);
        } else {
            StringUtil.appendNormalisedWhitespace(accum, text, TextNodeBase.lastCharIsWhitespace(accum));
        }
    }

    /**
     * Matches by identity, not equals, so an equal but distinct element is not found.
     */
    public static int indexInList(HtmlElement search, List htmlElements) {
        int size = htmlElements.size();
        for (int i = 0; i < size; i++) {
            if (htmlElements.get(i) == search) {
                return i;
            }
        }
        return 0;
    }

    // Only the node and its first few ancestors are checked
    public static boolean preserveWhitespace(@Nullable Node node) {
        if (!(node instanceof HtmlElement)) {
            return false;
        }
        HtmlElement htmlElement = (HtmlElement) node;
        int i = 0;
        do {
            if (htmlElement.tag.preserveWhitespace) {
                return true;
            }
            htmlElement = (HtmlElement) htmlElement.parent;
            i++;
            // At most six elements are tested: the node itself and up to five ancestors.
            if (i >= 6) {
                break;
            }
        } while (htmlElement != null);
        return false;
    }

    @Override // unnamed.Node
    public Node root() {
        Node node = this;
        while (true) {
            Node node2 = ((Node) node).parent;
            if (node2 == null) {
                return (HtmlElement) node;
            }
            node = node2;
        }
    }

    public HtmlElement appendChild(Node node) {
        Checks.notNull(node);
        // Detaching from the old parent first keeps a node from being listed under two parents.
        Node node2 = node.parent;
        if (node2 != null) {
            node2.removeChild(node);
        }
        node.parent = this;
        ensureChildNodes();
        childNodes.add(node);
        // siblingIndex is the node's position, which is always last after an append.
        node.siblingIndex = childNodes.size() - 1;
        return this;
    }

    public HtmlElement child(int index) {
        return (HtmlElement) childElementsList().get(index);
    }

    /**
     * Returns only the element children, in document order. With no child nodes, the shared
     * immutable empty list is returned.
     */
    public List childElementsList() {
        List list;
        if (childNodeSize() == 0) {
            return EMPTY_CHILDREN;
        }
        WeakReference weakReference = this.childElementsCache;
        // The cached list is held weakly, so it is rebuilt here whenever it has been collected.
        if (weakReference == null || (list = (List) weakReference.get()) == null) {
            int size = childNodes.size();
            list = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                Node node = (Node) childNodes.get(i);
                if (node instanceof HtmlElement) {
                    list.add((HtmlElement) node);
                }
            }
            this.childElementsCache = new WeakReference(list);
        }
        return list;
    }

    public Elements elements() {
        return new Elements(childElementsList());
    }

    @Override // java.lang.Object, unnamed.Node
    public HtmlElement clone() {
        return (HtmlElement) super.cloneNode();
    }

    /**
     * Concatenates raw text and data without escaping, recursing into child elements. Any other
     * node type adds nothing.
     */
    public String html() {
        StringBuilder stringBuilderBorrowBuilder = StringUtil.borrowBuilder();
        for (Node node : (List<Node>) childNodes) {
            if (node instanceof TextNode) {
                stringBuilderBorrowBuilder.append(((TextNode) node).getWholeText());
            } else if (node instanceof DataNode) {
                stringBuilderBorrowBuilder.append(((DataNode) node).getData());
            } else if (node instanceof HtmlElement) {
                stringBuilderBorrowBuilder.append(((HtmlElement) node).html());
            } else if (node instanceof CDataNode) {
                stringBuilderBorrowBuilder.append(((CDataNode) node).getWholeText());
            }
        }
        return StringUtil.releaseBuilder(stringBuilderBorrowBuilder);
    }

    public void setBaseUri(String baseUri) {
        attributes().put(BASE_URI_ATTR, baseUri);
    }

    public int elementSiblingIndex() {
        HtmlElement htmlElement = (HtmlElement) super.parent;
        // A parentless element reports index 0.
        if (htmlElement == null) {
            return 0;
        }
        return indexInList(this, htmlElement.childElementsList());
    }

    @Nullable
    public HtmlElement selectFirst(String cssQuery) {
        Checks.notEmpty(cssQuery);
        // Collects every match, then returns the first one, or null if nothing matches.
        ArrayList arrayListCollect = FlagSet.collect(new IdSelector(cssQuery), this);
        if (arrayListCollect.size() > 0) {
            return (HtmlElement) arrayListCollect.get(0);
        }
        return null;
    }

    public Elements getElementsByTag(String tagName) {
        Checks.notEmpty(tagName);
        return FlagSet.collect(new TagSelector(tagName), this);
    }

    /**
     * Case-insensitive match against whitespace-separated tokens of the class attribute. For class
     * "big Red" and "red", the first token fails on its text, the last token spans 4..7, and 7 - 4
     * = 3 matches, so the result is true.
     */
    public boolean hasClass(String className) {
        AttributeMap attributeMap = this.attributes;
        if (attributeMap == null) {
            return false;
        }
        String strTrim = attributeMap.get("class");
        int length = strTrim.length();
        int length2 = className.length();
        if (length == 0 || length < length2) {
            return false;
        }
        // When the lengths are equal, only a comparison of the whole value can match.
        if (length == length2) {
            return className.equalsIgnoreCase(strTrim);
        }
        int i = 0;
        boolean child = false;
        for (int i2 = 0; i2 < length; i2++) {
            if (Character.isWhitespace(strTrim.charAt(i2))) {
                if (child) {
                    // i is the start of the current token. child is true while scanning inside a
                    // token.
                    if (i2 - i == length2 && strTrim.regionMatches(true, i, className, 0, length2)) {
                        return true;
                    }
                    child = false;
                }
            } else if (!child) {
                i = i2;
                child = true;
            }
        }
        // The last token has no trailing whitespace, so it is checked after the loop.
        if (!child || length - i != length2) {
            return false;
        }
        return strTrim.regionMatches(true, i, className, 0, length2);
    }

    public String innerHtml() {
        StringBuilder stringBuilderBorrowBuilder = StringUtil.borrowBuilder();
        int size = childNodes.size();
        for (int i = 0; i < size; i++) {
            Node node = (Node) this.childNodes.get(i);
            GuidePrefs.traverse(new OuterHtmlVisitor(stringBuilderBorrowBuilder, NodeUtil.outputSettings(node)), node);
        }
        String stringReleaseBuilder = StringUtil.releaseBuilder(stringBuilderBorrowBuilder);
        // Trimming only under pretty print removes the newlines and indentation that pretty
        // printing adds around children.
        return NodeUtil.outputSettings(this).prettyPrint ? stringReleaseBuilder.trim() : stringReleaseBuilder;
    }

    @Nullable
    public HtmlElement nextElementSibling() {
        Node node = super.parent;
        if (node == null) {
            return null;
        }
        List listChildElementsList = ((HtmlElement) node).childElementsList();
        int indexInList = indexInList(this, listChildElementsList);
        int size = listChildElementsList.size();
        int i = indexInList + 1;
        if (size > i) {
            return (HtmlElement) listChildElementsList.get(i);
        }
        return null;
    }

    /**
     * Reads direct children only: text from child elements is not included. A br becomes a single
     * space unless the text already ends in whitespace.
     */
    public String text() {
        StringBuilder stringBuilderBorrowBuilder = StringUtil.borrowBuilder();
        for (int i = 0; i < childNodeSize(); i++) {
            Node node = (Node) this.childNodes.get(i);
            if (node instanceof TextNodeBase) {
                appendNormalisedText(stringBuilderBorrowBuilder, (TextNodeBase) node);
            } else if ((node instanceof HtmlElement) && ((HtmlElement) node).tag.normalName.equals("br") && !TextNodeBase.lastCharIsWhitespace(stringBuilderBorrowBuilder)) {
                stringBuilderBorrowBuilder.append(" ");
            }
        }
        return StringUtil.releaseBuilder(stringBuilderBorrowBuilder).trim();
    }

    @Nullable
    public HtmlElement previousElementSibling() {
        Node node = super.parent;
        if (node == null) {
            return null;
        }
        List listChildElementsList = ((HtmlElement) node).childElementsList();
        int indexInList = indexInList(this, listChildElementsList);
        if (indexInList <= 0) {
            return null;
        }
        return (HtmlElement) listChildElementsList.get(indexInList - 1);
    }

    public Elements select(String cssQuery) {
        Checks.notEmpty(cssQuery);
        Selector selectorParse = QueryParser.parse(cssQuery);
        Checks.notNull(selectorParse);
        return FlagSet.collect(selectorParse, this);
    }

    /**
     * Unlike text(), this walks the whole subtree.
     */
    public String wholeText() {
        StringBuilder stringBuilderBorrowBuilder = StringUtil.borrowBuilder();
        GuidePrefs.traverse(new WholeTextVisitor(this, stringBuilderBorrowBuilder), this);
        return StringUtil.releaseBuilder(stringBuilderBorrowBuilder).trim();
    }

    @Override // unnamed.Node
    public AttributeMap attributes() {
        // Created on demand, so hasAttributes stays false until something asks for the map.
        if (this.attributes == null) {
            this.attributes = new AttributeMap();
        }
        return this.attributes;
    }

    @Override // unnamed.Node
    public String baseUri() {
        // Checks this element, then each ancestor in turn. The result is an empty string when none
        // carries the attribute.
        String strValue;
        String str = BASE_URI_ATTR;
        HtmlElement htmlElement = this;
        while (true) {
            if (htmlElement == null) {
                strValue = "";
                break;
            }
            AttributeMap attributeMap = htmlElement.attributes;
            if (attributeMap != null && attributeMap.indexOfKey(str) != -1) {
                strValue = htmlElement.attributes.get(str);
                break;
            }
            htmlElement = (HtmlElement) htmlElement.parent;
        }
        return strValue;
    }

    @Override // unnamed.Node
    public int childNodeSize() {
        return childNodes.size();
    }

    @Override // unnamed.Node
    public Node cloneNode() {
        return clone();
    }

    /**
     * The copy gets its own attribute map and a new child list filled with the same child
     * references as this element.
     */
    @Override // unnamed.Node
    public Node shallowCopy(@Nullable Node parent) {
        HtmlElement htmlElement = (HtmlElement) super.shallowCopy(parent);
        AttributeMap attributeMap = this.attributes;
        htmlElement.attributes = attributeMap != null ? attributeMap.clone() : null;
        NodeList nodeList = new NodeList(htmlElement, this.childNodes.size());
        htmlElement.childNodes = nodeList;
        nodeList.addAll(this.childNodes);
        return htmlElement;
    }

    @Override // unnamed.Node
    public Node empty() {
        this.childNodes.clear();
        return this;
    }

    @Override // unnamed.Node
    public List ensureChildNodes() {
        // Identity check against the shared empty list. The first real list starts with capacity
        // 4.
        if (this.childNodes == EMPTY_NODES) {
            this.childNodes = new NodeList(this, 4);
        }
        return this.childNodes;
    }

    @Override // unnamed.Node
    public boolean hasAttributes() {
        return this.attributes != null;
    }

    @Override // unnamed.Node
    public String tagName() {
        return this.tag.name;
    }

    @Override // unnamed.Node
    public void outerHtmlHead(Appendable appendable, int depth, HtmlOutputSettings outputSettings) throws IOException {
        if (outputSettings.prettyPrint && (this.tag.formatAsBlock || (((HtmlElement) super.parent) != null && ((HtmlElement) super.parent).tag.formatAsBlock))) {
            // An inline element that follows a sibling inside a block parent is not indented
            boolean formatAsInline = false;
            if (!this.tag.isBlock && !this.tag.selfClosing) {
                Node parentNode = super.parent;
                HtmlElement htmlElement = (HtmlElement) parentNode;
                if ((htmlElement == null || htmlElement.tag.isBlock)
                        && (parentNode != null && super.siblingIndex > 0 ? (Node) parentNode.ensureChildNodes().get(super.siblingIndex - 1) : null) != null) {
                    formatAsInline = true;
                }
            }
            if (!formatAsInline) {
                // Skipping the indent while the builder is still empty avoids a leading newline at
                // the start of the output.
                if (appendable instanceof StringBuilder) {
                    if (((StringBuilder) appendable).length() > 0) {
                        indent(appendable, depth, outputSettings);
                    }
                } else {
                    indent(appendable, depth, outputSettings);
                }
            }
        }
        appendable.append('<').append(this.tag.name);
        AttributeMap attributeMap = this.attributes;
        if (attributeMap != null) {
            attributeMap.appendHtml(appendable, outputSettings);
        }
        if (this.childNodes.isEmpty()) {
            Tag tag = this.tag;
            if (tag.selfClosing || tag.isEmptyElement) {
                // Syntax 1 ends a void (empty) element with a bare '>'. Every other empty
                // self-closing element is written as ' />'.
                if (outputSettings.syntax == 1 && this.tag.isEmptyElement) {
                    appendable.append('>');
                    return;
                } else {
                    appendable.append(" />");
                    return;
                }
            }
        }
        appendable.append('>');
    }

    @Override // unnamed.Node
    public void outerHtmlTail(Appendable appendable, int depth, HtmlOutputSettings outputSettings) throws IOException {
        // Mirrors outerHtmlHead: elements written there as empty tags get no closing tag.
        if (this.childNodes.isEmpty()) {
            Tag tag = this.tag;
            if (tag.selfClosing || tag.isEmptyElement) {
                return;
            }
        }
        // The closing tag is indented only for a block-formatted element that has children.
        if (outputSettings.prettyPrint && !this.childNodes.isEmpty() && this.tag.formatAsBlock) {
            indent(appendable, depth, outputSettings);
        }
        appendable.append("</").append(this.tag.name).append('>');
    }

    @Override // unnamed.Node
    @Nullable
    public Node parent() {
        return (HtmlElement) super.parent;
    }
}
