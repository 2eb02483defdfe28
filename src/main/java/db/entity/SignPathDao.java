package db.entity;

import java.util.List;

public interface SignPathDao {
    void insert(SignPath signature);

    List<SignPath> getAll();

    List<SignPath> getRecent();

    int countSince(long j);

    String getDocumentPath(int i, long j);

    void deleteByImagePath(String str);
}
