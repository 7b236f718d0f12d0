/*
 * Maps an XML "dir" element and its nested "dir" children onto a tree of Dir objects through
 * Simple XML; strict=false skips unknown elements and attributes.
 */
package pe.telbevio.modules.http.request.expedients

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "dir", strict = false)
@Default(DefaultType.FIELD)
data class Dir @JvmOverloads constructor(
    @field:ElementList(inline = true, name = "dir", required = false)
    var dirs: ArrayList<Dir> = arrayListOf(),
    @field:Attribute(name = "Text")
    var text: String = "",
    @field:Attribute(name = "Name")
    var name: String = "",
    @field:Attribute(name = "ImageUrl")
    var imageUrl: String = "",
    @field:Attribute(name = "Selected", required = false)
    var selected: String = "",
    @field:Attribute(name = "checked", required = false)
    var checked: Boolean = false,
    @field:Attribute(name = "checkedAll", required = false)
    var checkedAll: Boolean = true
)
