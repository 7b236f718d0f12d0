package work.constraints

import data.WorkSpec
import kotlinx.coroutines.flow.Flow
import work.Constraints

/** One kind of constraint a background job can wait for (charging, battery, storage, network). */
interface WorkConstraint {
    /** The constraint's state while collected: true while it is met. */
    fun registerStateProvider(constraints: Constraints): Flow<Any>

    /** Whether the job needs this constraint. */
    fun matchesWorkSpec(workSpec: WorkSpec): Boolean

    /** Whether the job must still wait for this constraint. */
    fun isConstrained(workSpec: WorkSpec): Boolean
}
