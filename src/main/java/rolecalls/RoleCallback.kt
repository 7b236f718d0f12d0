package rolecalls

/**
 * Receives the course the user picks in the tutor comments' course list (MultiViewAdapter kind 28): the screen's
 * dispatcher, a ResponseCallback, gets the chosen course through onResponse(course, message).
 */
typealias RoleCallback = responses.ResponseCallback
