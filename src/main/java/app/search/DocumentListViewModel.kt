package app.search

import androidx.lifecycle.ViewModel

/** The view model MergePdfChooserActivity's file list is kept in (PdfActionRunner kind 1 makes it, the way `by viewModels()` does). */
class DocumentListViewModel : ViewModel()
