/*
 * The launch intent always carries the request, possibly rebuilt; results are wrapped unchanged as
 * ContractResult.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Wraps a sender request into a launch intent and turns the result code and data
 * into a result object.
 */
public class IntentSenderContract extends ResultContract {

   @Override
   public Intent createIntent(Context context, Object input) {
      SenderRequest request = (SenderRequest) input;
      Intent intent = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");

      Intent fillInIntent = request.fillInIntent;
      // The options bundle is moved only when the fill-in intent exists and actually holds one;
      // otherwise the request is sent as given.
      if (fillInIntent != null) {
         Bundle extras = fillInIntent.getBundleExtra(
                 "androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
         if (extras != null) {
            intent.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", extras);
            // This removes the bundle from the fill-in intent the caller's request holds, so the
            // bundle travels only on the launch intent.
            fillInIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
            boolean isWrapped =
                    fillInIntent.getBooleanExtra(
                            "androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE",
                            false);
            // A flagged fill-in intent is dropped: the request is rebuilt with a null fill-in
            // intent, keeping the sender, flags mask and flag values.
            if (isWrapped) {
               request =
                       new SenderRequest(
                               request.intentSender,
                               null,
                               request.flagsMask,
                               request.flagValues);
            }
         }
      }
      intent.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request);
      // The built intent is logged only when FragmentHost allows verbose logging.
      if (FragmentHost.isLoggable(Log.VERBOSE)) {
         Log.v("FragmentManager", "CreateIntent created the following intent: " + intent);
      }
      return intent;
   }

   @Override
   public Object createResult(int resultCode, Intent intent) {
      return new ContractResult(resultCode, intent);
   }

}
