package unnamed;

import android.content.DialogInterface;

import com.microsoft.appcenter.distribute.Distribute;

import java.net.URISyntaxException;

public class UpdateSetupFailedListener implements DialogInterface.OnClickListener
{
	/**
	 * Reference to Distribute instance.
	 */
	public final Distribute mDistribute;

	/**
	 * Initializes a new instance of the UpdateSetupFailedListener class.
	 *
	 * @param distribute Distribute instance.
	 */
	public UpdateSetupFailedListener(Distribute distribute)
	{

		/* Store reference for later. */
		mDistribute = distribute;
	}

	/**
	 * The user just clicked an option.
	 *
	 * @param dialogInterface Dialog.
	 * @param which           Chosen option.
	 */
	@Override
	public void onClick(final DialogInterface dialogInterface, final int which)
	{
		// Holds the Distribute monitor, so the dialog check and the actions after it cannot
		// interleave with other code that synchronizes on the same instance.
		synchronized (mDistribute)
		{

			/* Check whether the current update setup dialog is the one that was clicked. */
			if (mDistribute.mUpdateSetupFailedDialog != dialogInterface)
			{
				// A click on any dialog other than the current one opens no URL and sends no
				// reports.
				mDistribute.completeWorkflow();
				return;
			}

			String installUrl = "https://install.appcenter.ms";
			try
			{
				// If appending the query fails, the error is logged and the bare install URL is
				// opened instead.
				installUrl = CollectionUtils.appendQuery(installUrl, "update_setup_failed=true");
			}
			catch (URISyntaxException e)
			{
				CompatUtils.logErrorThrowable("AppCenterDistribute", "Could not append query parameter to url.", e);
			}
			CollectionUtils.openUrl(installUrl, mDistribute.mForegroundActivity);
			ReportLog.report("Distribute.update_setup_failed_package_hash");
			ReportLog.report("Distribute.tester_app_update_setup_failed_message");
		}
	}
}
