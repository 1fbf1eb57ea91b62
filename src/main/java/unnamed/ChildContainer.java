/*
 * Child views are held in an array alongside a separate count, and any event passed to onEvent is
 * ignored.
 */
package unnamed;

public class ChildContainer extends ViewBase
		implements
		Listener
{
	public int         count    = 0;
	public ViewBase[] children = new ViewBase[4];

	@Override
	public void onEvent(final ViewEvent viewEvent)
	{

	}
}
