package app.notes;

import Ab.c0_2;

import android.content.Context;

import app.entity.FileInfo;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.db.FolderDataBase;

import q4.v_2;

public final class FolderRepository implements s4.b_2 {
    public static FolderRepository instance;
    public final Object lock;
    public final Object appContext;
    public final Object database;

    public FolderRepository(Context context) {
        this.lock = new Object();
        this.appContext = context.getApplicationContext();
        if (FolderDataBase.instance == null) {
            FolderDataBase.instance = (FolderDataBase) R1.k_2.a(((Context) this.appContext).getApplicationContext(), FolderDataBase.class, FolderDataBase.databaseName).b();
        }
        this.database = FolderDataBase.instance;
    }

    public static FolderRepository getInstance(Context context) {
        if (instance == null) {
            instance = new FolderRepository(context.getApplicationContext());
        }
        return instance;
    }

    public int countByName(String str) {
        int count;
        synchronized (this.lock) {
            count = ((FolderDataBase) this.database).folderDao().countByName(str);
        }
        return count;
    }

    public void upsertFolder(FileInfo fileInfo) {
        synchronized (this.lock) {
            if (((FolderDataBase) this.database).folderDao().update(fileInfo) <= 0) {
                ((FolderDataBase) this.database).folderDao().countByName(fileInfo.name);
            }
        }
    }

    public void deleteByName(String str) {
        synchronized (this.lock) {
            ((FolderDataBase) this.database).folderDao().deleteByName(str);
        }
    }

    public long saveFolder(FileInfo fileInfo) {
        synchronized (this.lock) {
            FileInfo existing = ((FolderDataBase) this.database).folderDao().findByName(fileInfo.name);
            if (existing == null) {
                return ((FolderDataBase) this.database).folderDao().insert(fileInfo);
            }
            return existing.id;
        }
    }

    public void updateFolder(FileInfo fileInfo) {
        synchronized (this.lock) {
            ((FolderDataBase) this.database).folderDao().save(fileInfo);
        }
    }

    @Override
    public final Object get() {
        c0_2 eventClock = new c0_2(13);
        Ab.h_2 uptimeClock = new Ab.h_2();
        v4.d_2 scheduler = (v4.d_2) ((v4.c_2) this.database).get();
        w4.k_2 uploader = (w4.k_2) ((w4.l) this.lock).get();
        w4.m_2 initializer = (w4.m_2) ((w4.n_2) this.appContext).get();
        return new v_2(eventClock, uptimeClock, scheduler, uploader, initializer);
    }

    // In this form the fields hold the providers that get() reads.
    public FolderRepository(v4.c_2 schedulerProvider, w4.l uploaderProvider, w4.n_2 initializerProvider) {
        this.database = schedulerProvider;
        this.lock = uploaderProvider;
        this.appContext = initializerProvider;
    }
}
