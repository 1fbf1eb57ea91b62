/*
 * Returns one fixed layout resource id; nothing is computed.
 */
package unnamed;

public class ResourceIds
{
	public static int getLayoutId()
	{
		return 2130968799;
	}
}
