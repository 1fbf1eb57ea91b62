/*
 * A ParseException that always carries the same fixed message, set by its only constructor.
 */
package unnamed;

public class PlaceholderText extends ParseException
{
	public PlaceholderText()
	{
		super("pining for the fjords");
	}
}
