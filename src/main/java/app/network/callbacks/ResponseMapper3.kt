/*
 * Turns each typed API reply in an RxJava chain into its payload. apply casts the value to the
 * reply class that its index selects, throws with the reply's message when approval fails, and
 * otherwise wraps the payload in a single-item Observable. The thrown exception becomes the
 * stream's error, and a value of another class fails the cast instead. The shared instances in the
 * companion fix the index each caller uses, so that index and the upstream reply type must agree.
 */
package app.network.callbacks

import app.academic.GradeDetailResponse
import app.academic.ReferencedGradeListResponse
import app.academic.TrimesterGradeListResponse
import app.academic.AttendanceListResponse
import app.academic.ComboListResponse
import app.assistance2.AssistanceDetailListResponse
import app.assistance2.AssistanceItemResponse
import app.assistance2.AssistanceListResponse
import app.assistance2.AssistanceRecordResponse
import app.assistance2.AssistanceResponse
import app.assistance2.AssistanceSummaryResponse
import app.base.ApiResponse
import app.base.DetailResponse
import app.base.ExpedienteListResponse
import errors.AppException
import app.general.GeneralResponse
import app.school.forms.AttentionDetailResponse
import app.preferences.PreferenceItemResponse
import app.school.forms.AttentionsResponse
import app.settings.Settings
import app.settings.SettingsListResponse
import app.settings.SettingsResponse
import app.summary.SummaryResponse
import format.DateFormatter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// Each instance unwraps one response type, selected by index, failing when it is not approved.
class ResponseMapper3(val index: Int) : Function<Any, ObservableSource<*>> {
    /**
     * Approval is tested in one of three ways: the approve flag, DateFormatter.isApproved with a
     * "request" or "configs" key, or, in case 23, the message text. Only cases 5, 9, 23 to 28 and
     * the else branch throw AppException. The others throw plain Exception with the same message,
     * so error handlers that test for AppException see only those cases.
     */
    override fun apply(value: Any): ObservableSource<*> {
        return when (index) {
            // Cases 0 and 1 run identical code, and both emit the approve flag itself rather than
            // a result.
            0 -> {
                val res = value as ApiResponse
                if (!DateFormatter.isApproved(res, "request")) throw Exception(res.message)
                Observable.just(res.approve)
            }

            1 -> {
                val res = value as ApiResponse
                if (!DateFormatter.isApproved(res, "request")) throw Exception(res.message)
                Observable.just(res.approve)
            }

            // A null result becomes an empty list, so subscribers never receive null here; cases
            // 3, 42 and 43 do the same.
            2 -> {
                val res = value as AssistanceListResponse
                if (!res.approve) throw Exception(res.message)
                Observable.just(res.result ?: arrayListOf())
            }

            3 -> {
                val res = value as AssistanceDetailListResponse
                if (!res.approve) throw Exception(res.message)
                Observable.just(res.result ?: arrayListOf())
            }

            // Unlike case 2, this case gives no default: result is passed to just as it stands,
            // and RxJava's just does not accept null.
            4 -> {
                val res = value as AssistanceResponse
                if (!res.approve) throw Exception(res.message)
                Observable.just(res.result)
            }

            5 -> {
                val res = value as ApiResponse
                // Case 5 repeats case 0's check but throws AppException, so handlers that test for
                // that class catch it; case 9 is identical.
                if (!DateFormatter.isApproved(res, "request")) throw AppException(res.message)
                Observable.just(res.approve)
            }

            6 -> {
                val res = value as AssistanceSummaryResponse
                if (!res.approve) throw Exception(res.message)
                Observable.just(res.result)
            }

            7 -> {
                val res = value as AssistanceItemResponse
                if (!res.approve) throw Exception(res.message)
                Observable.just(res.result)
            }

            8 -> {
                val res = value as AssistanceRecordResponse
                if (!res.approve) throw Exception(res.message)
                Observable.just(res.result)
            }

            9 -> {
                val res = value as ApiResponse
                if (!DateFormatter.isApproved(res, "request")) throw AppException(res.message)
                Observable.just(res.approve)
            }

            // Case 10 runs no approval check and emits the string unchanged; any non-String value
            // fails the cast.
            10 -> {
                val res = value as String
                Observable.just(res)
            }

            11 -> {
                val res = value as GeneralResponse
                if (!res.approve) throw Exception(res.message)
                // This reply class carries its payload in resultado, not result.
                Observable.just(res.resultado)
            }

            12 -> {
                val res = value as SettingsListResponse
                if (!res.approve) throw Exception(res.message)
                Observable.just(res.result)
            }

            13 -> {
                val res = value as SettingsResponse
                if (!res.approve) throw Exception(res.message)
                // A missing resultado becomes a fresh Settings(), so subscribers always get an
                // object; case 14 is identical.
                Observable.just(res.resultado ?: Settings())
            }

            14 -> {
                val res = value as SettingsResponse
                if (!res.approve) throw Exception(res.message)
                Observable.just(res.resultado ?: Settings())
            }

            15 -> {
                val res = value as ApiResponse
                // Cases 15 and 19 use the "configs" key where cases 0 and 1 use "request".
                if (!DateFormatter.isApproved(res, "configs")) throw Exception(res.message)
                Observable.just(res.approve)
            }

            16 -> {
                val res = value as AttentionsResponse
                if (!res.approve) throw Exception(res.message)
                Observable.just(res.result)
            }

            17 -> {
                val res = value as PreferenceItemResponse
                if (!res.approve) throw Exception(res.message)
                Observable.just(res.result)
            }

            18 -> {
                val res = value as AttentionDetailResponse
                if (!res.approve) throw Exception(res.message)
                Observable.just(res.result)
            }

            19 -> {
                val res = value as ApiResponse
                if (!DateFormatter.isApproved(res, "configs")) throw Exception(res.message)
                Observable.just(res.approve)
            }

            20 -> {
                val res = value as DetailResponse
                if (!res.approve) throw Exception(res.message)
                Observable.just(res.result)
            }

            21 -> {
                val res = value as SummaryResponse
                if (!res.approve) throw Exception(res.message)
                // SummaryResponse exposes its payload as res.
                Observable.just(res.res)
            }

            22 -> {
                val res = value as ExpedienteListResponse
                if (!res.approve) throw Exception(res.message)
                Observable.just(res.result)
            }

            23 -> {
                val res = value as ApiResponse
                // Case 23 approves by message text alone, ignoring case: "OK" or "Ok" passes,
                // while "ok." throws. The emitted value is still res.approve, which this case does
                // not check.
                val msg = res.message.lowercase()
                if (msg != "ok") throw AppException(res.message)
                Observable.just(res.approve)
            }

            24 -> {
                val res = value as ComboListResponse
                // Cases 24 to 28 follow the flag-checked pattern above but throw AppException.
                if (!res.approve) throw AppException(res.message)
                Observable.just(res.result)
            }

            25 -> {
                val res = value as GradeDetailResponse
                if (!res.approve) throw AppException(res.message)
                Observable.just(res.result)
            }

            26 -> {
                val res = value as ReferencedGradeListResponse
                if (!res.approve) throw AppException(res.message)
                Observable.just(res.result)
            }

            27 -> {
                val res = value as TrimesterGradeListResponse
                if (!res.approve) throw AppException(res.message)
                Observable.just(res.result)
            }

            28 -> {
                val res = value as AttendanceListResponse
                if (!res.approve) throw AppException(res.message)
                Observable.just(res.result)
            }

            // There are no cases for indices 29 to 39, so those indices fall through to else.
            40 -> {
                // An event's relatives (ControlEventos/ListarFamiliares).
                val res = value as app.events.EventsResponse
                // Cases 40 and 41 emit result unchanged, while 42 and 43 below turn a null list
                // into an empty one.
                if (!res.approve) throw Exception(res.message)
                Observable.just(res.result)
            }
            41 -> {
                // A family's children for an event (ControlEventos/ListarHijos).
                val res = value as app.events.EventsChildrenResponse
                if (!res.approve) throw Exception(res.message)
                Observable.just(res.result)
            }
            42 -> {
                // The days of one absence type (AsistenciaAvanzada/Listar_ListaDiasPorTipo).
                val res = value as assistance.ListDayByTypeResponse
                if (!res.approve) throw Exception(res.message)
                Observable.just(res.result ?: arrayListOf())
            }
            43 -> {
                // A child's comments of a period (Familia/MisHijosMobile/ListaComentarios).
                val res = value as comment.CommentResponse
                if (!res.approve) throw Exception(res.message)
                Observable.just(res.result ?: arrayListOf())
            }
            else -> {
                // Any unlisted index lands here: the "configs" check, throwing AppException, then
                // emitting the approve flag.
                val res = value as ApiResponse
                if (!DateFormatter.isApproved(res, "configs")) throw AppException(res.message)
                Observable.just(res.approve)
            }
        }
    }

