package app.pdf.actions;

import androidx.lifecycle.ViewModel;

import decrypt.FileEntry;
import app.pdffiles.FileItem;

import java.util.ArrayList;
import java.util.List;

public class FileListViewModel extends ViewModel {
  public FileItem pendingFile;
  public FileItem pendingOpenFile;
  public FileItem openedFile;
  public FileItem pendingDeleteFile;
  public FileItem renamedFile;
  public FileItem selectedFile;
  public List<FileItem> files = new ArrayList<>();
  public String name;
  public String path;
  public String parentPath;
  public String title = "";
  public String subtitle = "";
  public String sortKey;
  public String owner = "";
  public String lastError = "";
  public String lastMessage = "";
  public String mimeType = "";
  public String extension = "";
  public String category = "";
  public String hint = "";
  public String query = "";
  public String filter = "";
  public long lastModified = 0L;
  public int count = 0;
  public boolean loading = false;
  public boolean selectionMode = false;
  public boolean dirty = false;
  public boolean showHidden = true;
  public boolean starred = false;
  public boolean locked = false;
  public boolean showThumbnails = true;
  public boolean selectable = false;
  public boolean searching = false;
  public boolean busy = false;
  public boolean pinned = false;
  public boolean offline = false;
  public boolean enabled = true;
  public boolean refreshing = false;
  public List<FileEntry> entries = new ArrayList<>();

  public final void addEntry(FileEntry fileEntry) {
    if (this.entries == null) {
      this.entries = new ArrayList<>();
    }
    this.entries.add(fileEntry);
  }

  public final List<FileEntry> getEntries() {
    List<FileEntry> list = this.entries;
    if (list == null) {
      list = new ArrayList<>();
    }
    return list;
  }

  public final List<FileItem> getFiles() {
    List<FileItem> list = this.files;
    if (list == null) {
      list = new ArrayList<>();
    }
    return list;
  }

  public final void setSubtitle(String subtitle) {
    if (subtitle == null) {
      subtitle = "";
    }
    this.subtitle = subtitle;
  }

  public final void setHint(String hint) {
    if (hint == null) {
      hint = "";
    }
    this.hint = hint;
  }

  public final void setTitle(String title) {
    if (title == null) {
      title = "";
    }
    this.title = title;
  }
}
