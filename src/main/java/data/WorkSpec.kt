package data

import work.Constraints

/** A background job as the constraint controllers see it: its [id] and what it needs. */
class WorkSpec(val id: String, val constraints: Constraints)
