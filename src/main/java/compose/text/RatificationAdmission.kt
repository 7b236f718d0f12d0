package compose.text

/** Argument type of [LambdaFunction]'s fallback case (case 1), which only casts it. */
class RatificationAdmission
