/*
 * Opens the contact screen through negativeLauncher for action 0, and the manager screen through
 * resultLauncher for any other action, each from the entities screen's context.
 */
package app.visitor.listeners

import android.content.Intent
import android.view.View
import pe.telbevio.modules.reception.visitor.VisitingContact
import pe.telbevio.modules.reception.visitor.VisitingEntities
import pe.telbevio.modules.reception.visitor.VisitingManger

class EntitiesClickListener(val entities: VisitingEntities, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
      0 ->    entities.negativeLauncher.launch(
          Intent(
            entities.binding.root.context,
            VisitingContact::class.java
        )
    )
            else -> entities.resultLauncher.launch(
                Intent(
                    entities.binding.root.context,
                    VisitingManger::class.java
                ))
        }

    }
}
