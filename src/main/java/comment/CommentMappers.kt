package comment

import app.base.ApiResponse
import errors.AppException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Maps the tutor comments answers; an answer the server did not approve fails with its message.
 * index 0: the tutor's or the teacher's comments (CommentTutBase); 1: a saved registration (true).
 */
class CommentMappers(val index: Int) : Function<Any, ObservableSource<*>> {

    override fun apply(value: Any): ObservableSource<*> {
        return when (index) {
            0 -> {
                val res = value as CommentTutBaseRequest
                if (res.approve != true) throw AppException(res.message)
                Observable.just(res.Resultado ?: CommentTutBase())
            }

            else -> {
                val res = value as ApiResponse
                if (res.approve != true) throw AppException(res.message)
                Observable.just(true)
            }
        }
    }

    companion object {
        @JvmField val tutorCommentMapper = CommentMappers(0)
        @JvmField val teacherCommentMapper = CommentMappers(0)
        @JvmField val registerResponse = CommentMappers(1)
    }
}
