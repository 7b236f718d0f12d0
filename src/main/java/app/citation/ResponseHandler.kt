/*
 * Bundles several RxJava callbacks into one object, and kind, fixed at construction, picks how
 * each entry point behaves. The single-argument apply turns server responses into Observables: an
 * approved response emits its results, and any other response throws an Exception carrying the
 * response message, which RxJava delivers to onError. The two-argument apply combines two inputs,
 * test filters file entries or person records, and dispatch forwards to one EventTarget operation.
 * Each branch casts its input to the type it expects, so pairing a kind with the wrong stream
 * fails with ClassCastException.
 */
package app.citation

import androidx.activity.result.ActivityResultCallback
import app.base.ApiResponse
import app.citation.ui.ChildCitations
import app.grades.ProjectNoteInfo
import app.grades.ProjectNoteResponse
import app.grades.StudentListResponse
import app.menu2.BooleanResponse
import androidx.activity.result.ActivityResult
import callbacks.ResultCallback
import dispatch.EventDispatch
import dispatch.EventHandler
import dispatch.EventTarget
import io.reactivex.rxjava3.core.Observable
import java.util.Locale
import pe.telbevio.modules.chat.ChatDetails
import pe.telbevio.modules.http.header.FileEntry
import pe.telbevio.modules.http.request.config.ConfigListResponse
import pe.telbevio.modules.http.request.config.ConfigResponse
import pe.telbevio.modules.http.request.extra.ItemListResponse
import pe.telbevio.modules.http.request.extra.PeriodResponse
import pe.telbevio.modules.http.request.extra.PersonRecord
import pe.telbevio.modules.http.request.publication.PublicationDetailResponse
import pe.telbevio.modules.messages.NewMessageActivity
import pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity
import pe.telbevio.modules.publication.details.PublicationDetails
import pe.telbevio.tools.constructors.children.ChildFamily
import pe.telbevio.tools.constructors.citation.CitationItem
import pe.telbevio.tools.constructors.note0620.Config
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import tasks.SuccessListener

/**
 * kind is only read and never changed, so one instance always behaves the same way. A value that a
 * method has no branch for takes that method's else path.
 */
