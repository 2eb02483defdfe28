package app.menu;

/** An action a menu hands on to run (the more menus' title and items). */
public interface ActionItem {
    void perform();
}
