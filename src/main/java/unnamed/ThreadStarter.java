/*
 * Action that starts the target ThreadOwner's thread and then marks it started. If start throws,
 * started stays unchanged.
 */
package unnamed;

public class ThreadStarter implements Action
{
	public Object target;
	
	public ThreadStarter(Object target)
	{
		this.target = target;
	}
	
	@Override
	public void perform()
	{
		((ThreadOwner)target).thread.start();
		((ThreadOwner)target).started = true;
	}
}
