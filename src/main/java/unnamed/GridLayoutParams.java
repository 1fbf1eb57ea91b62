/*
 * Layout parameters with an extra gravity value. The copy constructor carries gravity over only
 * when the source is also GridLayoutParams; otherwise gravity stays 0.
 */
package unnamed;

public class GridLayoutParams extends LayoutParamsBase
{
	public int gravity = 0;

	public GridLayoutParams(final int width, final int height)
	{
		super(width, height);
	}

	public GridLayoutParams(LayoutParamsBase layoutParamsBase)
	{
		super(layoutParamsBase);
		if (layoutParamsBase instanceof GridLayoutParams)
		{
			this.gravity = ((GridLayoutParams)layoutParamsBase).gravity;
		}
	}
}
