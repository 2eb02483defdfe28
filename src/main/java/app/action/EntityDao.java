package app.action;

import fileops.delete.RecycleBinItem;

import java.util.List;

public interface EntityDao {
    long insert(RecycleBinItem entity);

    int update(RecycleBinItem entity);

    int deleteByPath(String path);

    RecycleBinItem findByPath(String id);

    List<RecycleBinItem> getAll();

    long count();

    List<RecycleBinItem> findAllSince(long expiry);
    Long getMaxId();

    List<RecycleBinItem> findAllByGroupId(long label);
}
