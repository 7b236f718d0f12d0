package app.enrollment

import app.response2.StudentRecord
import pe.telbevio.modules.http.request.config.ConfigResponse

/** The ratification screen's first load: the school's ratification settings and the family's children. */
class RatificationAdmission {
    var config: ConfigResponse? = null
    var children: ArrayList<StudentRecord> = ArrayList()
}