class ResponseHandler(@JvmField val kind: Int) : 
        Function<Any, Any>, 
        Predicate<Any>, 
        ActivityResultCallback<ActivityResult>, 
        ResultCallback, 
        EventDispatch, 
        BiFunction<Any, Any, Any>, 
        SuccessListener {

    override fun onActivityResult(pr: ActivityResult) {
    }

    /**
     * Every branch returns an Observable, so this fits as a flatMap mapper. Kinds with no branch,
     * such as 4 or 9, are treated as a ConfigListResponse.
     */
    override fun apply(t: Any): Any {
        when (this.kind) {
            0 -> {
                val response = t as PeriodResponse
                return if (response.getApprove()) {
                    // The unchecked cast lets fromIterable emit each result as its own item. An
                    // approved response with an empty list completes without emitting anything.
                    Observable.fromIterable(response.getResults() as List<Any>)
                } else {
                    throw Exception(response.getMessage())
                }
            }
            1 -> {
                val response = t as ApiResponse
                return if (response.getApprove()) {
                    Observable.just(true)
                } else {
                    throw Exception(response.getMessage())
                }
            }
            2 -> {
                val response = t as ProjectNoteResponse
                return if (response.getApprove()) {
                    Observable.fromIterable(response.getResults() as List<Any>)
                } else {
                    throw Exception(response.getMessage())
                }
            }
            3 -> {
                val info = t as ProjectNoteInfo
                info.setProject(info.getProject().trim().uppercase(Locale.getDefault()))
                return Observable.just(info)
            }
            5 -> {
                val response = t as ConfigListResponse
                for (config in response.getResults()) {
                    // Only the first config whose mot and grup both match, ignoring case, decides
                    // the result. Its value counts as true when the trimmed text equals true,
                    // ignoring case: " True " gives true and "1" gives false.
                    if (config.getMot().equals("_CAS_PUEDE_ASIGNAR_ALUMNOS", ignoreCase = true) &&
                        config.getGrup().equals("_INFORMACION_ACADEMICA", ignoreCase = true)) {
                        return Observable.just(config.getVal().toString().trim().equals("true", ignoreCase = true))
                    }
                }
                // No matching config, including an empty result list, yields false rather than an
                // error.
                return Observable.just(false)
            }
            6 -> {
                val flag = t as Boolean
                return Observable.just(BooleanResponse(flag))
            }
            7 -> {
                val response = t as StudentListResponse
                return if (response.getApprove()) {
                    Observable.fromIterable(response.getResults() as List<Any>)
                } else {
                    throw Exception(response.getMessage())
                }
            }
            8 -> {
                val response = t as ApiResponse
                return if (response.getApprove()) {
                    Observable.just(response)
                } else {
                    throw Exception(response.getMessage())
                }
            }
            10 -> {
                val response = t as ConfigResponse
                val unused = ChatDetails.REQUEST_NONE
                return if (response.getApprove()) {
                    Observable.just(response)
                } else {
                    throw Exception(response.getMessage())
                }
            }
            25 -> {
                val response = t as PublicationDetailResponse
                return if (response.getApprove()) {
                    val id = response.getResults().getIdGesAca()
                    // An approved response still fails unless the id is non-null, non-empty and
                    // not "0". In that case the response message becomes the error text.
                    if (id != null && !id.isEmpty() && !id.equals("0", ignoreCase = true)) {
                        Observable.just(response.getResults())
                    } else {
                        throw Exception(response.getMessage())
                    }
                } else {
                    throw Exception(response.getMessage())
                }
            }
            26 -> {
                val response = t as ApiResponse
                return if (response.getApprove()) {
                    // This is reached only when getApprove() is true, so, like kind 1, it emits
                    // true.
                    Observable.just(response.getApprove())
                } else {
                    throw Exception(response.getMessage())
                }
            }
            27 -> {
                val response = t as PublicationDetailResponse
                return if (response.getApprove()) {
                    val id = response.getResults().getIdGesAca()
                    if (id != null && !id.isEmpty() && !id.equals("0", ignoreCase = true)) {
                        Observable.just(response.getResults())
                    } else {
                        throw Exception(response.getMessage())
                    }
                } else {
                    throw Exception(response.getMessage())
                }
            }
            28 -> {
                val response = t as ItemListResponse
                return if (response.getApprove()) {
                    // Emits getResult() as a single item instead of expanding it into separate
                    // items.
                    Observable.just(response.getResult())
                } else {
                    throw Exception(response.getMessage())
                }
            }
            else -> {
                val response = t as ConfigListResponse
                // Only the first result is read, cast to Config. For example, a value of "TRUE "
                // trims to TRUE and yields true, while an empty list yields false.
                return if (response.getResults().size > 0) {
                    val value = (response.getResults().get(0) as Config).getVal()
                    Observable.just(value.toString().trim().equals("true", ignoreCase = true))
                } else {
                    Observable.just(false)
                }
            }
        }
    }

    /** Kind 23 keeps pending files. */
    fun isPendingFile(t: Any): Boolean {
        val file = t as FileEntry
        PublicationDetails.positionList
        // The status is compared case-sensitively, unlike the ignoreCase checks elsewhere, so only
        // the exact _PENDENT spelling is kept.
        return file.status.equals("_PENDENT")
    }

    override fun dispatch(dispatcher: EventTarget, handler: EventHandler) {
        // Kinds 13 to 16 map to attach, detach, replace and clear. Every other kind calls reset.
        when (this.kind) {
            13 -> dispatcher.attach(handler)
            14 -> dispatcher.detach(handler)
            15 -> dispatcher.replace(handler)
            16 -> dispatcher.clear()
            else -> dispatcher.reset()
        }
    }

    override fun apply(t1: Any, t2: Any): Any {
        when (this.kind) {
            19 -> {
                // Builds one ChildCitations per family, in family order, holding the citations
                // whose reference code matches the family code. A family with no match still gets
                // an empty list, and a citation can appear under several families. The work grows
                // with families times citations.
                val families = t1 as List<ChildFamily>
                val citations = t2 as List<CitationItem>
                val result = ArrayList<ChildCitations>()
                for (family in families) {
                    val matched = ArrayList<CitationItem>()
                    for (citation in citations) {
                        // code between the parentheses of the reference
                        val start = citation.getDesPerRefCod().indexOf("(") + 1
                        val end = citation.getDesPerRefCod().indexOf(")")
                        // For example, "Ana (C7)" gives start 5, end 7 and code C7. With no ")"
                        // end is -1 and the citation is skipped; this check also stops substring
                        // from throwing when ")" comes before "(". With no "(" start is 0, so the
                        // text before ")" is used.
                        if (end < start) continue
                        val code = citation.getDesPerRefCod().substring(start, end).trim()
                        if (code.equals(family.getCode(), ignoreCase = true)) {
                            matched.add(citation)
                        }
                    }
                    result.add(ChildCitations(family, matched))
                }
                return result
            }
            else -> {
                // Adds the second response's results to the first through addResults and returns
                // the first object, which is the argument that carries the merged list.
                val response1 = t1 as ConfigResponse
                val response2 = t2 as ConfigResponse
                response1.addResults(response2.getResults())
                return response1
            }
        }
    }

    override fun onSuccess(result: Any?) {
        val argument = result as Void?
        when (this.kind) {
            11 -> {
                val unused = ChatDetails.REQUEST_NONE
            }
            12 -> {
                NewMessageActivity.messageStore
            }
            18 -> {
                VellaNorEditActivity.FLAG_NONE
            }
            else -> {
                PublicationDetails.positionList
            }
        }
    }

    override fun test(t: Any): Boolean {
        // Kind 23 filters FileEntry items. Every other kind treats the item as a PersonRecord and
        // keeps it unless its type is _FAMILIA, ignoring case.
        if (this.kind == 23) return isPendingFile(t)
        val person = t as PersonRecord
        return !person.getTipPer().equals("_FAMILIA", ignoreCase = true)
    }
}
