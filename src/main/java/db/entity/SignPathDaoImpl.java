package db.entity;

import ads.request.StringDecoder.AdHelpers;
import app.action.ActionDispatcher;
import app.callbacks3.ResultMapper;
import app.cancel.ErrorConsumer;
import app.dispatch3.LongResultFunction;
import app.notes.DeleteFolderByNameTask;
import androidx.room.util.DBUtil;

import java.util.List;

import pdf.reader.pdfviewer.pdfeditor.db.sign.SignPathDataBase_Impl;

public final class SignPathDaoImpl implements SignPathDao {
    public final SignPathDataBase_Impl database;
    public final ValueConverter converter = new ValueConverter();
    public final SignPathInserter inserter;

    @Override
    public final List<SignPath> getAll() {
        String decodeString = AdHelpers.decodeString("", "");
        return (List) DBUtil.performBlocking(this.database, true, false, new ActionDispatcher(this, 9));
    }

    @Override
    public final void deleteByImagePath(final String imagePath) {
        String decodeString = AdHelpers.decodeString("", "");
        DBUtil.performBlocking(this.database, false, true, new DeleteFolderByNameTask(imagePath, 1));
    }

    @Override
    public final List<SignPath> getRecent() {
        String decodeString = AdHelpers.decodeString("", "");
        ResultMapper resultMapper = new ResultMapper(2);
        return (List) DBUtil.performBlocking(this.database, true, false, resultMapper);
    }

    @Override
    public final int countSince(long since) {
        String decodeString = AdHelpers.decodeString("", "");
        LongResultFunction longResultFunction = new LongResultFunction(since, 1);
        return ((Integer) DBUtil.performBlocking(this.database, true, false, longResultFunction)).intValue();
    }

    @Override
    public final String getDocumentPath(final int signatureType, final long cutoff) {
        String decodeString = AdHelpers.decodeString("", "");
        LatestSignPathQuery latestSignPathQuery = new LatestSignPathQuery(signatureType, cutoff);
        return (String) DBUtil.performBlocking(this.database, true, false, latestSignPathQuery);
    }

    @Override
    public final void insert(SignPath v) {
        DBUtil.performBlocking(this.database, false, true, new ErrorConsumer(2, this, v));
    }

    public SignPathDaoImpl(SignPathDataBase_Impl database) {
        this.database = database;
        this.inserter = new SignPathInserter(this);
    }
}
