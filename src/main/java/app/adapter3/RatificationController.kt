package app.adapter3

/**
 * The nursing home fragment under the name its helpers use: QrScannerController and
 * AttentionListLoader register their launchers on it and bind the camera to its lifecycle.
 */
typealias RatificationController = HistoryFragment
