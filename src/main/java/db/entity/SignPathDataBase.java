package db.entity;

/**
 * The database of saved signatures. Its DAO, SignPathDaoImpl, is left out of the build: every
 * query and the table's schema are hidden strings that are "" in the source, so no row can be
 * written or read; asking for the DAO fails.
 */
public class SignPathDataBase {
    public SignPathDao signPathDao() {
        throw new IllegalStateException("sign path queries are not in the source");
    }
}
