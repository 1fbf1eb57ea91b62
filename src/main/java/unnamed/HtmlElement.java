/*
 * Represents an element node in a parsed HTML tree: a tag, an attribute map created on demand and
 * a list of child nodes, with navigation, text extraction, selector queries and serialization
 * built on them. Child nodes start as the shared EMPTY_NODES list and get an owned NodeList only
 * through ensureChildNodes, which appendChild calls before adding. Element-only child lists are
 * derived from childNodes when asked for and held through a weak reference, and the sibling
 * lookups use them. The base URI is kept as an attribute and found by walking up the parents, and
 * serialization is split into an opening-tag writer and a closing-tag writer that agree on when an
 * empty element is closed inline.
 */
package unnamed;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

public class HtmlElement extends Node {
    public static final List EMPTY_CHILDREN = Collections.emptyList();
    /**
     * Attribute key for the base URI, which baseUri() looks up on this element and then on each
     * ancestor.
     */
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

    /**
     * A non-null baseUri is stored as an attribute, which forces the attribute map to be created.
     */
    public HtmlElement(Tag tag, @Nullable String baseUri, @Nullable AttributeMap attributes) {
        Checks.notNull(tag);
        this.childNodes = EMPTY_NODES;
        this.attributes = attributes;
        this.tag = tag;
        if (baseUri != null) {
            attributes().put(BASE_URI_ATTR, baseUri);
        }
    }

    /**
     * Text is appended as is inside whitespace-preserving ancestors or for CDATA; otherwise runs
     * of whitespace are collapsed, and the last argument tells the helper whether the builder
     * already ends in whitespace.
     */
    public static void appendNormalisedText(StringBuilder accum, TextNodeBase textNodeBase) {
        String text = textNodeBase.getWholeText();
        if (preserveWhitespace(textNodeBase.parent) || (textNodeBase instanceof CDataNode)) {
            accum.append(text);
        } else {
            StringUtil.appendNormalisedWhitespace(accum, text, TextNodeBase.lastCharIsWhitespace(accum));
        }
    }

    /**
     * Compares by identity, not equals. An element not in the list reports 0, the same as the
     * first position.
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
            Node parent = node.parent;
            if (parent == null) {
                return (HtmlElement) node;
            }
            node = parent;
        }
    }

    /**
     * Detaching from the old parent first keeps the node in a single child list. ensureChildNodes
     * must run before add so the shared empty list is never changed, and siblingIndex becomes the
     * new last position.
     */
    public HtmlElement appendChild(Node node) {
        Checks.notNull(node);
        Node oldParent = node.parent;
        if (oldParent != null) {
            oldParent.removeChild(node);
        }
        node.parent = this;
        ensureChildNodes();
        childNodes.add(node);
        node.siblingIndex = childNodes.size() - 1;
        return this;
    }

    /**
     * The index counts element children only, so text and other nodes are skipped.
     */
    public HtmlElement child(int index) {
        return (HtmlElement) childElementsList().get(index);
    }

