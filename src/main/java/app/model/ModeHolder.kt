package app.model

/** One value of [viewmodel.PageListViewModel.pageModeFlow]: a new holder is emitted each switch. */
class ModeHolder(val pageMode: PageMode)
