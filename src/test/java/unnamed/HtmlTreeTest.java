/*
 * Checks the HtmlParser tree model. It covers navigation between parents, children and siblings,
 * cloning and moving nodes, text extraction and whitespace handling, and case-insensitive classes.
 * It also covers HTML output with and without pretty-printing and the selector forms that select
 * accepts. selectFirst takes a bare id, while select takes tag, class, id and pseudo-class
 * selectors and rejects a child combinator.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class HtmlTreeTest {
    private static HtmlElement body(HtmlDocument doc) {
        // The parser places fragments inside a document body, so the first body element holds the
        // parsed content.
        return doc.getElementsByTag("body").get(0);
    }

    @Test
    public void treeAccess() {
        HtmlDocument doc = HtmlParser.parse("<div id=list><p class=x>one</p><span>two</span><p>three</p></div><div id=other></div>");
        // selectFirst is given an id without a leading #, and it returns null when no element has
        // that id.
        HtmlElement list = doc.selectFirst("list");
        assertEquals("div", list.tagName());
        assertEquals(3, list.childElementsList().size());
        HtmlElement span = list.child(1);
        assertEquals("span", span.tagName());
        assertEquals(1, span.elementSiblingIndex());
        assertEquals("three", span.nextElementSibling().text());
        assertEquals("one", span.previousElementSibling().text());
        assertNull(list.child(2).nextElementSibling());
        assertSame(list, span.parent());
        assertSame(doc, span.root());
        assertTrue(list.hasAttributes());
        assertEquals("x", list.child(0).attr("class"));

        doc.setBaseUri("https://example.org/");
        assertEquals("https://example.org/", span.baseUri());

        // A clone is detached and deep: changing a cloned child's attribute leaves the original
        // untouched.
        HtmlElement copy = list.clone();
        assertNull(copy.parent());
        copy.child(0).attributes().put("class", "y");
        assertEquals("x", list.child(0).attr("class"));
        assertNotSame(list.child(0), copy.child(0));

        // Moving a child leaves the old parent's list and indexes right.
        HtmlElement other = doc.selectFirst("other");
        // appendChild moves the node, so the old list keeps two children and the span's sibling
        // index drops from 1 to 0.
        other.appendChild(list.child(0));
        assertEquals(2, list.elements().size());
        assertEquals(0, span.elementSiblingIndex());
        assertSame(other, other.child(0).parent());
        assertEquals("one", other.child(0).text());

        // Emptying the original does not touch the clone, which still holds three child nodes.
        list.empty();
        assertEquals(0, list.childElementsList().size());
        assertEquals(3, copy.childNodeSize());
    }

    @Test
    public void text() {
        HtmlDocument doc = HtmlParser.parse("<p id=p class='big  Red'>Hello <b>big</b>   world<br>again</p><pre id=pre> a  b </pre>");
        HtmlElement p = doc.selectFirst("p");
        // On this paragraph, text() collapses runs of whitespace and leaves out the bold word,
        // while wholeText() keeps it; the pre block keeps its spaces in html(), and text() trims
        // only its ends.
        assertEquals("Hello world again", p.text());
        assertEquals("Hello big world again", p.wholeText());
        assertEquals(" a  b ", doc.selectFirst("pre").html());
        assertEquals("a  b", doc.selectFirst("pre").text());
        // hasClass splits the class attribute on whitespace and ignores case, but it needs a whole
        // class name, so bi does not match big.
        assertTrue(p.hasClass("red"));
        assertTrue(p.hasClass("BIG"));
        assertFalse(p.hasClass("bi"));
        assertFalse(doc.selectFirst("pre").hasClass("pre"));
    }

    @Test
    public void output() {
        HtmlDocument doc = HtmlParser.parse("<div title='1\"2'><p>a &amp; b</p><p>c<br>d\u00e9</p></div><svg><![CDATA[x<y]]></svg><script>if (a < b) x();</script>");
        HtmlElement div = body(doc).child(0);
        // Pretty-printing puts block children on new lines indented by one space, keeps br inline,
        // keeps the CDATA section raw and leaves script text unescaped; the quote inside the
        // attribute becomes &quot;.
        assertEquals("<div title=\"1&quot;2\">\n <p>a &amp; b</p>\n <p>c<br>d\u00e9</p>\n</div><svg><![CDATA[x<y]]>\n</svg>\n<script>if (a < b) x();</script>", body(doc).innerHtml());
        assertEquals("a & bcd\u00e9", div.html());
        HtmlElement spans = body(HtmlParser.parse("<div><span>a</span> <span>b</span></div>")).child(0);
        // Whitespace between inline spans is kept, and no line breaks are added.
        assertEquals("<span>a</span> <span>b</span>", spans.innerHtml());
        // Syntax 0 with pretty-printing off and an ASCII charset gives a self-closed br and writes
        // the non-ASCII character as a hex reference.
        doc.outputSettings.syntax = 0;
        doc.outputSettings.prettyPrint = false;
        doc.outputSettings.charset = StandardCharsets.US_ASCII;
        assertEquals("<p>a &amp; b</p><p>c<br />d&#xe9;</p>", div.innerHtml());
    }

    @Test
    public void selection() {
        HtmlDocument doc = HtmlParser.parse("<ul id=u><li class=p>one</li><li>two <i>2</i> more</li><li class=P>three</li></ul><p id=p>four</p>");
        assertEquals("one", doc.selectFirst("u").child(0).text());
        assertNull(doc.selectFirst("nothing"));
        // Tag names, not classes.
        assertEquals(1, doc.getElementsByTag("P").size());
        assertEquals("four", doc.getElementsByTag("p").get(0).text());
        // Class selectors ignore case, so .p matches both the p and the P item; adding :last-child
        // leaves only the third li.
        assertEquals(2, doc.select(".p").size());
        assertEquals("three", doc.select("li.p:last-child").get(0).text());
        assertEquals("one", doc.select("li:first-child").get(0).text());
        // The html element does not count as a first child, so this selects nothing.
        assertEquals(0, doc.select("html:first-child").size());
        assertEquals("p", doc.select("#p").get(0).tagName());

        HtmlElement li = doc.select("li").get(1);
        String before = doc.selectFirst("u").innerHtml();
        // :matchText returns the direct text nodes of the matched li elements as PlainTextNode
        // entries: one, two, more and three make four, while the text inside i is not included.
        Elements texts = doc.select("li:matchText");
        assertEquals(4, texts.size());
        assertTrue(texts.get(1) instanceof PlainTextNode);
        assertSame(li, texts.get(1).parent());
        assertEquals("two ", texts.get(1).html());
        assertEquals(2, texts.get(2).siblingIndex);
        // Selecting text nodes leaves the parsed markup unchanged.
        assertEquals(before, doc.selectFirst("u").innerHtml());
        try {
            // The child combinator > is rejected with IllegalArgumentException.
            doc.select("li > p");
            throw new AssertionError();
        } catch (IllegalArgumentException expected) {
        }
    }
}
