package viewmodel2;

import androidx.lifecycle.g0_2;

/**
 * Empty abstract base; subclasses get all behaviour from g0_2.
 */
public abstract class ViewModelBase extends g0_2 {
}
