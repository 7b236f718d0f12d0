/*
 * Handles the buttons of RecoverPasswordNextLogInActivity, chosen by action: 0 and 1 toggle
 * whether the new or the old password field shows its text, and any other value submits the
 * password change. The toggles read and flip activity.isRequesting and activity.isProcessing,
 * which record whether each field is currently in plain text. The submit path builds a
 * PasswordChangeHeader from both passwords, the device description and stored preferences, then
 * sends it through the profile API and hands the checked response to a SwitchObserver.
 */
package app.recover

import android.graphics.PorterDuff
import android.text.InputType
import android.view.View
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.schedulers.Schedulers
import app.api.ProfileApi
import app.attendance.SwitchObserver
import app.core3.ApiClient
import app.core3.UserPreferences
import app.network.callbacks.ResponseMapper3
import schedulers.SchedulerProvider
import urls.UrlBuilder
import pe.telbevio.modules.http.header.PasswordChangeHeader
import pe.telbevio.modules.recoverPasswordNextLogin.RecoverPasswordNextLogInActivity

class RecoverPasswordClickListener(
    val activity: RecoverPasswordNextLogInActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val binding = activity.binding
                val text = binding.passwordNew.text.toString()
                // skip blanks at both ends; the toggle only acts on a non-blank field
                var startFound = false
                var endIndex = text.length - 1
                // Any char with code 32 or below counts as blank. Example: "  ab " ends with
                // startIndex 2 and endIndex 3, so the check sees "ab"; empty or all-blank text
                // leaves an empty range and the click does nothing.
                var startIndex = 0
                while (startIndex <= endIndex) {
                    val isSpace = text[if (!startFound) startIndex else endIndex].code <= 32
                    if (!startFound) {
                        if (!isSpace) {
                            startFound = true
                        } else {
                            startIndex++
                            continue
                        }
                    } else if (!isSpace) {
                        break
                    } else {
                        endIndex--
                    }
                }
                if (text.subSequence(startIndex, endIndex + 1).toString().isNotEmpty()) {
                    // True means this listener last switched the field to plain text, so this
                    // branch hides it again with the password variation and clears the flag.
                    if (activity.isRequesting) {
                        binding.passwordNew.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        binding.toggleNew.setColorFilter(
                            ContextCompat.getColor(activity.applicationContext, 2131100637),
                            PorterDuff.Mode.MULTIPLY
                        )
                        activity.isRequesting = false
                    } else {
                        // Leaving out the password variation shows the typed text, and the
                        // no-suggestions flag keeps the keyboard from offering words for it.
                        binding.passwordNew.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                        binding.toggleNew.setColorFilter(
                            ContextCompat.getColor(activity.applicationContext, 2131099784),
                            PorterDuff.Mode.MULTIPLY
                        )
                        activity.isRequesting = true
                    }
                }
            }
            1 -> {
                val binding = activity.binding
                val text = binding.passwordOld.text.toString()
                // Same blank check as action 0, applied to the old password field, with
                // isProcessing as its visibility flag.
                var startFound = false
                var endIndex = text.length - 1
                var startIndex = 0
                while (startIndex <= endIndex) {
                    val isSpace = text[if (!startFound) startIndex else endIndex].code <= 32
                    if (!startFound) {
                        if (!isSpace) {
                            startFound = true
                            continue
                        }
                        startIndex++
                        continue
                    }
                    if (!isSpace) {
                        break
                    }
                    endIndex--
                }
                if (text.subSequence(startIndex, endIndex + 1).toString().isNotEmpty()) {
                    if (activity.isProcessing) {
                        binding.passwordOld.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        binding.toggleOld.setColorFilter(
                            ContextCompat.getColor(activity.applicationContext, 2131100637),
                            PorterDuff.Mode.MULTIPLY
                        )
                        activity.isProcessing = false
                    } else {
                        binding.passwordOld.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                        binding.toggleOld.setColorFilter(
                            ContextCompat.getColor(activity.applicationContext, 2131099784),
                            PorterDuff.Mode.MULTIPLY
                        )
                        activity.isProcessing = true
                    }
                }
            }
            else -> {
                // Shown before the request starts; the dialog must already exist, since the !!
                // throws otherwise.
                if (!activity.progressDialog!!.isShowing) {
                    activity.progressDialog!!.show()
                }
                // helper must already have been set by RecoverPasswordTask with action 0.
                val systemData = activity.helper!!
                // Model and manufacturer joined with a bar form the device field passed to the
                // header.
                val maq = UrlBuilder.join(
                    systemData.model, "|", systemData.manufacturer
                )
                val binding = activity.binding
                val context = binding.root.context
                // Both passwords are trimmed here, unlike the toggles, which only test for blank
                // text, so leading and trailing whitespace is not sent.
                val passNew = binding.passwordNew.text.toString().trim()
                val passOld = binding.passwordOld.text.toString().trim()
                val preferences = UserPreferences(context)
                val url = UrlBuilder.concat(preferences.getSchoolUrl(), "/LoginMobile/RestaurarContrasenia")
                // getIdPerEnc fills both the first and the fifth argument.
                val passwordChangeHeader = PasswordChangeHeader(
                    preferences.getIdPerEnc(),
                    passNew,
                    passOld,
                    maq,
                    preferences.getIdPerEnc(),
                    preferences.getToken()
                )
                // concatMap runs each response through ResponseMapper3.okMessageCheck, in order,
                // before the observer receives it.
                val observable = ApiClient.getInstance(context, (5 * 60L)).retrofit
                    .create(ProfileApi::class.java)
                    .fetchProfile(url, passwordChangeHeader)
                    .concatMap(ResponseMapper3.okMessageCheck)

                // The request runs on the io scheduler, and results are delivered on the scheduler
                // from SchedulerProvider.
                val scheduled = observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(SchedulerProvider.scheduler())
                val observer = SwitchObserver(activity, 18)
                scheduled.subscribe(observer)
                // The observer is registered with activity.stateHolder only after subscribe has
                // been called on it.
                activity.stateHolder.add(observer)
            }
        }
    }
}
