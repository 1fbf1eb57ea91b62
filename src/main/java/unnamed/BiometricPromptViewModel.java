/*
 * Keeps the state of a biometric prompt: its text, an optional crypto object holder, callbacks,
 * executor, flags and a set of MutableLiveData fields for observers. Setters create their LiveData
 * on first use and publish through postLiveDataValue, which sets the value at once on the main
 * thread and otherwise queues a single main-thread dispatch via TaskDispatcher. Getters derive the
 * title, negative button text and allowed authenticators from promptInfo and authenticationInfo,
 * and create the callback handler and crypto helper on first request.
 */
package unnamed;

import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;

import java.util.concurrent.Executor;

public class BiometricPromptViewModel extends BaseModel {
    public CryptoObjectHolder authenticationInfo;

    // The prompt's text information.
    public PromptText promptInfo;

    public int state = 0;

    public CryptoHelper cryptoHelper;
    public Executor executor;

    public CallbackWrapper callbackWrapper;
    public DialogInterface.OnClickListener negativeButtonListener;

    /**
     * Each of allowedLiveData, errorCodeLiveData, authenticationResultLiveData and titleLiveData
     * stays null until its setter first runs.
     */
    public androidx.lifecycle.MutableLiveData allowedLiveData;
    public androidx.lifecycle.MutableLiveData errorCodeLiveData;
    public androidx.lifecycle.MutableLiveData authenticationResultLiveData;
    public androidx.lifecycle.MutableLiveData titleLiveData;
    public androidx.lifecycle.MutableLiveData helpLiveData;
    public androidx.lifecycle.MutableLiveData succeededLiveData;
    public androidx.lifecycle.MutableLiveData errorLiveData;
    public androidx.lifecycle.MutableLiveData negativeButtonLiveData;

    public CharSequence negativeButtonText;

    public ClientCallback callback;

    public boolean isCancelled;
    public boolean isConfirmationRequired;
    public boolean isPendingAuthentication;
    public boolean isAuthenticating;

    public boolean isButtonEnabled = true;
    public boolean isDeviceCredentialAllowed;

    public int errorCode = 0;

    /**
     * Posts only to errorCodeLiveData; the errorCode field is left unchanged.
     */
    public void setErrorCode(final int errorCode) {
        if (errorCodeLiveData == null){
            errorCodeLiveData = new androidx.lifecycle.MutableLiveData();
        }
        postLiveDataValue(errorCodeLiveData, errorCode);
    }

    // Sets the value directly on the main thread, otherwise posts it there
    public static void postLiveDataValue(androidx.lifecycle.MutableLiveData liveData, final Object value){
        // On the main thread setValue notifies active observers before returning; from other
        // threads the value is handed over through the LiveData internals below.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            liveData.setValue(value);
        else{
            boolean noPostedValue;
            synchronized (liveData.mDataLock) {
                // A task is posted only if mPendingData still held the sentinel NOT_SET.
                // Values set before mPendingData is reset only replace it, so several
                // quick posts cause a single main-thread dispatch.
                noPostedValue = liveData.mPendingData == (androidx.lifecycle.MutableLiveData.NOT_SET);
                liveData.mPendingData = (value);
            }

            // The runnable is posted outside the lock and reads mPendingData when it runs, so it
            // delivers whatever value is newest at that moment.
            if (noPostedValue){
                TaskDispatcher.getInstance().delegate.postToMainThread(liveData.mPostValueRunnable);
            }
        }
    }

    /**
     * With promptInfo present, a non-null authenticationInfo selects BIOMETRIC_STRONG and a null
     * one selects BIOMETRIC_WEAK.
     */
    public int getAllowedAuthenticators() {
        // Returns 0 without prompt info.
        if (promptInfo == null) return 0;
        else return (authenticationInfo != null) ? BiometricManager.Authenticators.BIOMETRIC_STRONG
                : BiometricManager.Authenticators.BIOMETRIC_WEAK;
    }

    public CallbackWrapper getCallbackHandler(){
        // Created once with this model and reused on later calls.
        if (callbackWrapper == null) callbackWrapper = new HandlerCallbackWrapper(this);
        return callbackWrapper;
    }

    public CryptoHelper getCryptoHelper() {
        if (cryptoHelper == null) cryptoHelper = new CryptoHelper();
        return cryptoHelper;
    }

    /**
     * Unlike the crypto helper, the fallback MainThreadExecutor is not stored, so each call
     * without an executor returns a new one.
     */
    public Executor getExecutor() {
        if (executor != null){
            return executor;
        }
        return new MainThreadExecutor();
    }

    /**
     * Always null, as is getFooter.
     */
    public CharSequence getSubtitle() {
        return null;
    }

    public CharSequence getTitle() {
        // With promptInfo, a null title becomes "". Without it, the result is null.
        if (promptInfo != null){
            return promptInfo.title != null ?  promptInfo.title: "";
        }
        return null;
    }

    public CharSequence getFooter(){
        return null;
    }

    /**
     * Reads promptInfo, not the negativeButtonText field; null when promptInfo is null.
     */
    public CharSequence getNegativeButtonText() {
        return (promptInfo != null) ? promptInfo.negativeButtonText : null;
    }

    public void setTitle(CharSequence title) {
        if (titleLiveData == null) titleLiveData = new androidx.lifecycle.MutableLiveData();
        postLiveDataValue(titleLiveData, title);
    }

    public void setAuthenticationResult(final AuthResult result) {
        if (authenticationResultLiveData == null) {
            authenticationResultLiveData = new androidx.lifecycle.MutableLiveData();
        }
        postLiveDataValue(authenticationResultLiveData, result);
    }

    public void setAllowed(boolean allowed) {
        if (allowedLiveData == null) {
            allowedLiveData = new androidx.lifecycle.MutableLiveData();
        }
        postLiveDataValue(allowedLiveData, allowed);
    }

}
