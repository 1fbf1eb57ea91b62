/*
 * An element matches when its "id" attribute equals the stored value.
 */
package unnamed;

/**
 * Represents an ID selector.  Ex: {@code #example}.
 */
public final class IdSelector extends Selector
{
	public final String idValue;

	public IdSelector(String idValue)
	{
		this.idValue = idValue;
	}

	@Override
	public boolean matches(HtmlElement root, HtmlElement element)
	{
		AttributeMap attributes = element.attributes;
		// An element with no attribute map is compared as if its id were an empty string.
		return idValue.equals(attributes != null ? attributes.get("id") : "");
	}

	@Override
	public String toString()
	{
		return String.format("#%s", idValue);
	}
}
