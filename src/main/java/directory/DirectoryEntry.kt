package directory

/**
 * A person picked from the chat directory (Directory's rows): the directory lists Student2 rows, and the pick is
 * handed on under "_directory" for ChatDetails, which reads it back as a Student2.
 */
typealias DirectoryEntry = app.roster.Student2
