package app.assistance2

/**
 * The lower-case names under which the adapters and callbacks read a [PermissionsItem]'s
 * server fields (the data class keeps the server's capitalised names).
 */
val PermissionsItem.cur: String? get() = Cur
val PermissionsItem.horIngCal: String? get() = HorIngCal
val PermissionsItem.tipAsiDes: String? get() = TipAsiDes
val PermissionsItem.desMot: String? get() = DesMot
val PermissionsItem.tipAsi: String? get() = TipAsi
val PermissionsItem.estApro: String? get() = EstApro
val PermissionsItem.esRegPad: Boolean? get() = EsRegPad
val PermissionsItem.comFin: String? get() = ComFin
val PermissionsItem.back: String? get() = Back
val PermissionsItem.tex: String? get() = Tex