    /**
     * Keeps only HtmlElement children in order; for example, children [text, b, text, i] give [b,
     * i]. With no child nodes the shared empty list is returned and nothing is cached.
     */
    public List childElementsList() {
        List list;
        if (childNodeSize() == 0) {
            return EMPTY_CHILDREN;
        }
        WeakReference weakReference = this.childElementsCache;
        if (weakReference == null || (list = (List) weakReference.get()) == null) {
            int size = childNodes.size();
            list = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                Node node = childNodes.get(i);
                if (node instanceof HtmlElement) {
                    list.add(node);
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
     * Collects text, data and CDATA content of all descendants, recursing into child elements,
     * without writing any tags; other node types add nothing.
     */
    public String html() {
        StringBuilder sb = StringUtil.borrowBuilder();
        for (Node node : childNodes) {
            if (node instanceof TextNode) {
                sb.append(((TextNode) node).getWholeText());
            } else if (node instanceof DataNode) {
                sb.append(((DataNode) node).getData());
            } else if (node instanceof HtmlElement) {
                sb.append(((HtmlElement) node).html());
            } else if (node instanceof CDataNode) {
                sb.append(((CDataNode) node).getWholeText());
            }
        }
        return StringUtil.releaseBuilder(sb);
    }

    public void setBaseUri(String baseUri) {
        attributes().put(BASE_URI_ATTR, baseUri);
    }

    /**
     * Position among the parent's element children, not among all child nodes; 0 when there is no
     * parent.
     */
    public int elementSiblingIndex() {
        HtmlElement parentElement = (HtmlElement) super.parent;
        if (parentElement == null) {
            return 0;
        }
        return indexInList(this, parentElement.childElementsList());
    }

    /**
     * Builds an IdSelector from the query and returns the first element that FlagSet.collect
     * gathers from this subtree, or null when none match.
     */
    @Nullable
    public HtmlElement selectFirst(String cssQuery) {
        Checks.notEmpty(cssQuery);
        ArrayList matches = FlagSet.collect(new IdSelector(cssQuery), this);
        if (matches.size() > 0) {
            return (HtmlElement) matches.get(0);
        }
        return null;
    }

    public Elements getElementsByTag(String tagName) {
        Checks.notEmpty(tagName);
        return FlagSet.collect(new TagSelector(tagName), this);
    }

    /**
     * Matches className against the whitespace-separated tokens of the class attribute, ignoring
     * case. When both have the same length, the whole attribute is compared, so "Btn" matches
     * "btn".
     */
    public boolean hasClass(String className) {
        AttributeMap attributeMap = this.attributes;
        if (attributeMap == null) {
            return false;
        }
        String classAttr = attributeMap.get("class");
        int length = classAttr.length();
        int nameLength = className.length();
        if (length == 0 || length < nameLength) {
            return false;
        }
        if (length == nameLength) {
            return className.equalsIgnoreCase(classAttr);
        }
        int tokenStart = 0;
        boolean inToken = false;
        // For "a btn-x btn" and "btn", the token "btn-x" is closed by whitespace but its length 5
        // is not 3; the final "btn" has no whitespace after it and is checked after the loop.
        for (int i = 0; i < length; i++) {
            if (Character.isWhitespace(classAttr.charAt(i))) {
                if (inToken) {
                    // tokenStart is the start of the current token. inToken is true while scanning
                    // inside a token.
                    if (i - tokenStart == nameLength && classAttr.regionMatches(true, tokenStart, className, 0, nameLength)) {
                        return true;
                    }
                    inToken = false;
                }
            } else if (!inToken) {
                tokenStart = i;
                inToken = true;
            }
        }
        // The last token runs to the end of the string, so it is never closed inside the loop and
        // must be checked here.
        if (!inToken || length - tokenStart != nameLength) {
            return false;
        }
        return classAttr.regionMatches(true, tokenStart, className, 0, nameLength);
    }

    /**
     * Each child is serialized with its own output settings. Pretty-printed output is trimmed so
     * the result does not start or end with indentation whitespace.
     */
    public String innerHtml() {
        StringBuilder sb = StringUtil.borrowBuilder();
        int size = childNodes.size();
        for (int i = 0; i < size; i++) {
            Node node = this.childNodes.get(i);
            GuidePrefs.traverse(new OuterHtmlVisitor(sb, NodeUtil.outputSettings(node)), node);
        }
        String html = StringUtil.releaseBuilder(sb);
        return NodeUtil.outputSettings(this).prettyPrint ? html.trim() : html;
    }

    /**
     * Uses the element-only sibling list and returns null when this is the last element.
     */
    @Nullable
    public HtmlElement nextElementSibling() {
        Node parentNode = super.parent;
        if (parentNode == null) {
            return null;
        }
        List siblings = ((HtmlElement) parentNode).childElementsList();
        int index = indexInList(this, siblings);
        int size = siblings.size();
        int nextIndex = index + 1;
        if (size > nextIndex) {
            return (HtmlElement) siblings.get(nextIndex);
        }
        return null;
    }

    /**
     * Reads direct children only, so nested elements' text is left out. A br child adds one space
     * unless the builder already ends in whitespace, and the result is trimmed.
     */
    public String text() {
        StringBuilder sb = StringUtil.borrowBuilder();
        for (int i = 0; i < childNodeSize(); i++) {
            Node node = this.childNodes.get(i);
            if (node instanceof TextNodeBase) {
                appendNormalisedText(sb, (TextNodeBase) node);
            } else if ((node instanceof HtmlElement) && ((HtmlElement) node).tag.normalName.equals("br") && !TextNodeBase.lastCharIsWhitespace(sb)) {
                sb.append(" ");
            }
        }
        return StringUtil.releaseBuilder(sb).trim();
    }

    /**
     * Index 0 means there is no earlier element sibling, so null is returned.
     */
    @Nullable
    public HtmlElement previousElementSibling() {
        Node parentNode = super.parent;
        if (parentNode == null) {
            return null;
        }
        List siblings = ((HtmlElement) parentNode).childElementsList();
        int index = indexInList(this, siblings);
        if (index <= 0) {
            return null;
        }
        return (HtmlElement) siblings.get(index - 1);
    }

    /**
     * The query is parsed into a Selector first, and an empty query is rejected before parsing.
     */
    public Elements select(String cssQuery) {
        Checks.notEmpty(cssQuery);
        Selector selector = QueryParser.parse(cssQuery);
        Checks.notNull(selector);
        return FlagSet.collect(selector, this);
    }

    /**
     * Traverses the whole subtree with WholeTextVisitor, unlike text(), and trims the result.
     */
    public String wholeText() {
        StringBuilder sb = StringUtil.borrowBuilder();
        GuidePrefs.traverse(new WholeTextVisitor(this, sb), this);
        return StringUtil.releaseBuilder(sb).trim();
    }

    @Override // unnamed.Node
    public AttributeMap attributes() {
        if (this.attributes == null) {
            this.attributes = new AttributeMap();
        }
        return this.attributes;
    }

    @Override // unnamed.Node
    public String baseUri() {
        String value;
        HtmlElement element = this;
        while (true) {
            if (element == null) {
                value = "";
                break;
            }
            AttributeMap attributeMap = element.attributes;
            if (attributeMap != null && attributeMap.indexOfKey(BASE_URI_ATTR) != -1) {
                value = element.attributes.get(BASE_URI_ATTR);
                break;
            }
            element = (HtmlElement) element.parent;
        }
        return value;
    }

    @Override // unnamed.Node
    public int childNodeSize() {
        return childNodes.size();
    }

    @Override // unnamed.Node
    public Node cloneNode() {
        return clone();
    }

    @Override // unnamed.Node
    public Node shallowCopy(@Nullable Node parent) {
        HtmlElement copy = (HtmlElement) super.shallowCopy(parent);
        AttributeMap attributeMap = this.attributes;
        copy.attributes = attributeMap != null ? attributeMap.clone() : null;
        NodeList nodeList = new NodeList(copy, this.childNodes.size());
        copy.childNodes = nodeList;
        nodeList.addAll(this.childNodes);
        return copy;
    }

    @Override // unnamed.Node
    public Node empty() {
        this.childNodes.clear();
        return this;
    }

    @Override // unnamed.Node
    public List ensureChildNodes() {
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
        if (outputSettings.prettyPrint && (this.tag.formatAsBlock || (super.parent != null && ((HtmlElement) super.parent).tag.formatAsBlock))) {
            // An inline element that follows a sibling inside a block parent is not indented
            boolean formatAsInline = false;
            if (!this.tag.isBlock && !this.tag.selfClosing) {
                Node parentNode = super.parent;
                HtmlElement parentElement = (HtmlElement) parentNode;
                if ((parentElement == null || parentElement.tag.isBlock)
                        && (parentNode != null && super.siblingIndex > 0 ? parentNode.ensureChildNodes().get(super.siblingIndex - 1) : null) != null) {
                    formatAsInline = true;
                }
            }
            if (!formatAsInline) {
                // An empty StringBuilder gets no indentation, so serialized output does not start
                // with it.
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
        // With no children, a self-closing or void tag is finished here; for example, an empty br
        // gives "<br>" under syntax 1 and "<br />" otherwise.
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
        // Mirrors outerHtmlHead: an empty self-closing or void element was already closed there,
        // so nothing is written.
        if (this.childNodes.isEmpty()) {
            Tag tag = this.tag;
            if (tag.selfClosing || tag.isEmptyElement) {
                return;
            }
        }
        // The closing tag is indented only for block-formatted elements with children when pretty
        // printing; an empty p gives "</p>" straight after its opening tag.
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
