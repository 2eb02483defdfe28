package app.dialog2

interface ItemSelectListener {

    fun onItemSelected(name: String, selected: Boolean)
}
