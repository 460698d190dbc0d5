package actions;

/**
 * Marks the screen an invite sheet reports back to (HomeFragment).
 */
public interface UserActionListener {
}
