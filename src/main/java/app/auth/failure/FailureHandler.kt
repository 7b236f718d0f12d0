/*
 * Passes an asynchronous task failure to the object that owns it, with `kind` choosing both the
 * cast and the handling. Most branches wrap the exception in a failed `Result` and hand it to the
 * target's `setResult`; two of them log it first. Other branches fail a `TaskCompletionSource`,
 * show the message in a snackbar, sign out on certain auth errors, or finish the kickoff activity
 * with an error intent.
 */
package app.auth.failure

import android.util.Log
import app.account.AccountResultHandler
import app.authexception.AccountAuthException
import app.authexception.CredentialAuthException
import app.authexception.DetailedAuthException
import app.common.ErrorMessages
import app.email.CheckEmailHandler
import app.model.Result
import app.phone.CheckPhoneHandler
import app.provider.ProviderLinkHandler
import app.provider.ProviderSignInHandler
import app.response.AuthResponse
import app.response.AuthUiException
import app.util.AppUtil
import app.verification.VerificationHandler
import app.viewmodel.ResultHandler
import com.firebase.ui.auth.KickoffActivity
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource
import pe.telbevio.profile.mobility.leavingSchool.MapMobility

/**
 * [OnFailureListener] that passes a failure on to [target], handled as selected by [kind].
 */
class FailureHandler(val target: Any, val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        // Kinds 0 through 10 are matched explicitly; every other value finishes the
        // `KickoffActivity` target with result code 0 and an error intent built from code 2.
        when (kind) {
            0 -> {
                val result = Result.failure(e)
                (target as SignInResultHandler).setResult(result)
            }

            1 -> {
                val result = Result.failure(e)
                (target as LinkResultHandler).setResult(result)
            }

            2 -> {
                val handler: ResultHandler = target as CheckEmailHandler
                Log.e("CheckEmailHandler", "beginSignIn failed", e)
                handler.setResult(Result.failure(e))
            }

            // This branch sets no result. It only signs out, and only for account or credential
            // errors; any other exception is dropped.
            3 -> Companion.signOutOnAuthError(
                target as AuthMethodPickerActivity,
                e
            )

            4 -> {
                val handler: ResultHandler = target as CheckPhoneHandler
                Log.e("CheckPhoneHandler", "Phone Number Hint failed", e)
                handler.setResult(Result.failure(e))
            }

            5 -> {
                val result = Result.failure(e)
                (target as ProviderSignInHandler).setResult(result)
            }

            6 -> {
                val result = Result.failure(e)
                (target as ProviderLinkHandler).setResult(result)
            }

            7 -> {
                val result = Result.failure(e)
                (target as AccountResultHandler).setResult(result)
            }

            8 -> {
                val verificationHandler = target as VerificationHandler
                // A `DetailedAuthException` is passed on by its detail, so no failed `Result` is
                // set for it; every other exception becomes a failed `Result`.
                if (e is DetailedAuthException) {
                    verificationHandler.handleDetail(e.detail)
                } else {
                    verificationHandler.setResult(Result.failure(e))
                }
            }

            // Fails the source's task with `e`; `TaskCompletionSource` throws if its task was
            // already completed.
            9 -> (target as TaskCompletionSource<*>).setException(e)

            10 -> {
                val mapMobility = target as MapMobility
                // The loading dialog is dismissed only when it is showing; the snackbar is then
                // shown on the binding's root view.
                if (mapMobility.loading.isShowing()) {
                    mapMobility.loading.dismiss()
                }
                val binding = mapMobility.binding
                // A null message is replaced, so `showErrorSnackbar` always gets a non-null
                // string.
                val value = e.message ?: ""
                mapMobility.showErrorSnackbar(binding.root, value)
            }

            else -> {
                (target as KickoffActivity).finish(
                    0, AuthResponse.errorIntent(
                        AuthUiException(
                            2, ErrorMessages.messageFor(2), e
                        )
                    )
                )
            }
        }
    }

    companion object {
        private fun signOutOnAuthError(
            authMethodPickerActivity: AuthMethodPickerActivity,
            e: Exception
        ) {
            // The task returned by `signOut` is discarded, so its outcome is not observed here.
            if (e is AccountAuthException || e is CredentialAuthException) {
                (AppUtil.getSignInClient(authMethodPickerActivity.application)
                    .signOut())
            }
        }
    }
}
