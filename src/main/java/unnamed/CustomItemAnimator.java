package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the creations grid: the default add, remove, move and change animations.
 */
public class CustomItemAnimator extends DefaultItemAnimator {
}
