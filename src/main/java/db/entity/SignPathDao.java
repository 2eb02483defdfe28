package db.entity;

import java.util.List;

public interface SignPathDao {
    void insert(SignPath signature);

    List<SignPath> getAll();

    List<SignPath> getRecent();

    int countSince(long since);

    String getDocumentPath(int signatureType, long cutoff);

    void deleteByImagePath(String imagePath);
}
