package pe.telbevio.modules.expedients.psychology.adm

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapters3.ResponseCallback
import app.auth.DispatchRunnable
import app.visitor.listeners.MultiTypeAdapter
import pe.telbevio.R
import pe.telbevio.modules.http.request.expedients.Dir

/**
 * A student's folders by category (FilesPsListCategoryActivity, kind 11): a category's folder with its expedients'
 * folders listed below it; checking it checks them for the zip (DispatchRunnable 14 tells the screen's callback).
 */
internal object CategoryFolderRows : MultiTypeAdapter.Rows {
    override fun create(adapter: MultiTypeAdapter, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_psychology_folder, parent, false)
        return ResponseCallback(ResponseCallback.Binding(view, view.findViewById(R.id.folder_check)))
    }

    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        val folder = adapter.getItem(position) as Dir
        val row = holder as ResponseCallback
        row.binding.folderCheck.text = folder.text
        row.binding.folderCheck.isChecked = folder.checked
        row.binding.root.findViewById<TextView>(R.id.folder_files).text = folder.dirs.joinToString("\n") { it.text }
        row.binding.folderCheck.setOnClickListener { DispatchRunnable(folder, row, adapter.delegate, 14).run() }
    }
}
