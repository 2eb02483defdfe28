package app.action;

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
        Z1.a_2 _connection = (Z1.a_2) p;
        return this.repository.__insertAdapter.k(_connection, this.entity);
    }
}
