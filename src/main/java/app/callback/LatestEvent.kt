package app.callback

/**
 * One event of the home's event lists (today's events and the next ones) as the list consumers
 * deliver them; the lists are handed on whole, no field is read here.
 */
class LatestEvent
