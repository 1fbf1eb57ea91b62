/*
 * An HTML element whose outer-HTML head and tail hooks write nothing to the accumulator.
 */
package unnamed;

public class PlainTextNode extends HtmlElement {
  public PlainTextNode(Tag tag, String baseUri, AttributeMap attributes) {
    super(tag, baseUri, attributes);
  }

  @Override
  public void outerHtmlHead(Appendable accum, int depth, HtmlOutputSettings out) {
  }

  @Override
  public void outerHtmlTail(Appendable accum, int depth, HtmlOutputSettings out) {}
}
