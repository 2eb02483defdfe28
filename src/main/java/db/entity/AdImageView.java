package db.entity;

/** Holds the signature database, made on first use. */
public final class AdImageView {
    public static AdImageView instance;

    public final SignPathDataBase database = new SignPathDataBase();
}