    /**
     * These instances can be shared across streams because apply reads only the immutable index.
     */
    companion object {

        /**
         * Each field fixes one index. Behaviour comes only from that index's case above, not from
         * the field name.
         */
        @JvmField val approveRequest = ResponseMapper3(0)
        @JvmField val approveRequestChecked = ResponseMapper3(1)
        @JvmField val resultList = ResponseMapper3(2)
        @JvmField val resultListOrEmpty = ResponseMapper3(3)
        @JvmField val resultValue = ResponseMapper3(4)
        @JvmField val approveRequestThrowing = ResponseMapper3(5)
        @JvmField val resultValueChecked = ResponseMapper3(6)
        @JvmField val resultItemOrDefault = ResponseMapper3(7)
        @JvmField val resultItem = ResponseMapper3(8)
        @JvmField val approveThrowingChecked = ResponseMapper3(9)
        @JvmField val stringPassthrough = ResponseMapper3(10)
        @JvmField val documentResult = ResponseMapper3(11)
        @JvmField val configResult = ResponseMapper3(12)
        /**
         * Indices 13 and 14 run identical code, so configDefault and configDefaultAlt behave the
         * same.
         */
        @JvmField val configDefault = ResponseMapper3(13)
        @JvmField val configDefaultAlt = ResponseMapper3(14)
        @JvmField val configApprove = ResponseMapper3(15)
        @JvmField val configListResult = ResponseMapper3(16)
        @JvmField val configItemsResult = ResponseMapper3(17)
        @JvmField val configStatusResult = ResponseMapper3(18)
        @JvmField val configApproveCheck = ResponseMapper3(19)
        @JvmField val requestResult = ResponseMapper3(20)
        @JvmField val responseData = ResponseMapper3(21)
        @JvmField val requestItemResult = ResponseMapper3(22)
        @JvmField val okMessageCheck = ResponseMapper3(23)
        @JvmField val wcResult = ResponseMapper3(24)
        @JvmField val FAMILY_LIST = ResponseMapper3(40)
        @JvmField val CHILD_LIST = ResponseMapper3(41)
        /** The days of one absence type, for the justification screen. */
        @JvmField val mapper = ResponseMapper3(42)
        /** A child's comments of a period, for the family comments screen. */
        @JvmField val configResults = ResponseMapper3(43)
        /**
         * Indices 25 to 28 are declared after 40 to 43; declaration order has no effect, only the
         * index matters.
         */
        @JvmField val wcItemsResult = ResponseMapper3(25)
        @JvmField val wcListResult = ResponseMapper3(26)
        @JvmField val wcStatusResult = ResponseMapper3(27)
        @JvmField val wcConfigResult = ResponseMapper3(28)
        /**
         * There is no case 29, so this instance uses the else branch: the "configs" check,
         * throwing AppException.
         */
        @JvmField val configApproveDefault = ResponseMapper3(29)
    }
}
