/*
 * Provides two shared one-argument function objects chosen by caseIndex: listLambda casts its
 * argument to List and returns Unit, while fallbackLambda casts to RatificationAdmission and then
 * always throws NullPointerException.
 */
package compose.text

import kotlin.jvm.internal.Lambda

class LambdaFunction(arity: Int, val caseIndex: Int) : Lambda<Any>(arity), (Any?) -> Any {
    override fun invoke(p1: Any?):Any{
        when(this.caseIndex){
            0->{
                p1 as List<*>
                return Unit
            }

            else->{
                p1 as RatificationAdmission
                throw NullPointerException()
            }
        }
    }

    companion object{
        val listLambda= LambdaFunction(1, 0)

        val fallbackLambda= LambdaFunction(1, 1)

    }
}
