package app.action;

import ads.request.StringDecoder;
import androidx.room.util.DBUtil;

import java.util.List;

import pdf.reader.pdfviewer.pdfeditor.feature.recycle.db.RecycleBinDataBase_Impl;
import fileops.delete.RecycleBinItem;

public final class RecycleBinDaoImpl implements EntityDao {
    public final RecycleBinDataBase_Impl database;
    public final RecycleBinInsertAdapter insertAdapter;
    public final RecycleBinDeleteAdapter deleteAdapter;


    public RecycleBinDaoImpl(RecycleBinDataBase_Impl recycleBinDataBase) {
        this.database = recycleBinDataBase;
        this.insertAdapter = new RecycleBinInsertAdapter();
        this.deleteAdapter = new RecycleBinDeleteAdapter();
    }

    @Override
    public final long insert(RecycleBinItem recycleBinItem) {
        EntityTransaction transactionHelper = new EntityTransaction(this, recycleBinItem);
        return (Long) DBUtil.performBlocking(this.database, false, true, transactionHelper);
    }

    @Override
    public final int update(RecycleBinItem recycleBinItem) {
        ListDispatcher transactionHelper = new ListDispatcher(0, this, recycleBinItem);
        return (Integer) DBUtil.performBlocking(this.database, false, true, transactionHelper);
    }

    @Override
    public final List<RecycleBinItem> getAll() {
        // the decoded query text is not used here; the callback prepares its own
        StringDecoder.decodeString("", "");
        ListEntitiesQuery transactionHelper = new ListEntitiesQuery();
        return (List) DBUtil.performBlocking(this.database, true, false, transactionHelper);
    }

    @Override
    public final long count() {
        return getAll().size();
    }

    @Override
    public final List<RecycleBinItem> findAllSince(long value) {
        StringDecoder.decodeString("", "");
        ListEntitiesSinceQuery transactionHelper = new ListEntitiesSinceQuery(value);
        return (List) DBUtil.performBlocking(this.database, true, false, transactionHelper);
    }

    @Override
    public final List<RecycleBinItem> findAllByGroupId(long value) {
        StringDecoder.decodeString("", "");
        ListByOwnerQuery transactionHelper = new ListByOwnerQuery(value);
        return (List) DBUtil.performBlocking(this.database, true, false, transactionHelper);
    }

    @Override
    public final int deleteByPath(String path) {
        StringDecoder.decodeString("", "");
        ActionDispatcher transactionHelper = new ActionDispatcher(path, 0);
        return (Integer) DBUtil.performBlocking(this.database, false, true, transactionHelper);
    }

    @Override
    public final RecycleBinItem findByPath(String path) {
        StringDecoder.decodeString("", "");
        ActionHandler transactionHelper = new ActionHandler(path, 0);
        return (RecycleBinItem) DBUtil.performBlocking(this.database, true, false, transactionHelper);
    }

    @Override
    public final Long getMaxId() {
        StringDecoder.decodeString("", "");
        LatestTimestampQuery transactionHelper = new LatestTimestampQuery();
        return (Long) DBUtil.performBlocking(this.database, true, false, transactionHelper);
    }
}
