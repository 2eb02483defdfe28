package app.action;

import androidx.sqlite.SQLiteConnection;
import fileops.delete.RecycleBinItem;

public final class EntityTransaction implements kotlin.jvm.functions.Function1 {
    public final RecycleBinDaoImpl repository;
    public final RecycleBinItem entity;
    public EntityTransaction(RecycleBinDaoImpl repository, RecycleBinItem entity) {
        this.repository = repository;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object p) {
        SQLiteConnection _connection = (SQLiteConnection) p;
        return this.repository.insertAdapter.insertAndReturnId(_connection, this.entity);
    }
}
