package unnamed;

/**
 * A menu element that TableGroup turns on and off and animates in and out with its siblings.
 */
public interface Activatable {
    void setActive(boolean active);

    void show();

    void hide();
}
